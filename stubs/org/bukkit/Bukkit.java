/*
 * Stand-in for the Bukkit/Spigot server API, which Maven Central does not serve: only the members
 * that this plugin, its example and its tests call. It is left out of the plugin jar.
 */
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public final class Bukkit {

    private Bukkit() {
    }

    /**
     * Any size works here, while Bukkit demands a multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new ChestInventory(owner, size, title);
    }

    /**
     * The console prints to standard output.
     */
    public static ConsoleCommandSender getConsoleSender() {
        return System.out::println;
    }

    private static final class ChestInventory implements Inventory {

        private final InventoryHolder holder;
        private final ItemStack[] items;
        private final String title;
        private int maxStackSize = 64;

        ChestInventory(InventoryHolder holder, int size, String title) {
            this.holder = holder;
            this.items = new ItemStack[size];
            this.title = title;
        }

        @Override
        public int getSize() {
            return items.length;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public InventoryHolder getHolder() {
            return holder;
        }

        @Override
        public int getMaxStackSize() {
            return maxStackSize;
        }

        @Override
        public void setMaxStackSize(int size) {
            maxStackSize = size;
        }

        /**
         * A slot outside 0..size-1 throws ArrayIndexOutOfBoundsException, as a server does.
         */
        @Override
        public ItemStack getItem(int index) {
            return items[index];
        }

        /**
         * Keeps the given stack itself. A server's getItem returns another object.
         */
        @Override
        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }

        @Override
        public void setContents(ItemStack[] contents) {
            if (contents.length > items.length)
                throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
            for (int i = 0; i < items.length; i++)
                items[i] = i < contents.length ? contents[i] : null;
        }

        @Override
        public void setStorageContents(ItemStack[] contents) {
            setContents(contents);
        }
    }
}
