/*
 * Wraps one Bukkit Inventory and fills its slots through chained calls, each returning the same
 * builder until build hands back the wrapped inventory. Constructors either adopt an existing
 * inventory or create one of rows*9 slots, titled with a single space when no heading is given.
 * Most Material-based fill methods make one fresh ItemStack with a display name, a single space
 * unless a name is passed, and place that stack into every target slot. Slot-list fills stop at
 * the first index not below the inventory size, keeping the slots already written. Spacer methods
 * place an item in one column of every row.
 */
package de.pritevia.coinsapi.context;

import de.pritevia.coinsapi.api.InventoryBuilder;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryBuilderSource implements InventoryBuilder {

    /**
     * The only state; every method writes into this object and build returns it directly, so calls
     * made on the builder after build still change the inventory the caller holds.
     */
    private Inventory inventory;

    public InventoryBuilderSource(Inventory inventory) {
        // The given inventory is adopted as is, keeping its size, title and existing contents.
        this.inventory = inventory;
    }

    public InventoryBuilderSource(int rows) {
        // rows*9 turns a row count into a slot count, e.g. 3 rows give 27 slots; the holder is
        // null, so no InventoryHolder is attached.
        this.inventory = Bukkit.createInventory(null, rows*9, " ");
    }

    public InventoryBuilderSource(int rows, String heading) {
        this.inventory = Bukkit.createInventory(null, rows*9, heading);
    }

    public InventoryBuilderSource(int rows, InventoryHolder inventoryHolder) {
        this.inventory = Bukkit.createInventory(inventoryHolder, rows*9, " ");
    }

    public InventoryBuilderSource(int rows, String heading, InventoryHolder inventoryHolder) {
        this.inventory = Bukkit.createInventory(inventoryHolder, rows*9, heading);
    }

    /**
     * Builds a new stained glass pane with data value 3 and a one-space display name on each call,
     * so each caller gets its own stack.
     */
    private ItemStack getDefaultFiller() {
        ItemStack itemStack = new ItemStack(Material.STAINED_GLASS_PANE);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(" ");
        itemStack.setDurability((short) 3);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    @Override
    public InventoryBuilderSource fillInventoryByDefault() {

        // Delegates to fillInventory(ItemStack), which places the one filler built here into every
        // slot, replacing earlier contents.
        this.fillInventory(this.getDefaultFiller());
        return this;
    }

    @Override
    public InventoryBuilderSource fillSlot(Material material, int slot) {

        // Unlike fillSlot(ItemStack, int), this overload builds the item itself and gives it the
        // one-space name.
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(" ");
        itemStack.setItemMeta(itemMeta);
        // The slot index is not checked against the inventory size here, unlike the fillSlots
        // methods.
        inventory.setItem(slot, itemStack);

        return this;
    }

    @Override
    public InventoryBuilderSource fillSlot(Material material, String name, int slot) {

        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemStack.setItemMeta(itemMeta);
        inventory.setItem(slot, itemStack);

        return this;
    }

    @Override
    public InventoryBuilderSource fillSlot(ItemStack itemStack, int slot) {

        // The stack is placed exactly as passed, with its own name and meta.
        inventory.setItem(slot, itemStack);
        return this;
    }

    @Override
    public InventoryBuilderSource fillSlots(ItemStack itemStack, int... slots) {

        // Slots are written in the order given; with slots 3, 40, 5 in a 27-slot inventory, slot 3
        // is set, 40 ends the loop, and 5 is never reached.
        for (int i : slots) {
            // The Exception is created but never thrown, so an out-of-range slot returns silently.
            // Negative slots are not checked here.
            if (i >= this.inventory.getSize()) {
                new Exception("InventoryOutOfBoundsException");
                return this;
            }

            this.inventory.setItem(i, itemStack);
        }
        return this;
    }

    @Override
    public InventoryBuilderSource fillSlots(ItemStack itemStack, ArrayList<Integer> slots) {

        // Each Integer is unboxed into an int, so a null element in the list throws a
        // NullPointerException before the size check runs.
        for (int slot : slots) {
            if (slot >= this.inventory.getSize()) {
                new Exception("InventoryOutOfBoundsException");
                return this;
            }

            this.inventory.setItem(slot, itemStack);
        }
        return this;
    }

    @Override
    public InventoryBuilderSource fillSlots(ItemStack itemStack, Integer[] slots) {

        // Same order and early stop as the varargs overload, with null array elements failing on
        // unboxing as in the list overload.
        for (int slot : slots) {
            if (slot >= this.inventory.getSize()) {
                new Exception("InventoryOutOfBoundsException");
                return this;
            }

            this.inventory.setItem(slot, itemStack);
        }
        return this;
    }

    @Override
    public InventoryBuilderSource fillSlots(Material material, int... slots) {

        // One stack is built before the loop and the same stack is passed to setItem for every
        // slot.
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(" ");
        itemStack.setItemMeta(itemMeta);

        for (int i : slots) {
            if (i >= this.inventory.getSize()) {
                new Exception("InventoryOutOfBoundsException");
                return this;
            }

            this.inventory.setItem(i, itemStack);
        }
        return this;
    }

    @Override
    public InventoryBuilderSource fillSlots(Material material, ArrayList<Integer> slots) {

        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(" ");
        itemStack.setItemMeta(itemMeta);

        // The list is read in iteration order, so the first out-of-range entry decides how many
        // slots are filled.
        for (int slot : slots) {
            if (slot >= this.inventory.getSize()) {
                new Exception("InventoryOutOfBoundsException");
                return this;
            }

            this.inventory.setItem(slot, itemStack);
        }
        return this;
    }

    @Override
    public InventoryBuilderSource fillSlots(Material material, Integer[] slots) {

        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(" ");
        itemStack.setItemMeta(itemMeta);

        for (int slot : slots) {
            if (slot >= this.inventory.getSize()) {
                new Exception("InventoryOutOfBoundsException");
                return this;
            }

            this.inventory.setItem(slot, itemStack);
        }
        return this;
    }

    @Override
    public InventoryBuilderSource fillInventory(Material material) {

        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(" ");
        itemStack.setItemMeta(itemMeta);

        // Covers slots 0 to getSize()-1, so every slot, filled or empty, is overwritten.
        for (int i = 0; i < this.inventory.getSize(); i++)
            this.inventory.setItem(i, itemStack);
        return this;
    }

    @Override
    public InventoryBuilderSource fillInventory(Material material, String name) {

        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemStack.setItemMeta(itemMeta);

        // Same full sweep as fillInventory(Material), but with the caller's display name.
        for (int i = 0; i < this.inventory.getSize(); i++)
            this.inventory.setItem(i, itemStack);
        return this;
    }

    @Override
    public InventoryBuilderSource fillInventory(ItemStack itemStack) {

        for (int i = 0; i < this.inventory.getSize(); i++)
            this.inventory.setItem(i, itemStack);
        return this;
    }

    @Override
    public InventoryBuilderSource setContents(ItemStack[] contents) {

        // An array longer than the inventory leaves it unchanged; an array of equal or shorter
        // length goes to Inventory.setContents.
        if (contents.length > this.inventory.getSize()) {
            new Exception("InventoryOutOfBoundsException");
            return this;
        }
        inventory.setContents(contents);
        return this;
    }

    @Override
    public InventoryBuilderSource setStorageContents(ItemStack[] contents) {

        // Same length rule as setContents, compared against the full inventory size.
        if (contents.length > this.inventory.getSize()) {
            new Exception("InventoryOutOfBoundsException");
            return this;
        }

        inventory.setStorageContents(contents);
        return this;
    }

    @Override
    public InventoryBuilderSource setMaxStackSize(int size) {

        inventory.setMaxStackSize(size);
        return this;
    }

    @Override
    public InventoryBuilderSource setSpacerByDefault(int pos) {

        // pos is a 0-based column, so only 0 to 8 pass this check.
        if (pos < 0 || pos > 8)
            return this;

        // Only sizes that are whole rows from 1 to 6 take a branch; a one-row inventory gets just
        // the slot at pos.
        switch (this.inventory.getSize()) {
            case 9:
                this.inventory.setItem(pos, this.getDefaultFiller());
                break;
            case 18:
            case 27:
            case 36:
            case 45:
            case 54:
                // Steps by 9 to reach the same column in each row: pos 4 in a 27-slot inventory
                // fills slots 4, 13 and 22.
                for (int i = pos; i < this.inventory.getSize(); i = Math.addExact(i, 9))
                    this.inventory.setItem(i, this.getDefaultFiller());
                break;
            // For any other size no slot is written and the builder comes back unchanged.
            default:
                new Exception("InventoryOutOfBoundsException");
                break;
        }
        return this;
    }

    @Override
    public InventoryBuilderSource setSpacer(int pos, String name, Material material) {

        // The item is built before the pos check, so an out-of-range pos creates it but places
        // nothing.
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemStack.setItemMeta(itemMeta);

        if (pos < 0 || pos > 8)
            return this;

        // Same column walk as setSpacerByDefault, placing the caller's named material instead of
        // the default pane.
        switch (this.inventory.getSize()) {
            case 9:
                this.inventory.setItem(pos, itemStack);
                break;
            case 18:
            case 27:
            case 36:
            case 45:
            case 54:
                for (int i = pos; i < this.inventory.getSize(); i = Math.addExact(i, 9))
                    this.inventory.setItem(i, itemStack);
                break;
            default:
                new Exception("InventoryOutOfBoundsException");
                break;
        }
        return this;
    }

    @Override
    public InventoryBuilderSource setSpacer(int pos, ItemStack itemStack) {

        if (pos < 0 || pos > 8)
            return this;

        // Places the caller's stack as given, with its own meta, in each column slot.
        switch (this.inventory.getSize()) {
            case 9:
                this.inventory.setItem(pos, itemStack);
                break;
            case 18:
            case 27:
            case 36:
            case 45:
            case 54:
                for (int i = pos; i < this.inventory.getSize(); i = Math.addExact(i, 9))
                    this.inventory.setItem(i, itemStack);
                break;
            default:
                new Exception("InventoryOutOfBoundsException");
                break;
        }
        return this;
    }

    @Override
    public Inventory build() {

        return inventory;
    }
}
