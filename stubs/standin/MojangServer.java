/*
 * Stand-in for Mojang's public API, which can't be reached here: answers the plugin's two look-ups
 * from a profiles file (one player a line, name and UUID), matching names without regard to case,
 * and with 204 for what it does not know.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MojangServer {

    private MojangServer() {
    }

    /**
     * Starts on a free localhost port; its base URL is http://localhost:{getAddress().getPort()}.
     */
    public static HttpServer start(Path profiles) throws IOException {
        Map<String, String[]> byName = new HashMap<>();
        Map<String, String[]> byId = new HashMap<>();
        for (String line : Files.readAllLines(profiles)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length < 2)
                continue;
            String[] profile = {fields[1].replace("-", "").toLowerCase(Locale.ROOT), fields[0]};
            byName.put(profile[1].toLowerCase(Locale.ROOT), profile);
            byId.put(profile[0], profile);
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/users/profiles/minecraft/", exchange -> answer(exchange, byName));
        server.createContext("/user/profile/", exchange -> answer(exchange, byId));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, String[]> profiles) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] profile = profiles.get(path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT));
        if (profile == null) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            byte[] body = String.format("{\"id\":\"%s\",\"name\":\"%s\"}", profile[0], profile[1])
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
