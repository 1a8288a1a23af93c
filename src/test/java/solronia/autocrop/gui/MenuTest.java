/*
 * Checks the crop block's menus, which open by right-clicking the placed block. The tests cover
 * the icon layout, the type, state and storage buttons, the 27-slot storage with its locked bottom
 * row, a menu's handling of debug-only slots, and item drags into menus.
 */
package solronia.autocrop.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.buttons.DebugButton;

import solronia.autocrop.PluginTest;
import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.block.CropWorkType;

import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuTest extends PluginTest {
    Player owner;
    Block block;

    @BeforeEach
    void openMenu() {
        owner = player("steve", "autocrop.use");
        block = world.getBlockAt(0, 64, 0);
        place(owner, block);
        call(new PlayerInteractEvent(owner, Action.RIGHT_CLICK_BLOCK, block));
    }

    Material icon(int slot) {
        return owner.getOpenInventory().getTopInventory().getItem(slot).getType();
    }

    boolean click(int slot) {
        // Returns whether the click was cancelled. Menu icons cancel it, while storage cells do
        // not.
        return owner.getOpenInventory().click(slot, InventoryAction.PICKUP_ALL).isCancelled();
    }

    @Test
    void rightClickOpensMainMenu() {
        assertEquals("Crop block", owner.getOpenInventory().getTitle());
        // Slot 10 shows the work type, slot 13 the on/off state (red while off), and slot 15 opens
        // the storage.
        assertEquals(List.of(Material.WHEAT_SEEDS, Material.RED_WOOL, Material.CAULDRON), List.of(icon(10), icon(13), icon(15)));
    }

    @Test
    void buttonsSwitchTypeAndStateAndOpenStorage() {
        AutoCropBlock crop = cropBlock(block);
        assertTrue(click(13));
        assertTrue(crop.isEnable());
        // Message 0 is the placement notice, so the first reply to a button comes second.
        assertEquals(PREFIX + "\u00a7aCrop block turned on", owner.getMessages().get(1));
        assertEquals(Material.GREEN_WOOL, icon(13));

        // Changing the type also turns the block off. A second change returns to CROPS, so the two
        // types alternate.
        assertTrue(click(10));
        assertEquals(CropWorkType.KAKTUS, crop.getSelectedType());
        assertFalse(crop.isEnable());
        assertEquals(List.of(Material.CACTUS, Material.RED_WOOL), List.of(icon(10), icon(13)));
        click(10);
        assertEquals(CropWorkType.CROPS, crop.getSelectedType());

        click(13);
        assertTrue(click(13));
        // Clicking 13 twice turns the block on and then off again, which makes the off notice the
        // fourth message.
        assertEquals(PREFIX + "\u00a7cCrop block turned off", owner.getMessages().get(3));
        assertTrue(click(15));
        assertEquals("Storage", owner.getOpenInventory().getTitle());
    }

    @Test
    void storageKeepsItemsAndLocksItsLastRow() {
        click(15);
        InventoryView storage = owner.getOpenInventory();
        storage.setCursor(new ItemStack(Material.WHEAT, 5));
        // Storage cells let items be placed and picked up, so the wheat comes back to the cursor.
        assertFalse(storage.click(5, InventoryAction.PLACE_ALL).isCancelled());
        assertFalse(storage.click(5, InventoryAction.PICKUP_ALL).isCancelled());
        assertEquals(new ItemStack(Material.WHEAT, 5), storage.getCursor());
        storage.click(26, InventoryAction.PLACE_ALL);
        // Slot 30 is in the locked row below the 27 storage cells, so clicking it is cancelled.
        assertTrue(click(30));
        assertEquals(Material.RED_STAINED_GLASS_PANE, icon(30));

        // Slot 27 goes back to the main menu. The wheat placed in cell 26 is still there when the
        // storage is reopened.
        assertTrue(click(27));
        assertInstanceOf(MainMenu.class, owner.getOpenInventory().getTopInventory().getHolder());
        click(15);
        assertEquals(new ItemStack(Material.WHEAT, 5), owner.getOpenInventory().getTopInventory().getItem(26));
    }

    @Test
    void debugButtonIsHiddenAndDragsIntoMenusAreCancelled() {
        // A one-row menu where the debug-only slot stays empty because debug is off, while the
        // ordinary slot shows its icon.
        Gui gui = new Gui("debug", 1) {
            @Override
            public void setInventoryItems() {
                addSlot(0, new DebugButton(new ItemStack(Material.BARRIER), e -> { }));
                addSlot(1, new MenuSlot(new ItemStack(Material.CAULDRON), e -> { }));
            }
        };
        gui.open(owner);
        assertNull(owner.getOpenInventory().getTopInventory().getItem(0));
        assertEquals(Material.CAULDRON, icon(1));

        call(new PlayerInteractEvent(owner, Action.RIGHT_CLICK_BLOCK, block));
        // Dragging into the main menu's slots is cancelled, while dragging into storage cells 1
        // and 2 is allowed.
        assertTrue(call(new InventoryDragEvent(owner.getOpenInventory(), new ItemStack(Material.WHEAT, 2), Set.of(11, 12))).isCancelled());
        click(15);
        assertFalse(call(new InventoryDragEvent(owner.getOpenInventory(), new ItemStack(Material.WHEAT, 2), Set.of(1, 2))).isCancelled());
    }
}
