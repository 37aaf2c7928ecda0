/*
 * Bootstraps the plugin and serves as a static access point. When the server enables it, onEnable
 * stores the plugin instance and creates the skull, player-info, Mongo and coins contexts in
 * static fields, and the static getters hand those out. The builder getters work differently: each
 * call constructs a new inventory or item builder from its arguments instead of returning a shared
 * one. All static getters return null until onEnable has run.
 */
package de.pritevia.coinsapi;

import de.pritevia.coinsapi.api.CoinsAPI;
import de.pritevia.coinsapi.api.InventoryBuilder;
import de.pritevia.coinsapi.api.ItemBuilder;
import de.pritevia.coinsapi.api.MojangPlayerInfoAPI;
import de.pritevia.coinsapi.api.MongoAPI;
import de.pritevia.coinsapi.api.SkullAPI;
import de.pritevia.coinsapi.context.CoinsContext;
import de.pritevia.coinsapi.context.InventoryBuilderSource;
import de.pritevia.coinsapi.context.ItemBuilderSource;
import de.pritevia.coinsapi.context.MojangPlayerInfoContext;
import de.pritevia.coinsapi.context.MongoContext;
import de.pritevia.coinsapi.context.SkullSource;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Start point of the usage of CoinsAPI.
 *
 * Use the getInstance()-method to receive the instance and get access to some important methods.
 */

public class API extends JavaPlugin {

    /**
     * These are shared by every caller through the static getters; they stay null until onEnable
     * runs and are reassigned if the plugin is enabled again.
     */
    private static API instance;
    private static MongoAPI mongoAPI;
    private static CoinsAPI coinsAPI;
    private static MojangPlayerInfoAPI playerInfoAPI;
    private static ItemBuilder itemBuilder;
    private static InventoryBuilder inventoryBuilder;
    private static SkullAPI skullAPI;

    @Override
    public void onEnable() {
        super.onEnable();

        API.instance = this;

        // Order matters here: the CoinsContext constructor copies the Mongo and player-info
        // contexts from these static fields, so both must be assigned before coinsAPI is created,
        // or it would keep null references.
        skullAPI = new SkullSource();
        playerInfoAPI = new MojangPlayerInfoContext();
        mongoAPI = new MongoContext();
        coinsAPI = new CoinsContext();

    }

    public static SkullAPI getSkullAPI() {
        return skullAPI;
    }

    /**
     * Each call wraps the given inventory in a new builder and also stores it in the static
     * inventoryBuilder field, replacing whatever an earlier call left there; the overloads below
     * do the same for a new inventory built from rows, heading and holder.
     */
    public static InventoryBuilder getInventoryBuilder(Inventory inventory) {
        inventoryBuilder = new InventoryBuilderSource(inventory);
        return inventoryBuilder;
    }

    public static InventoryBuilder getInventoryBuilder(int rows) {
        inventoryBuilder = new InventoryBuilderSource(rows);
        return inventoryBuilder;
    }

    public static InventoryBuilder getInventoryBuilder(int rows, String heading) {
        inventoryBuilder = new InventoryBuilderSource(rows, heading);
        return inventoryBuilder;
    }

    public static InventoryBuilder getInventoryBuilder(int rows, InventoryHolder inventoryHolder) {
        inventoryBuilder = new InventoryBuilderSource(rows, inventoryHolder);
        return inventoryBuilder;
    }

    public static InventoryBuilder getInventoryBuilder(int rows, String heading, InventoryHolder
    inventoryHolder) {
        inventoryBuilder = new InventoryBuilderSource(rows, heading, inventoryHolder);
        return inventoryBuilder;
    }

    /**
     * Like the inventory overloads, every item-builder getter returns a new builder and overwrites
     * the static itemBuilder field with it.
     */
    public static ItemBuilder getItemBuilder(Material material) {
        itemBuilder = new ItemBuilderSource(material);
        return itemBuilder;
    }

    public static ItemBuilder getItemBuilder(Material material, String title) {
        itemBuilder = new ItemBuilderSource(material, title);
        return itemBuilder;
    }

    public static ItemBuilder getItemBuilder(Material material, int subID) {
        itemBuilder = new ItemBuilderSource(material, subID);
        return itemBuilder;
    }

    public static ItemBuilder getItemBuilder(Material material, String title, int subID) {
        itemBuilder = new ItemBuilderSource(material, title, subID);
        return itemBuilder;
    }

    public static API getInstance() {
        return instance;
    }

    public static MojangPlayerInfoAPI getPlayerInfoAPI() {
        return playerInfoAPI;
    }

    public static CoinsAPI getCoinsAPI() {
        return coinsAPI;
    }

    public static MongoAPI getMongoAPI() {
        return mongoAPI;
    }
}
