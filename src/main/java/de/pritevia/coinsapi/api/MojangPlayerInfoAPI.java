package de.pritevia.coinsapi.api;

/**
 * Looks up players through Mojang's public API; both values are passed and returned as strings.
 */
public interface MojangPlayerInfoAPI {

    /**
     * Returns the specific UUID from Mojangs API by the given playername.
     *
     * @param name of the player
     * @return UUID from Mojang.
     */

    String getUUID(String name);

    /**
     * Returns the specific player name from Mojangs API by the given UUID.
     *
     * @param uuid of the player.
     * @return player name.
     */

    String getExactPlayerName(String uuid);

}
