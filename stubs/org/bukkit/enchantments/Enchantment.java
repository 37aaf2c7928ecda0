/*
 * Stand-in for the Bukkit/Spigot server API, which Maven Central does not serve: only the members
 * that this plugin, its example and its tests call. It is left out of the plugin jar.
 */
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment DURABILITY = new Enchantment(3);
    public static final Enchantment DAMAGE_ALL = new Enchantment(5);

    private final int maxLevel;

    private Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}
