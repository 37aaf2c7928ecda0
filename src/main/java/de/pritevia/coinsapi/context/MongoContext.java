/*
 * Keeps a coins balance per player UUID in the collection global of the MongoDB database coins.
 * The constructor connects with a default MongoClient, and the instance initializer loads the
 * lookup that turns player names into UUID strings. New entries get coins 0 only when no document
 * with that uuid string exists. update and getValue find their document by one field equality and
 * act on the first match.
 */
package de.pritevia.coinsapi.context;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Updates;

import de.pritevia.coinsapi.API;
import de.pritevia.coinsapi.api.MojangPlayerInfoAPI;
import de.pritevia.coinsapi.api.MongoAPI;

import java.util.UUID;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MongoContext implements MongoAPI {

    // MongoContext Constructor
    public MongoContext() {

        // connect is called once here; any later connect call sees mongoClient already set and
        // returns without switching clients.
        connect(new MongoClient());
    }

    private MongoClient mongoClient;
    private MongoDatabase mongoDatabase;
    private MongoCollection<Document> collection;

    private MojangPlayerInfoAPI playerInfoAPI;

    {
        // Instance initializers run before the constructor body, so playerInfoAPI is set before
        // connect is called.
        playerInfoAPI = API.getPlayerInfoAPI();
    }

    @Override
    public void connect(MongoClient mongoClient) {

        // A null client or a second connect only prints to standard output and keeps the existing
        // fields.
        if (mongoClient == null) {
            System.out.println("MongoClient == null");
            return;
        }
        if (this.mongoClient != null) {
            System.out.println("MongoDB is already connected");
            return;
        }

        this.mongoClient = mongoClient;
        this.mongoDatabase = this.mongoClient.getDatabase("coins");
        this.collection = mongoDatabase.getCollection("global");

        Bukkit.getConsoleSender().sendMessage("§4§lMongoDB has connected");
    }

    @Override
    public MongoClient getClient() {

        if (mongoClient == null) {
            return new MongoClient();
        }
        return this.mongoClient;
    }

    @Override
    public void addEntry(Player player) {

        UUID uuid = player.getUniqueId();

        // Only a uuid with no document gets one; coins starts at 0 stored as a long, and the uuid
        // is stored as its string form.
        if (exists("uuid", uuid.toString())) {
            return;
        }

        Document document = new Document()
                .append("uuid", uuid.toString())
                .append("coins", 0L);
        collection.insertOne(document);
    }

    @Override
    public void addEntry(UUID uuid) {

        if (exists("uuid", uuid.toString())) {
            return;
        }

        Document document = new Document()
                .append("uuid", uuid.toString())
                .append("coins", 0L);
        collection.insertOne(document);
    }

    @Override
    public void addEntry(String playerName) {

        // The name is resolved through playerInfoAPI; a null result means no document is written.
        String uuid = playerInfoAPI.getUUID(playerName);

        if (uuid == null)
            return;

        if (exists("uuid", uuid)) {
            return;
        }

        Document document = new Document()
                .append("uuid", uuid)
                .append("coins", 0L);

        collection.insertOne(document);
    }

    @Override
    public boolean exists(String fieldKey, Object fieldValue) {

        // Any document whose fieldKey equals fieldValue counts; only whether a first match exists
        // is used.
        Document document = collection.find(Filters.eq(fieldKey, fieldValue)).first();

        return document != null;
    }

    @Override
    public void update(String fieldKey, Object fieldValue, String updateKey, Object updateValue) {
        // updateOne sets updateKey on at most one matching document, adding the field if absent;
        // with no match nothing is written.
        collection.updateOne(Filters.eq(fieldKey, fieldValue), Updates.set(updateKey, updateValue));
    }

    @Override
    public Object getValue(String fieldKey, Object fieldValue, String fieldObject) {

        // The value is read from the first document whose fieldKey equals fieldValue.
        Document document = collection.find(Filters.eq(fieldKey, fieldValue)).first();

        return document.get(fieldObject);
    }
}
