package com.galravia.gui.buttons;

import com.galravia.gui.MenuSlot;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Ячейка, которую Gui показывает только в режиме отладки
 */
public class DebugButton extends MenuSlot {
    public DebugButton(ItemStack guiItem, Consumer<InventoryClickEvent> event) {
        super(guiItem, event);
    }
}
