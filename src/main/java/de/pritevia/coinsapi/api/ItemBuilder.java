/*
 * Describes a chainable builder for a single Bukkit ItemStack: each setter returns the builder and
 * build produces the stack, while API's getItemBuilder overloads supply new instances.
 */
package de.pritevia.coinsapi.api;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public interface ItemBuilder {

    public ItemStack build();

    public ItemBuilder setItemStack(ItemStack itemStack);

    public ItemBuilder setMaterial(Material material);

    public ItemBuilder setName(String name);

    public ItemBuilder setAmount(int amount);

    public ItemBuilder setDurability(int durability);

    public ItemBuilder setLore(String... lines);

    public ItemBuilder setUnbreakable(boolean value);

    public ItemBuilder addFlag(ItemFlag itemFlag);

    public ItemBuilder addEnchantment(Enchantment enchantment, int power, boolean useVanillaLimit);
}
