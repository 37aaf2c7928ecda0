/*
 * Declares coin-balance operations on a player account, each offered for a Player, a UUID or a
 * player name, with result codes for the changing operations and a plain long for reads.
 */
package de.pritevia.coinsapi.api;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface CoinsAPI {

    /**
     * CoinsContext returns UNKNOWN_PLAYER from single-account calls, the sender and receiver codes
     * only from payCoins, and COINS_BELOW_ZERO from removals and payments.
     */
    enum setResult {
        UNKNOWN_PLAYER,
        SUCCESS,
        COINS_BELOW_ZERO,
        UNKNOWN_SENDER,
        UNKNOWN_RECEIVER
    }

    void addEntry(Player player);

    void addEntry(UUID uuid);

    void addEntry(String playerName);

    setResult setCoins(long value, Player player);

    setResult setCoins(long value, UUID uuid);

    setResult setCoins(long value, String playerName);

    setResult addCoins(long value, Player player);

    setResult addCoins(long value, UUID uuid);

    setResult addCoins(long value, String playerName);

    setResult removeCoins(long value, Player player);

    setResult removeCoins(long value, UUID uuid);

    setResult removeCoins(long value, String playerName);

    long getCoins(Player player);

    long getCoins(UUID uuid);

    long getCoins(String playerName);

    setResult payCoins(long value, Player sender, Player receiver);

    setResult payCoins(long value, UUID senderUUID, UUID receiverUUID);

    setResult payCoins(long value, String senderPlayerName, String receiverPlayerName);

}
