package de.pritevia.coinsapi.context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.pritevia.coinsapi.api.MojangPlayerInfoAPI;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Asks Mojang's API, or the server named by the system property "coinsapi.mojang.url". Both
 * look-ups answer 200 with {"id": "<32 hex digits>", "name": "<exact name>"}; any other answer
 * means not found, and the methods then return null.
 */
public class MojangPlayerInfoContext implements MojangPlayerInfoAPI {

    /**
     * Read once, when the object is built, so the property must be set before that. Example sets
     * it before it enables the plugin.
     */
    private final String baseUrl = System.getProperty("coinsapi.mojang.url", "https://api.mojang.com");

    @Override
    public String getUUID(String name) {

        JsonObject profile = getProfile("/users/profiles/minecraft/" + name);

        if (profile == null)
            return null;

        // Mojang gives the id without dashes; the coin documents are keyed by UUID.toString().
        String id = profile.get("id").getAsString();
        // The id arrives as 32 hex digits with no dashes and is split into two 16-digit halves.
        // For 7f07671b6ff1487787537a040ab09e1c the low half 87537a040ab09e1c is above
        // Long.MAX_VALUE, so it needs the unsigned parse. The result is
        // 7f07671b-6ff1-4877-8753-7a040ab09e1c.
        return new UUID(Long.parseUnsignedLong(id.substring(0, 16), 16),
                Long.parseUnsignedLong(id.substring(16), 16)).toString();
    }

    @Override
    public String getExactPlayerName(String uuid) {

        // Takes the UUID with or without dashes.
        JsonObject profile = getProfile("/user/profile/" + uuid.replace("-", ""));

        if (profile == null)
            return null;

        return profile.get("name").getAsString();
    }

    private JsonObject getProfile(String path) {

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;

            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, JsonObject.class);
            }
        } catch (IOException exception) {
            // Network failures also give null, so callers cannot tell an unreachable server from
            // an unknown player.
            return null;
        }
    }
}
