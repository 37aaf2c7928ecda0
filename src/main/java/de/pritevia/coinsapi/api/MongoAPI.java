package de.pritevia.coinsapi.api;

import com.mongodb.MongoClient;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * connect must be called before any other method so that the client is available.
 */
public interface MongoAPI {

    /**
     * Prepare the connection and other features. <br>Call this method first to get access to
     * the mongo database.
     *
     * @param client of the instance you want to connect with.
     */

    void connect(MongoClient client);

    MongoClient getClient();

    void addEntry(Player player);

    void addEntry(UUID uuid);

    void addEntry(String playerName);

    /**
     * Reports whether a document exists whose field equals value; coin code uses the "uuid" field
     * as the key.
     */
    boolean exists(String field, Object value);

    /**
     * Sets field to value on the document where valueKey equals keyValue.
     */
    void update(String valueKey, Object keyValue, String field, Object value);

    Object getValue(String valueKey, Object keyValue, String field);

}
