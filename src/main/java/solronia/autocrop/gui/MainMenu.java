/*
 * Control menu for one AutoCropBlock with three buttons. Slot 10 cycles the selected crop type,
 * slot 13 toggles the block on or off, and slot 15 opens the block's CropsInventory. Every button
 * cancels its click so the icons stay in place, and the menu is reopened for its owner after each
 * change.
 */
package solronia.autocrop.gui;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.utils.ItemUtil;

import solronia.autocrop.block.AutoCropBlock;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MainMenu extends Gui {
    AutoCropBlock autoCropBlock;
    CropsInventory cropsInventory;
    public MainMenu(String title, int size, AutoCropBlock autoCropBlock) {
        super(title, size);
        this.autoCropBlock = autoCropBlock;
        // Built once per menu with this menu as its back target, so the same stored items appear
        // on every visit and the back button returns here.
        cropsInventory = new CropsInventory(autoCropBlock.getConfig().inventorytitle, 4, this, autoCropBlock);
    }

    @Override
    public void setInventoryItems() {
        addSlot(10, new MenuSlot(autoCropBlock.getSelectedType().getItemStack(), e -> {
            autoCropBlock.selectedNextType();
            // Changing the crop type stops a running block, which then has to be turned on again
            // from slot 13.
            if(autoCropBlock.isEnable()){
                autoCropBlock.turnOff();
            }
            open(getOwner());
            e.setCancelled(true);

        }));
        // Green wool means running and disables on click; red wool means stopped and enables on
        // click.
        if(autoCropBlock.isEnable()){
            addSlot(13, new MenuSlot(ItemUtil.rename(new ItemStack(Material.GREEN_WOOL), autoCropBlock.getConfig().disable_button), e -> {
                autoCropBlock.turnOff();
                getOwner().sendMessage(autoCropBlock.getConfig().getPrefix(autoCropBlock.getConfig().disable));
                open(getOwner());
                e.setCancelled(true);
            }));
        } else {
            addSlot(13, new MenuSlot(ItemUtil.rename(new ItemStack(Material.RED_WOOL), autoCropBlock.getConfig().enable_button), e -> {
                autoCropBlock.turnOn();
                getOwner().sendMessage(autoCropBlock.getConfig().getPrefix(autoCropBlock.getConfig().enable));
                open(getOwner());
                e.setCancelled(true);
            }));
        }
        addSlot(15,new MenuSlot(ItemUtil.rename(new ItemStack(Material.CAULDRON), autoCropBlock.getConfig().inventorytitle), e -> {
                    getCropsInventory().open((Player) e.getWhoClicked());
                    e.setCancelled(true);
                }
        ));
    }


    public CropsInventory getCropsInventory() {
        return cropsInventory;
    }
}
