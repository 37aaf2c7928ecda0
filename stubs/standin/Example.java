/*
 * Stand-in for the host's part: starts the MongoDB and Mojang stand-ins, loads the class that
 * plugin.yml names as main and enables it, as the Minecraft server would. main then uses the
 * plugin as a plugin that depends on it would.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import de.bwaldvogel.mongo.MongoServer;
import de.pritevia.coinsapi.API;
import de.pritevia.coinsapi.api.CoinsAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public final class Example {

    private static MongoServer mongoServer;
    private static HttpServer mojangServer;

    private Example() {
    }

    public static void enable(String profiles) throws Exception {
        mongoServer = MongoDBServer.start();
        mojangServer = MojangServer.start(Paths.get(profiles));
        System.setProperty("coinsapi.mojang.url", "http://localhost:" + mojangServer.getAddress().getPort());

        String main = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Example.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8))) {
            // This scans each line for a main: prefix, while a server parses plugin.yml as YAML;
            // if no such line exists, main stays null.
            for (String line; (line = reader.readLine()) != null; )
                if (line.startsWith("main:"))
                    main = line.substring(5).trim();
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        enable("stubs/standin/profiles.txt");

        CoinsAPI coins = API.getCoinsAPI();
        UUID minerMia = UUID.fromString(API.getPlayerInfoAPI().getUUID("minermia"));
        Player trader = () -> UUID.fromString("1c8c3b1a-be33-4ebe-8188-097b89696145");
        System.out.println("MinerMia is " + minerMia + ", exactly "
                + API.getPlayerInfoAPI().getExactPlayerName(minerMia.toString()));

        coins.addEntry(minerMia);
        coins.addEntry(trader);
        coins.addEntry("CoinCollector");
        System.out.println("setCoins 100 for MinerMia: " + coins.setCoins(100, "MinerMia"));
        System.out.println("addCoins 20 for Trader_Tom: " + coins.addCoins(20, trader));
        System.out.println("removeCoins 500 from MinerMia: " + coins.removeCoins(500, minerMia));
        System.out.println("payCoins 30 MinerMia -> Trader_Tom: " + coins.payCoins(30, minerMia, trader.getUniqueId()));
        System.out.println("payCoins 5 Nobody -> Trader_Tom: " + coins.payCoins(5, "Nobody", "Trader_Tom"));
        System.out.println("Balances: MinerMia " + coins.getCoins("MinerMia") + ", Trader_Tom "
                + coins.getCoins(trader) + ", CoinCollector " + coins.getCoins("CoinCollector"));

        Inventory shop = API.getInventoryBuilder(3, "Shop")
                .fillInventoryByDefault()
                .fillSlot(API.getItemBuilder(Material.DIAMOND_SWORD, "Sword").setLore("Sharp").build(), 13)
                .build();
        System.out.println("Inventory '" + shop.getTitle() + "' of " + shop.getSize() + " slots, slot 13 holds "
                + shop.getItem(13).getType() + " named " + shop.getItem(13).getItemMeta().getDisplayName());

        API.getMongoAPI().getClient().close();
        mojangServer.stop(0);
        mongoServer.shutdown();
    }
}
