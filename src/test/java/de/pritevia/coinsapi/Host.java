package de.pritevia.coinsapi;

import com.mongodb.client.MongoCollection;

import org.bson.Document;

import standin.Example;

/**
 * Does the host's part once for all tests: the example's stand-ins, then the plugin enabled.
 */
final class Host {

    private static boolean enabled;

    private Host() {
    }

    /**
     * If Example.enable throws, the flag stays false and the next call tries again.
     */
    static synchronized void enable() throws Exception {
        if (!enabled)
            Example.enable("stubs/standin/profiles.txt");
        enabled = true;
    }

    static MongoCollection<Document> coins() {
        // The coin documents live in database "coins", collection "global".
        return API.getMongoAPI().getClient().getDatabase("coins").getCollection("global");
    }
}
