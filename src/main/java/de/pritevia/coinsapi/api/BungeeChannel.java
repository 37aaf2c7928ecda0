package de.pritevia.coinsapi.api;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Contract for moving a player to another server; no implementation is set up in API.
 */
public interface BungeeChannel {

    /**
     * Connect the player to the given server.
     * @param player executing connection.
     * @param server to which the player is being connected to.
     */

    void connect(Player player, Server server);

}
