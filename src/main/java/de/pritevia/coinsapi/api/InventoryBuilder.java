/*
 * Describes a fluent builder for a Bukkit inventory. The fill and setter calls each return the
 * concrete InventoryBuilderSource so they can be chained, and build ends the chain by returning
 * the finished Inventory. API's getInventoryBuilder overloads create the instances.
 */
package de.pritevia.coinsapi.api;

import de.pritevia.coinsapi.context.InventoryBuilderSource;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface InventoryBuilder {

    enum setResult {
        INVENTORY_OUT_OF_BOUNDS,
        SUCCESS
    }

    InventoryBuilderSource fillInventoryByDefault();

    InventoryBuilderSource fillSlot(Material material, String name, int slot);

    InventoryBuilderSource fillSlot(Material material, int slot);

    InventoryBuilderSource fillSlot(ItemStack itemStack, int slot);

    /**
     * Slots can be given as varargs, an ArrayList or a boxed Integer array, and each of these
     * forms exists for both an ItemStack and a bare Material.
     */
    InventoryBuilderSource fillSlots(ItemStack itemStack, int... slots);

    InventoryBuilderSource fillSlots(ItemStack itemStack, ArrayList<Integer> slotList);

    InventoryBuilderSource fillSlots(ItemStack itemStack, Integer[] slots);

    InventoryBuilderSource fillSlots(Material material, int... slots);

    InventoryBuilderSource fillSlots(Material material, ArrayList<Integer> slotList);

    InventoryBuilderSource fillSlots(Material material, Integer[] slots);

    InventoryBuilderSource fillInventory(Material material);

    InventoryBuilderSource fillInventory(Material material, String name);

    InventoryBuilderSource fillInventory(ItemStack itemStack);

    InventoryBuilderSource setContents(ItemStack[] contents);

    InventoryBuilderSource setStorageContents(ItemStack[] contents);

    InventoryBuilderSource setMaxStackSize(int size);

    InventoryBuilderSource setSpacerByDefault(int offset);

    InventoryBuilderSource setSpacer(int offset, String name, Material material);

    InventoryBuilderSource setSpacer(int offset, ItemStack itemStack);

    /**
     * This is the terminal call of a chain; it returns a Bukkit Inventory rather than the builder.
     */
    Inventory build();

}
