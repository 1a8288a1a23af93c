package com.galravia.gui.listeners;

import com.galravia.gui.Gui;
import com.galravia.gui.InventoryType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {
        Inventory clickedInventory = e.getClickedInventory(); // Получаем инвентарь, кликнутый игроком.
        if (clickedInventory == null) return; // Если инвентарь не существует, выходим из метода.

        Inventory topInventory = getTopInventorySafe(e.getView()); // Получаем топовый инвентарь из просмотра.
        if (topInventory != null) {
            InventoryHolder holder = topInventory.getHolder(); // Получаем держателя инвентаря.
            if (holder instanceof Gui gui) {
                gui.clickInventory(e); // Если это GUI, вызываем метод для обработки клика.
            }
        }
    }

    private Inventory getTopInventorySafe(InventoryView view) {
        try {
            if (InventoryView.class.isInterface()) {
                return view.getTopInventory();
            } else {
                return view.getTopInventory();
            }
        } catch (Exception e) {
            // Логируем или обрабатываем исключение
            e.printStackTrace();
            return null;
        }
    }

    @EventHandler
    public void openInventory(InventoryOpenEvent e) {
        Inventory openInventory = e.getInventory(); // Получаем открываемый инвентарь.
        InventoryHolder holder = openInventory.getHolder(); // Получаем держателя инвентаря.

        // Если владелец GUI не установлен, устанавливаем его.
        if (holder instanceof Gui gui && gui.getOwner() == null) {
            gui.setOwner((Player) e.getPlayer());
        }
    }

    @EventHandler
    public void inventoryDrag(InventoryDragEvent event) {
        InventoryHolder holder = event.getView().getTopInventory().getHolder(); // Получаем держателя верхнего инвентаря.
        if (!(holder instanceof Gui gui)) return; // Если это не GUI, выходим из метода.

        // Проверяем, относится ли инвентарь к типу GUI, чтобы не включать сундуки и другие инвентари.
        if (gui.getInventoryType().equals(InventoryType.INVENTORY)) return;

        // Если игрок имеет один и тот же инвентарь, что и тот, который перетаскивается — выходим.
        if (event.getWhoClicked().getInventory() == event.getInventory()) return;

        for (int slot : event.getRawSlots()) {
            // Проверяем, находится ли слот в пределах топового инвентаря.
            if (slot < event.getView().getTopInventory().getSize()) {
                ItemStack current = event.getInventory().getItem(slot); // Получаем текущий предмет в слоте.
                if (gui.getMenuSlot(slot) != null && gui.getMenuSlot(slot) == null) {
                    continue;
                }

                // Если предмет, который тянется, похож на находящийся в слоте.
                if (event.getOldCursor().isSimilar(current)) {
                    event.setCancelled(true); // Отменяем событие.
                    return; // Заканчиваем выполнение метода.
                }
                event.setCancelled(true); // Отменяем событие.
                return; // Заканчиваем выполнение метода.
            }
        }
    }

}
