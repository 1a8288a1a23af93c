package com.galravia.gui;

/**
 * Вид ячейки: GUI - иконка, которую рисует render(), SLOT - свободная ячейка хранилища
 */
public enum SlotType {
    GUI,
    SLOT
}
