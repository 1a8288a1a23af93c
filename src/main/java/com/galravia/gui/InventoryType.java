package com.galravia.gui;

/**
 * Вид Gui: GUI - меню из иконок, INVENTORY - хранилище, которое игрок заполняет сам
 */
public enum InventoryType {
    GUI,
    INVENTORY
}
