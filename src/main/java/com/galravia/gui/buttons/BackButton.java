/*
 * A menu slot that carries the given icon, renamed to the title, and opens backGui for the player
 * who clicked it.
 */
package com.galravia.gui.buttons;

import com.galravia.gui.Gui;
import com.galravia.gui.MenuSlot;
import com.galravia.utils.ItemUtil;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Кнопка назад: открывает backGui игроку, который нажал
 */
public class BackButton extends MenuSlot {
    public BackButton(ItemStack icon, Gui backGui, String title) {
        super(ItemUtil.rename(icon, title), e -> {
            // Cancelling the click stops the icon from being taken out of the menu before the
            // other menu opens.
            e.setCancelled(true);
            backGui.open((Player) e.getWhoClicked());
        });
    }
}
