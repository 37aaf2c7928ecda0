/*
 * Assembles one ItemStack by holding the stack and its ItemMeta side by side. Setters for type,
 * amount and durability act on the stack at once, while name, lore, unbreakable, flags and
 * enchantments change only the held meta. build writes that meta back onto the stack and returns
 * it, so meta changes reach the stack only at that point, and repeated builds return the same
 * stack object.
 */
package de.pritevia.coinsapi.context;

import de.pritevia.coinsapi.api.ItemBuilder;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilderSource implements ItemBuilder {

    /**
     * Package-private; itemMeta is read from the stack on construction or setItemStack and applied
     * back only in build.
     */
    ItemStack itemStack;
    ItemMeta itemMeta;

    public ItemBuilderSource(Material material) {

        this.itemStack = new ItemStack(material);
        this.itemMeta = itemStack.getItemMeta();
    }

    public ItemBuilderSource(Material material, String title) {

        this.itemStack = new ItemStack(material);
        this.itemMeta = itemStack.getItemMeta();
        this.itemMeta.setDisplayName(title);
    }

    public ItemBuilderSource(Material material, int subID) {

        this.itemStack = new ItemStack(material);
        this.itemMeta = itemStack.getItemMeta();
        // subID is cast to short and stored as durability, so values outside the short range wrap,
        // e.g. 40000 becomes -25536.
        itemStack.setDurability((short) subID);
    }

    public ItemBuilderSource(Material material, String title, int subID) {

        this.itemStack = new ItemStack(material);
        this.itemStack.setDurability((short) subID);

        this.itemMeta = itemStack.getItemMeta();
        this.itemMeta.setDisplayName(title);
    }

    @Override
    public ItemStack build() {

        // A null stack is only reachable through setItemStack(null), and then build returns null.
        if (this.itemStack == null)
            return null;

        // Without this write, changes from setName, setLore, addFlag or addEnchantment would not
        // appear on the returned item.
        if (this.itemMeta != null)
            itemStack.setItemMeta(itemMeta);

        return this.itemStack;
    }

    @Override
    public ItemBuilder setItemStack(ItemStack itemStack) {
        // The meta is taken from the new stack, so build keeps its own name, lore and enchantments.
        this.itemStack = itemStack;
        this.itemMeta = itemStack == null ? null : itemStack.getItemMeta();
        return this;
    }

    @Override
    public ItemBuilder setMaterial(Material material) {
        // The type changes on the stack alone; the held meta is not re-read, and build later
        // applies that earlier meta.
        this.itemStack.setType(material);
        return this;
    }

    @Override
    public ItemBuilder setName(String name) {
        itemMeta.setDisplayName(name);
        return this;
    }

    @Override
    public ItemBuilder setAmount(int amount) {
        this.itemStack.setAmount(amount);
        return this;
    }

    @Override
    public ItemBuilder setDurability(int durability) {
        this.itemStack.setDurability((short) durability);
        return this;
    }

    @Override
    public ItemBuilder setLore(String... lines) {
        // Arrays.asList wraps the varargs array, giving one lore line per argument in the order
        // passed.
        itemMeta.setLore(Arrays.asList(lines));
        return this;
    }

    @Override
    public ItemBuilder setUnbreakable(boolean value) {
        itemMeta.spigot().setUnbreakable(value);
        return this;
    }

    @Override
    public ItemBuilder addFlag(ItemFlag itemFlag) {
        itemMeta.addItemFlags(itemFlag);
        return this;
    }

    /**
     * The negated flag is passed to addEnchant's ignore-level-restriction flag, so only
     * useVanillaLimit false lets levels above the normal maximum through.
     */
    @Override
    public ItemBuilder addEnchantment(Enchantment enchantment, int level, boolean useVanillaLimit) {
        itemMeta.addEnchant(enchantment, level, !useVanillaLimit);
        return this;
    }

}
