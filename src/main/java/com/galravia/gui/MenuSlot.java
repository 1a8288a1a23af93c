/*
 * Pairs an icon item with the handler run when it is clicked and with a slot kind. The kind is
 * either an icon drawn by the menu (GUI) or a free storage cell (SLOT).
 */
package com.galravia.gui;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuSlot {
    ItemStack guiItem;
    Consumer<InventoryClickEvent> event;
    SlotType slotType;

    /**
     * Ячейка-иконка
     * @param guiItem предмет в ячейке
     * @param event действие при клике
     */
    public MenuSlot(ItemStack guiItem, Consumer<InventoryClickEvent> event) {
        // The two-argument form always makes an icon slot.
        this(guiItem, event, SlotType.GUI);
    }

    public MenuSlot(ItemStack guiItem, Consumer<InventoryClickEvent> event, SlotType slotType) {
        this.guiItem = guiItem;
        this.event = event;
        this.slotType = slotType;
    }

    public Consumer<InventoryClickEvent> getEvent() {
        return event;
    }
}
