package de.pritevia.coinsapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.MongoClient;
import com.mongodb.client.model.Filters;

import de.pritevia.coinsapi.api.CoinsAPI;
import de.pritevia.coinsapi.api.CoinsAPI.setResult;
import de.pritevia.coinsapi.api.MongoAPI;

import java.util.UUID;

import org.bson.Document;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CoinsTest {

    // Trader_Tom and MinerMia in stubs/standin/profiles.txt.
    private static final UUID TOM = UUID.fromString("1c8c3b1a-be33-4ebe-8188-097b89696145");
    private static final UUID MIA = UUID.fromString("7f07671b-6ff1-4877-8753-7a040ab09e1c");
    /**
     * The stub Player has getUniqueId as its only method, so a lambda can stand in for an online
     * player.
     */
    private static final Player TOM_PLAYER = () -> TOM;
    private static final Player MIA_PLAYER = () -> MIA;

    private CoinsAPI coins;

    @BeforeAll
    static void enable() throws Exception {
        Host.enable();
    }

    @BeforeEach
    void clear() {
        // An empty filter Document matches every document.
        Host.coins().deleteMany(new Document());
        coins = API.getCoinsAPI();
    }

    @Test
    void addEntryMakesOneDocumentPerPlayer() {
        UUID other = UUID.randomUUID();
        coins.addEntry(TOM_PLAYER);
        coins.addEntry(other);
        // minermia resolves to Mia's UUID, and Trader_Tom resolves to Tom's existing entry, so
        // only the random UUID adds a third document. NobodyKnowsMe resolves to nothing and adds
        // none.
        coins.addEntry("minermia");
        coins.addEntry("Trader_Tom");
        coins.addEntry(other);
        coins.addEntry("NobodyKnowsMe");

        assertEquals(3, Host.coins().countDocuments());
        // New entries start with coins stored as the long value 0.
        for (UUID uuid : new UUID[] {TOM, MIA, other})
            assertEquals(0L, Host.coins().find(Filters.eq("uuid", uuid.toString())).first().get("coins"));
    }

    @Test
    void setCoinsByNameReachesPlayerAndUuid() {
        coins.addEntry(TOM);

        // The lower-case name still reaches Tom's document, so both the Player read and the UUID
        // read see 42.
        assertEquals(setResult.SUCCESS, coins.setCoins(42, "trader_tom"));
        assertEquals(42, coins.getCoins(TOM_PLAYER));
        assertEquals(42, coins.getCoins(TOM));
    }

    @Test
    void addCoinsAddsToTheBalance() {
        coins.addEntry(TOM_PLAYER);
        coins.setCoins(10, TOM);

        assertEquals(setResult.SUCCESS, coins.addCoins(5, TOM_PLAYER));
        assertEquals(setResult.SUCCESS, coins.addCoins(5, TOM));
        assertEquals(setResult.SUCCESS, coins.addCoins(5, "Trader_Tom"));
        // The balance of 10, plus 5 through each of the three forms, gives 25.
        assertEquals(25, coins.getCoins("Trader_Tom"));
    }

    @Test
    void removeCoinsRefusesBelowZeroAndAllowsZero() {
        coins.addEntry(MIA);
        coins.setCoins(10, MIA_PLAYER);

        // 10 minus 11 would be -1, so each form refuses and the balance stays 10; 10 - 4 - 6 = 0
        // is allowed.
        assertEquals(setResult.COINS_BELOW_ZERO, coins.removeCoins(11, MIA_PLAYER));
        assertEquals(setResult.COINS_BELOW_ZERO, coins.removeCoins(11, MIA));
        assertEquals(setResult.COINS_BELOW_ZERO, coins.removeCoins(11, "MinerMia"));
        assertEquals(10, coins.getCoins(MIA));
        assertEquals(setResult.SUCCESS, coins.removeCoins(4, "MinerMia"));
        assertEquals(setResult.SUCCESS, coins.removeCoins(6, MIA));
        assertEquals(0, coins.getCoins(MIA));
    }

    @Test
    void unknownPlayerIsRefusedAndReadsZero() {
        assertEquals(setResult.UNKNOWN_PLAYER, coins.setCoins(1, TOM_PLAYER));
        assertEquals(setResult.UNKNOWN_PLAYER, coins.addCoins(1, TOM));
        assertEquals(setResult.UNKNOWN_PLAYER, coins.removeCoins(1, "Trader_Tom"));
        assertEquals(setResult.UNKNOWN_PLAYER, coins.setCoins(1, "NobodyKnowsMe"));
        assertEquals(0, coins.getCoins(TOM_PLAYER));
        assertEquals(0, coins.getCoins("NobodyKnowsMe"));
        // Refused calls create no document, and a missing player reads as 0.
        assertEquals(0, Host.coins().countDocuments());
    }

    @Test
    void payCoinsMovesBothBalances() {
        coins.addEntry(TOM);
        coins.addEntry(MIA);
        coins.setCoins(20, TOM);

        assertEquals(setResult.SUCCESS, coins.payCoins(5, "Trader_Tom", "MinerMia"));
        assertEquals(setResult.SUCCESS, coins.payCoins(5, TOM, MIA));
        assertEquals(setResult.SUCCESS, coins.payCoins(5, TOM_PLAYER, MIA_PLAYER));
        // Three payments of 5 take Tom from 20 to 5 and Mia from 0 to 15.
        assertEquals(5, coins.getCoins(TOM));
        assertEquals(15, coins.getCoins(MIA));
    }

    @Test
    void payCoinsChecksSenderThenReceiverThenFunds() {
        UUID unknown = UUID.randomUUID();
        assertEquals(setResult.UNKNOWN_SENDER, coins.payCoins(1, "NobodyKnowsMe", "Trader_Tom"));
        // With no entries yet, the sender is the one reported, even where the receiver is unknown
        // too.
        assertEquals(setResult.UNKNOWN_SENDER, coins.payCoins(1, TOM, unknown));

        coins.addEntry(TOM);
        coins.addEntry(MIA);
        coins.setCoins(20, TOM);
        assertEquals(setResult.UNKNOWN_RECEIVER, coins.payCoins(1, TOM, unknown));
        assertEquals(setResult.UNKNOWN_RECEIVER, coins.payCoins(1, "Trader_Tom", "NobodyKnowsMe"));
        // 21 exceeds Tom's 20, so nothing moves on either side.
        assertEquals(setResult.COINS_BELOW_ZERO, coins.payCoins(21, TOM_PLAYER, MIA_PLAYER));
        assertEquals(20, coins.getCoins(TOM));
        assertEquals(0, coins.getCoins(MIA));
    }

    @Test
    void payingOneselfKeepsTheBalance() {
        coins.addEntry(TOM);
        coins.setCoins(20, TOM);

        coins.payCoins(5, TOM_PLAYER, TOM_PLAYER);
        coins.payCoins(5, TOM, TOM);
        coins.payCoins(5, "Trader_Tom", "trader_tom");
        // The results are not checked; the test only shows that paying oneself, by any form and
        // any name case, leaves the balance at 20.
        assertEquals(20, coins.getCoins(TOM));
    }

    @Test
    void mongoApiReadsAndWritesAnyField() {
        MongoAPI mongo = API.getMongoAPI();
        MongoClient client = mongo.getClient();
        mongo.addEntry("MinerMia");

        assertTrue(mongo.exists("uuid", MIA.toString()));
        assertFalse(mongo.exists("uuid", TOM.toString()));
        mongo.update("uuid", MIA.toString(), "rank", "gold");
        assertEquals("gold", mongo.getValue("uuid", MIA.toString(), "rank"));
        // getValue can search by any field: the rank just written finds Mia's document, whose
        // coins value is 0.
        assertEquals(0L, mongo.getValue("rank", "gold", "coins"));

        MongoClient second = new MongoClient();
        mongo.connect(second);
        // connect keeps the client it already has instead of taking the second one, which the test
        // then closes itself.
        assertSame(client, mongo.getClient());
        second.close();
    }
}
