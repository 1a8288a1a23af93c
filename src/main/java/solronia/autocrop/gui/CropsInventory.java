/*
 * Storage GUI for one AutoCropBlock. Every slot except the last row holds harvested items, while
 * the last row holds a back button and locked filler panes. addItems pushes produce in and
 * switches the block off once something no longer fits, and getDrops reads the storage part back
 * out for dropping and saving.
 */
package solronia.autocrop.gui;

import com.galravia.gui.Gui;
import com.galravia.gui.InventoryType;
import com.galravia.gui.MenuSlot;
import com.galravia.gui.SlotType;
import com.galravia.gui.buttons.BackButton;

import solronia.autocrop.block.AutoCropBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CropsInventory extends Gui {
    AutoCropBlock autoCropBlock;
    public CropsInventory(String title, int size, Gui backGui, AutoCropBlock autoCropBlock) {
        super(title, size, InventoryType.INVENTORY, backGui);
        this.autoCropBlock = autoCropBlock;
    }

    @Override
    public void setInventoryItems() {
        // With getSlots() of 36, slots 0 to 26 are free storage, 27 is the back button, and 28 to
        // 35 are red panes whose clicks are cancelled.
        for(int i = 0; i < getSlots() - 9; i++){
            addSlot(i, new MenuSlot(null, null, SlotType.SLOT));
        }
        addSlot(getSlots() - 9, new BackButton(new ItemStack(Material.BARRIER), getBackGui(), autoCropBlock.getConfig().back_button));
        for(int i = getSlots() - 8; i < getSlots(); i++){
            addSlot(i, new MenuSlot(new ItemStack(Material.RED_STAINED_GLASS_PANE), e -> e.setCancelled(true)));
        }
    }
    public void addItems(ItemStack itemStack){
        HashMap<Integer, ItemStack> items = getInventory().addItem(itemStack);
        // addItem returns the parts it could not place, so a non-empty map means the storage is
        // full; that overflow is not kept.
        if(!items.isEmpty()){
            autoCropBlock.turnOff();
            if(getOwner().isOnline()){
                getOwner().sendMessage(autoCropBlock.getConfig().full_inventory);
            }
        }
    }

    public List<ItemStack> getDrops(){
        List<ItemStack> itemStacks = new ArrayList<>();
        for(int i = 0; i < getSlots() - 9; i++){
            ItemStack itemStack = getInventory().getItem(i);
            if(itemStack != null){
                itemStacks.add(itemStack);
            }
        }
        return itemStacks;
    }
}
