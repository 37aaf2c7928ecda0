/*
 * Stand-in for the Bukkit/Spigot server API, which Maven Central does not serve: only the members
 * that this plugin, its example and its tests call. It is left out of the plugin jar.
 */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private Material type;
    private int amount = 1;
    private short durability;
    private Meta meta = new Meta(null);

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * Gives a copy, as a server does: changes reach the stack only through setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return new Meta(meta);
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = new Meta((Meta) itemMeta);
        return true;
    }

    private static final class Meta implements ItemMeta {

        private String displayName;
        private List<String> lore;
        private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
        private final Map<Enchantment, Integer> enchants = new HashMap<>();
        private final Spigot spigot = new Spigot();

        Meta(Meta other) {
            if (other == null)
                return;
            displayName = other.displayName;
            lore = other.lore == null ? null : new ArrayList<>(other.lore);
            flags.addAll(other.flags);
            enchants.putAll(other.enchants);
            spigot.setUnbreakable(other.spigot.isUnbreakable());
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public List<String> getLore() {
            return lore;
        }

        @Override
        public void setLore(List<String> lore) {
            // A null lore throws NullPointerException in this stub, whereas Bukkit's setLore(null)
            // removes the lore.
            this.lore = new ArrayList<>(lore);
        }

        @Override
        public void addItemFlags(ItemFlag... itemFlags) {
            for (ItemFlag flag : itemFlags)
                flags.add(flag);
        }

        @Override
        public boolean hasItemFlag(ItemFlag flag) {
            return flags.contains(flag);
        }

        @Override
        public int getEnchantLevel(Enchantment enchantment) {
            return enchants.getOrDefault(enchantment, 0);
        }

        @Override
        public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
            if (!ignoreLevelRestriction && (level < 1 || level > enchantment.getMaxLevel()))
                return false;
            enchants.put(enchantment, level);
            // This stub returns true even when the enchantment already had this level, whereas
            // Bukkit returns false when nothing changed.
            return true;
        }

        @Override
        public Spigot spigot() {
            return spigot;
        }
    }
}
