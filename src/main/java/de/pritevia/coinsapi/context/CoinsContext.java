/*
 * Implements coin balances on top of the Mongo context. Every operation turns its player argument
 * into a UUID string, checks that a document with that uuid exists, then reads and writes its
 * coins field through exists, getValue and update. The Player and UUID overloads take the UUID
 * directly, while the name overloads first resolve it through the player-info lookup. Both
 * collaborators are fetched from API's static getters once, at construction, so this object must
 * be built after API has assigned them. Balances are read and written as long values.
 */
package de.pritevia.coinsapi.context;

import de.pritevia.coinsapi.API;
import de.pritevia.coinsapi.api.CoinsAPI;
import de.pritevia.coinsapi.api.MojangPlayerInfoAPI;
import de.pritevia.coinsapi.api.MongoAPI;

import java.util.UUID;

import org.bukkit.entity.Player;

public class CoinsContext implements CoinsAPI {

    /**
     * Both are copied from API's static fields once, so later changes to those fields are not seen
     * here.
     */
    private MongoAPI mongoAPI;
    private MojangPlayerInfoAPI playerInfoAPI;

    public CoinsContext() {
        mongoAPI = API.getMongoAPI();
        playerInfoAPI = API.getPlayerInfoAPI();
    }

    /**
     * Account creation is passed unchanged to the Mongo context. The coin methods below never
     * create accounts, so one of these must run first or they report UNKNOWN_PLAYER.
     */
    @Override
    public void addEntry(Player player) {
        mongoAPI.addEntry(player);
    }

    @Override
    public void addEntry(UUID uuid) {
        mongoAPI.addEntry(uuid);
    }

    @Override
    public void addEntry(String playerName) {
        mongoAPI.addEntry(playerName);
    }

    @Override
    public setResult setCoins(long value, Player player) {
        String uuidAsString = player.getUniqueId().toString();

        // The lookup key is the uuid field, which holds the UUID's string form; without a matching
        // document nothing is written.
        if(!mongoAPI.exists("uuid", uuidAsString))
            return setResult.UNKNOWN_PLAYER;

        // The new value is stored as given, with no range check; only removals and payments reject
        // a result below zero.
        mongoAPI.update("uuid", uuidAsString, "coins", value);
        return setResult.SUCCESS;
    }

    @Override
    public setResult setCoins(long value, UUID uuid) {
        String uuidAsString = uuid.toString();

        if(!mongoAPI.exists("uuid", uuidAsString))
            return setResult.UNKNOWN_PLAYER;

        mongoAPI.update("uuid", uuidAsString, "coins", value);
        return setResult.SUCCESS;
    }

    @Override
    public setResult setCoins(long value, String playerName) {
        // Each name overload makes one player-info lookup before touching the database, and
        // whatever string that lookup returns becomes the key for exists and update.
        String uuidAsString = playerInfoAPI.getUUID(playerName);

        if(!mongoAPI.exists("uuid", uuidAsString))
            return setResult.UNKNOWN_PLAYER;

        mongoAPI.update("uuid", uuidAsString, "coins", value);
        return setResult.SUCCESS;
    }

    @Override
    public setResult addCoins(long value, Player player) {
        String uuidAsString = player.getUniqueId().toString();

        if(!mongoAPI.exists("uuid", uuidAsString))
            return setResult.UNKNOWN_PLAYER;

        // The cast unboxes the stored value as a Long, so a coins field held as another numeric
        // type, such as Integer, throws ClassCastException, and a null result throws
        // NullPointerException.
        long balance = (long) mongoAPI.getValue("uuid", uuidAsString, "coins");

        // A negative value is accepted and long addition wraps on overflow, so adding -15 to a
        // balance of 10 stores -5.
        balance += value;
        mongoAPI.update("uuid", uuidAsString, "coins", balance);
        return setResult.SUCCESS;
    }

    @Override
    public setResult addCoins(long value, UUID uuid) {
        String uuidAsString = uuid.toString();

        if(!mongoAPI.exists("uuid", uuidAsString))
            return setResult.UNKNOWN_PLAYER;

        long balance = (long) mongoAPI.getValue("uuid", uuidAsString, "coins");

        balance += value;
        mongoAPI.update("uuid", uuidAsString, "coins", balance);
        return setResult.SUCCESS;
    }

    @Override
    public setResult addCoins(long value, String playerName) {
        String uuidAsString = playerInfoAPI.getUUID(playerName);

        if(!mongoAPI.exists("uuid", uuidAsString))
            return setResult.UNKNOWN_PLAYER;

        long balance = (long) mongoAPI.getValue("uuid", uuidAsString, "coins");
        balance += value;
        mongoAPI.update("uuid", uuidAsString, "coins", balance);
        return setResult.SUCCESS;
    }

    @Override
    public setResult removeCoins(long value, Player player) {
        String uuidAsString = player.getUniqueId().toString();

        if(!mongoAPI.exists("uuid", uuidAsString))
            return setResult.UNKNOWN_PLAYER;

        long balance = (long) mongoAPI.getValue("uuid", uuidAsString, "coins");
        // Subtracting before the check leaves the stored balance unchanged on failure: a balance
        // of 30 with a value of 50 gives -20 and returns COINS_BELOW_ZERO without writing, while a
        // value of 30 leaves 0 and succeeds.
        balance -= value;

        if(balance < 0)
            return setResult.COINS_BELOW_ZERO;

        mongoAPI.update("uuid", uuidAsString, "coins", balance);
        return setResult.SUCCESS;
    }

