/*
 * Stand-in for the Bukkit/Spigot server API, which Maven Central does not serve: only the members
 * that this plugin, its example and its tests call. It is left out of the plugin jar.
 */
package org.bukkit.inventory;

public interface Inventory {

    int getSize();

    String getTitle();

    InventoryHolder getHolder();

    int getMaxStackSize();

    void setMaxStackSize(int size);

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    void setContents(ItemStack[] items);

    void setStorageContents(ItemStack[] items);
}
