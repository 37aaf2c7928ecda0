/*
 * Builds inventories and items through every factory and fill overload of API's builders, then
 * reads the results back from the stubbed Bukkit Inventory and ItemStack. Host.enable runs once
 * before any test so that API holds an enabled plugin. The tests also pin three rules: a slot list
 * is cut off at the first slot past the inventory size, spacers take only columns 0 to 8 and
 * repeat down every row, and addEnchantment's last argument keeps the enchantment's level cap.
 */
package de.pritevia.coinsapi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BuildersTest {

    /**
     * Several fills share this one instance, so assertSame can show that the builder places this
     * very stack rather than a copy.
     */
    private final ItemStack gold = new ItemStack(Material.GOLD_INGOT);

    @BeforeAll
    static void enable() throws Exception {
        Host.enable();
    }

    private static String name(Inventory inventory, int slot) {
        return inventory.getItem(slot).getItemMeta().getDisplayName();
    }

    @Test
    void inventoryBuiltThroughEachForm() {
        InventoryHolder holder = new InventoryHolder() { };
        Inventory given = Bukkit.createInventory(null, 9, "Given");

        // The builder wraps the given inventory and build returns that same object; the Material
        // fill reaches the last slot, 8.
        assertSame(given, API.getInventoryBuilder(given).fillInventory(Material.STONE).build());
        assertEquals(Material.STONE, given.getItem(8).getType());

        // Two rows give 18 slots. With no title the builder uses a single space, and the default
        // fill is a STAINED_GLASS_PANE with durability 3, checked here at slot 17.
        Inventory panes = API.getInventoryBuilder(2).fillInventoryByDefault().build();
        assertEquals(" ", panes.getTitle());
        assertEquals(18, panes.getSize());
        assertEquals(Material.STAINED_GLASS_PANE, panes.getItem(17).getType());
        assertEquals(3, panes.getItem(17).getDurability());

        // The holder passes through to the built inventory, and the named fill labels every item,
        // checked here at slot 8.
        Inventory held = API.getInventoryBuilder(1, holder).fillInventory(Material.STONE, "Rock").build();
        assertSame(holder, held.getHolder());
        assertEquals("Rock", name(held, 8));

        // Order matters here: fillInventory puts gold in all 18 slots, setContents with one
        // element then empties slots 1 to 17, and setStorageContents with {null, gold} leaves only
        // slot 1 filled.
        Inventory bank = API.getInventoryBuilder(2, "Bank", holder).fillInventory(gold)
                .setContents(new ItemStack[] {gold}).setStorageContents(new ItemStack[] {null, gold})
                .setMaxStackSize(16).build();
        assertEquals("Bank", bank.getTitle());
        assertNull(bank.getItem(0));
        assertSame(gold, bank.getItem(1));
        assertNull(bank.getItem(2));
        assertEquals(16, bank.getMaxStackSize());

        Inventory shop = API.getInventoryBuilder(3, "Shop")
                .fillSlot(Material.STONE, 0)
                .fillSlot(Material.STONE, "Rock", 1)
                .fillSlot(gold, 2)
                .fillSlots(gold, 3, 4)
                .fillSlots(gold, new ArrayList<>(Arrays.asList(5)))
                .fillSlots(gold, new Integer[] {6})
                .fillSlots(Material.DIAMOND_SWORD, 9, 10)
                .fillSlots(Material.DIAMOND_SWORD, new ArrayList<>(Arrays.asList(11)))
                .fillSlots(Material.DIAMOND_SWORD, new Integer[] {12})
                .setSpacerByDefault(8)
                .setSpacer(7, "Bar", Material.STONE)
                .build();
        // A fill given only a Material gets a single-space display name, as the default title
        // does.
        assertEquals(" ", name(shop, 0));
        assertEquals("Rock", name(shop, 1));
        for (int slot = 2; slot <= 6; slot++)
            assertSame(gold, shop.getItem(slot));
        for (int slot = 9; slot <= 12; slot++)
            assertEquals(Material.DIAMOND_SWORD, shop.getItem(slot).getType());
        // setSpacer(7, ...) fills column 7 in each of the three rows (slots 7, 16 and 25), and
        // setSpacerByDefault(8) does the same for column 8 with panes.
        for (int slot : new int[] {7, 16, 25})
            assertEquals("Bar", name(shop, slot));
        for (int slot : new int[] {8, 17, 26})
            assertEquals(Material.STAINED_GLASS_PANE, shop.getItem(slot).getType());
        // Slot 13 was never named, so build leaves it empty rather than filling gaps.
        assertNull(shop.getItem(13));
    }

    @Test
    void itemBuiltThroughEachForm() {
        // setMaterial replaces the STONE given to the factory. Level 3 is DURABILITY's maximum, so
        // it passes even though true keeps the cap.
        ItemStack sword = API.getItemBuilder(Material.STONE)
                .setMaterial(Material.DIAMOND_SWORD)
                .setName("Blade")
                .setLore("Sharp", "Old")
                .setAmount(2)
                .setDurability(7)
                .addFlag(ItemFlag.HIDE_ENCHANTS)
                .setUnbreakable(true)
                .addEnchantment(Enchantment.DURABILITY, 3, true)
                .build();
        ItemMeta meta = sword.getItemMeta();
        assertEquals(Material.DIAMOND_SWORD, sword.getType());
        assertEquals(2, sword.getAmount());
        assertEquals(7, sword.getDurability());
        assertEquals("Blade", meta.getDisplayName());
        assertEquals(Arrays.asList("Sharp", "Old"), meta.getLore());
        assertTrue(meta.hasItemFlag(ItemFlag.HIDE_ENCHANTS));
        assertTrue(meta.spigot().isUnbreakable());
        assertEquals(3, meta.getEnchantLevel(Enchantment.DURABILITY));

        assertEquals("Rock", API.getItemBuilder(Material.STONE, "Rock").build().getItemMeta().getDisplayName());
        assertEquals(5, API.getItemBuilder(Material.STONE, 5).build().getDurability());
        ItemStack rock = API.getItemBuilder(Material.STONE, "Rock", 5).build();
        assertEquals(5, rock.getDurability());
        assertEquals("Rock", rock.getItemMeta().getDisplayName());
        ItemStack coin = API.getItemBuilder(Material.GOLD_INGOT, "Coin").build();
        // setItemStack swaps in the given stack: build returns coin itself, and the Rock name set
        // through the factory is gone.
        ItemStack swapped = API.getItemBuilder(Material.STONE, "Rock").setItemStack(coin).build();
        assertSame(coin, swapped);
        assertEquals("Coin", swapped.getItemMeta().getDisplayName());
    }

    @Test
    void fillSlotsStopsAtTheInventorySize() {
        // The 27 slots run from 0 to 26, so 27 is one past the end. In every form the slot after
        // 27 stays empty, so the list is cut off there rather than skipped over.
        Inventory inventory = API.getInventoryBuilder(3)
                .fillSlots(gold, 0, 27, 1)
                .fillSlots(gold, new ArrayList<>(Arrays.asList(2, 27, 3)))
                .fillSlots(gold, new Integer[] {4, 27, 5})
                .fillSlots(Material.STONE, 6, 27, 7)
                .fillSlots(Material.STONE, new ArrayList<>(Arrays.asList(8, 27, 9)))
                .fillSlots(Material.STONE, new Integer[] {26, 27, 10})
                .build();

        for (int slot : new int[] {0, 2, 4})
            assertSame(gold, inventory.getItem(slot));
        for (int slot : new int[] {6, 8, 26})
            assertEquals(Material.STONE, inventory.getItem(slot).getType());
        for (int slot : new int[] {1, 3, 5, 7, 9, 10})
            assertNull(inventory.getItem(slot));
    }

    @Test
    void spacerCoversColumnsZeroToEight() {
        // Only columns 0 to 8 count: column 0 fills slot 0, while 9 and -1 place nothing in the
        // single row.
        Inventory row = API.getInventoryBuilder(1)
                .setSpacerByDefault(0)
                .setSpacer(9, gold)
                .setSpacer(-1, "Bar", Material.STONE)
                .build();
        assertEquals(Material.STAINED_GLASS_PANE, row.getItem(0).getType());
        for (int slot = 1; slot < 9; slot++)
            assertNull(row.getItem(slot));

        // setSpacer(0, gold) repeats gold down column 0 (slots 0, 9 and 18). The out-of-range
        // setSpacerByDefault(9) neither overwrites slot 9 nor fills slot 10.
        Inventory rows = API.getInventoryBuilder(3)
                .setSpacer(0, gold)
                .setSpacer(8, "Bar", Material.STONE)
                .setSpacerByDefault(9)
                .build();
        ItemStack[] firstColumn = {rows.getItem(0), rows.getItem(9), rows.getItem(18)};
        assertArrayEquals(new ItemStack[] {gold, gold, gold}, firstColumn);
        for (int slot : new int[] {8, 17, 26})
            assertEquals("Bar", name(rows, slot));
        assertNull(rows.getItem(10));
    }

    @Test
    void enchantmentLimitFollowsUseVanillaLimit() {
        // DAMAGE_ALL has a maximum of 5 in the stub, so with true the level 10 is refused and
        // reads 0, while with false it is kept.
        ItemMeta limited = API.getItemBuilder(Material.DIAMOND_SWORD)
                .addEnchantment(Enchantment.DAMAGE_ALL, 10, true).build().getItemMeta();
        ItemMeta unlimited = API.getItemBuilder(Material.DIAMOND_SWORD)
                .addEnchantment(Enchantment.DAMAGE_ALL, 10, false).build().getItemMeta();

        assertEquals(0, limited.getEnchantLevel(Enchantment.DAMAGE_ALL));
        assertEquals(10, unlimited.getEnchantLevel(Enchantment.DAMAGE_ALL));
    }
}