    @Override
    public setResult removeCoins(long value, UUID uuid) {
        String uuidAsString = uuid.toString();

        if(!mongoAPI.exists("uuid", uuidAsString))
            return setResult.UNKNOWN_PLAYER;

        long balance = (long) mongoAPI.getValue("uuid", uuidAsString, "coins");
        balance -= value;

        if(balance < 0)
            return setResult.COINS_BELOW_ZERO;

        mongoAPI.update("uuid", uuidAsString, "coins", balance);
        return setResult.SUCCESS;
    }

    @Override
    public setResult removeCoins(long value, String playerName) {
        String uuidAsString = playerInfoAPI.getUUID(playerName);

        if(!mongoAPI.exists("uuid", uuidAsString))
            return setResult.UNKNOWN_PLAYER;

        long balance = (long) mongoAPI.getValue("uuid", uuidAsString, "coins");
        balance -= value;

        if(balance < 0)
            return setResult.COINS_BELOW_ZERO;

        mongoAPI.update("uuid", uuidAsString, "coins", balance);
        return setResult.SUCCESS;
    }

    @Override
    public long getCoins(Player player) {
        String uuidAsString = player.getUniqueId().toString();

        // An unknown account reads as 0, so callers cannot tell it apart from an existing account
        // with no coins.
        if(!mongoAPI.exists("uuid", uuidAsString))
            return 0;

        return (long) mongoAPI.getValue("uuid", uuidAsString, "coins");
    }

    @Override
    public long getCoins(UUID uuid) {
        String uuidAsString = uuid.toString();

        if(!mongoAPI.exists("uuid", uuidAsString))
            return 0;

        return (long) mongoAPI.getValue("uuid", uuidAsString, "coins");
    }

    @Override
    public long getCoins(String playerName) {
        String uuidAsString = playerInfoAPI.getUUID(playerName);

        if(!mongoAPI.exists("uuid", uuidAsString))
            return 0;

        return (long) mongoAPI.getValue("uuid", uuidAsString, "coins");
    }

    @Override
    public setResult payCoins(long value, Player sender, Player receiver) {
        String senderUUIDAsString = sender.getUniqueId().toString();
        String receiverUUIDAsString = receiver.getUniqueId().toString();

        // The sender is checked first, so when neither account exists the result is
        // UNKNOWN_SENDER.
        if(!mongoAPI.exists("uuid", senderUUIDAsString))
            return setResult.UNKNOWN_SENDER;

        if(!mongoAPI.exists("uuid", receiverUUIDAsString))
            return setResult.UNKNOWN_RECEIVER;

        long senderCoins = (long) mongoAPI.getValue("uuid", senderUUIDAsString, "coins");
        senderCoins -= value;
        // Only the sender's new balance is checked: paying 40 from a balance of 25 gives -15 and
        // returns before any write, leaving both accounts untouched.
        if(senderCoins < 0)
            return setResult.COINS_BELOW_ZERO;

        // The sender is written before the receiver is read, so a player who pays themselves
        // keeps their balance.
        mongoAPI.update("uuid", senderUUIDAsString, "coins", senderCoins);

        // If both balances were read up front, paying 30 to oneself from 100 would write 70 and
        // then 130, so this read must stay after the sender's update.
        long receiverCoins = (long) mongoAPI.getValue("uuid", receiverUUIDAsString, "coins");
        receiverCoins += value;

        mongoAPI.update("uuid", receiverUUIDAsString, "coins", receiverCoins);
        return setResult.SUCCESS;
    }

    @Override
    public setResult payCoins(long value, UUID senderUUID, UUID receiverUUID) {
        // Same sequence as the Player overload, starting from the string forms of the two UUIDs.
        String senderUUIDAsString = senderUUID.toString();
        String receiverUUIDAsString = receiverUUID.toString();

        if(!mongoAPI.exists("uuid", senderUUIDAsString))
            return setResult.UNKNOWN_SENDER;

        if(!mongoAPI.exists("uuid", receiverUUIDAsString))
            return setResult.UNKNOWN_RECEIVER;

        long senderCoins = (long) mongoAPI.getValue("uuid", senderUUIDAsString, "coins");
        senderCoins -= value;

        if(senderCoins < 0)
            return setResult.COINS_BELOW_ZERO;

        mongoAPI.update("uuid", senderUUIDAsString, "coins", senderCoins);

        long receiverCoins = (long) mongoAPI.getValue("uuid", receiverUUIDAsString, "coins");
        receiverCoins += value;

        mongoAPI.update("uuid", receiverUUIDAsString, "coins", receiverCoins);
        return setResult.SUCCESS;
    }

    @Override
    public setResult payCoins(long value, String senderPlayerName, String receiverPlayerName) {
        // Both names are resolved before either existence check, so this overload makes two
        // player-info lookups even when the sender turns out to be unknown.
        String senderUUIDAsString = playerInfoAPI.getUUID(senderPlayerName);
        String receiverUUIDAsString = playerInfoAPI.getUUID(receiverPlayerName);

        if(!mongoAPI.exists("uuid", senderUUIDAsString))
            return setResult.UNKNOWN_SENDER;

        if(!mongoAPI.exists("uuid", receiverUUIDAsString))
            return setResult.UNKNOWN_RECEIVER;

        long senderCoins = (long) mongoAPI.getValue("uuid", senderUUIDAsString, "coins");
        senderCoins -= value;

        if(senderCoins < 0)
            return setResult.COINS_BELOW_ZERO;

        mongoAPI.update("uuid", senderUUIDAsString, "coins", senderCoins);

        long receiverCoins = (long) mongoAPI.getValue("uuid", receiverUUIDAsString, "coins");
        receiverCoins += value;

        mongoAPI.update("uuid", receiverUUIDAsString, "coins", receiverCoins);
        return setResult.SUCCESS;
    }

}
