/*
 * Stand-in for the Bukkit/Spigot server API, which Maven Central does not serve: only the members
 * that this plugin, its example and its tests call. It is left out of the plugin jar.
 */
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {

    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);

    void addItemFlags(ItemFlag... itemFlags);

    boolean hasItemFlag(ItemFlag flag);

    int getEnchantLevel(Enchantment enchantment);

    /**
     * A level above the enchantment's maximum is refused (false) unless ignoreLevelRestriction.
     */
    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

    Spigot spigot();

    class Spigot {

        private boolean unbreakable;

        public void setUnbreakable(boolean unbreakable) {
            this.unbreakable = unbreakable;
        }

        public boolean isUnbreakable() {
            return unbreakable;
        }
    }
}
