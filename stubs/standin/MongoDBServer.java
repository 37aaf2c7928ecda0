/*
 * Stand-in for a MongoDB server, which this machine lacks: the in-memory server of
 * mongo-java-server on localhost:27017, where the plugin's new MongoClient() looks.
 */
package standin;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public final class MongoDBServer {

    private MongoDBServer() {
    }

    public static MongoServer start() {
        // Data is lost on shutdown, unlike a real MongoDB server.
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", 27017);
        return server;
    }
}
