package de.pritevia.coinsapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mongodb.client.model.Filters;

import de.pritevia.coinsapi.api.MojangPlayerInfoAPI;

import java.util.UUID;

import org.bson.Document;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {

    @BeforeAll
    static void enable() throws Exception {
        Host.enable();
    }

    @Test
    void enabledPluginGivesServicesAndReachesTheDatabase() {
        assertNotNull(API.getInstance());
        assertNotNull(API.getSkullAPI());
        assertNotNull(API.getPlayerInfoAPI());

        String uuid = UUID.randomUUID().toString();
        // Adding an entry by UUID needs no Mojang look-up. The new document holds coins as the
        // long 0.
        API.getCoinsAPI().addEntry(UUID.fromString(uuid));

        Document account = Host.coins().find(Filters.eq("uuid", uuid)).first();
        assertEquals(0L, account.get("coins"));
    }

    @Test
    void mojangLookUpGivesDashedUuidAndExactName() {
        MojangPlayerInfoAPI playerInfo = API.getPlayerInfoAPI();

        // The lower-case name resolves to the dashed UUID, and the reverse look-up restores the
        // exact casing.
        String uuid = playerInfo.getUUID("minermia");

        assertEquals("7f07671b-6ff1-4877-8753-7a040ab09e1c", uuid);
        assertEquals("MinerMia", playerInfo.getExactPlayerName(uuid));
        assertNull(playerInfo.getUUID("NobodyKnowsMe"));
    }
}
