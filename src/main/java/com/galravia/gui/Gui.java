package com.galravia.gui;

import com.galravia.gui.buttons.DebugButton;
import com.galravia.utils.Debug;
import com.galravia.utils.ItemUtil;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public abstract class Gui implements InventoryHolder {

    final public HashMap<Integer, MenuSlot> menuSlot = new HashMap<>();
    Inventory inventory;

    String title;
    int rows;
    public Player owner;

    Gui backGui;
    InventoryType inventoryType = InventoryType.GUI;

    boolean globalcancel;

    public Gui(String title, int rows) {
        this.title = title;
        this.rows = rows;
        this.inventory = Bukkit.createInventory(this, rows * 9, title);
    }

    public Gui(String title, int rows, InventoryType inventoryType) {
        this(title, rows);
        this.inventoryType = inventoryType;
    }

    public Gui(String title, int rows, Gui backGui) {
        this(title, rows);
        this.backGui = backGui;
    }

    public Gui(String title, int rows, InventoryType inventoryType, Gui backGui) {
        this(title, rows, backGui);
        this.inventoryType = inventoryType;
    }

    /**
     * Вызывается InventoryListener если текущая gui открыта
     * @param e событие
     */
    public void clickInventory(InventoryClickEvent e) {
        InventoryAction action = e.getAction();

        //если мы нажимаем ЛкМ с предметом и наша gui открыта и сама инвентарка || если мы нажимаем на предмет shift кликом то отменяем
        if (inventoryType.equals(InventoryType.GUI) && e.getClickedInventory() != e.getView().getTopInventory() && (action.equals(InventoryAction.MOVE_TO_OTHER_INVENTORY) || action.equals(InventoryAction.COLLECT_TO_CURSOR)))
        {
            e.setCancelled(true);
            return;
        }

        int slot = e.getRawSlot();
        //берем слот
        MenuSlot mslot = menuSlot.getOrDefault(slot, null);

        //Если слот не null && событие находится в нашей инвенторки && ивент не нулл то
        if (mslot != null && e.getClickedInventory() == this.getInventory() && mslot.getEvent() != null) {
            mslot.event.accept(e);
        }

        //если используем глобал кансел
        if (isGlobalcancel()) {
            e.setCancelled(true);
        }
    }

    /**
     * Заполнение ГУИ айтемами и рендер айтемов
     */
    public void render() {
        setInventoryItems();
        for (Map.Entry<Integer, MenuSlot> slot : menuSlot.entrySet()) {
            if (slot.getValue().slotType != null && slot.getValue().slotType.equals(SlotType.GUI)) getInventory().setItem(slot.getKey(), slot.getValue().guiItem);
        }
    }

    /**
     * Заполнение только одного айтема и рендер
     */
    public void render(int slot) {
        setInventoryItems();
        MenuSlot slotMenu = menuSlot.get(slot);
        if (slotMenu == null) return;
        getInventory().setItem(slot, slotMenu.guiItem);
    }

    /**
     * Открывает игроку
     * @param player игрок
     */
    public void open(Player player) {
        setOwner(player);
        render();
        player.openInventory(getInventory());
    }

    /**
     * Заполняет Gui айтемами
     */
    public abstract void setInventoryItems();

    /**
     * добавление ячейки в гуи
     * @param slot номер ячейки
     * @param menuSlot экземпляр ячейки
     */
    public void addSlot(int slot, MenuSlot menuSlot) {
        if (menuSlot instanceof DebugButton && !Debug.isDebug()) return;
        this.menuSlot.put(slot, menuSlot);
    }

    /**
     * Возвращает ячейку по id
     * @param slotid id ячейки
     * @return класс ячейка
     */
    public MenuSlot getMenuSlot(int slotid) {
        return menuSlot.getOrDefault(slotid, null);
    }

    /**
     * Переименование ячейки
     * @param slotid id ячейки
     * @param title названние
     */
    public void renameSlot(int slotid, String title) {
        ItemUtil.rename(menuSlot.get(slotid).guiItem, title);

    }

    public Inventory getInventory() {
        return inventory;
    }

    public void setTitle(String title) {
        this.title = title;
        this.inventory  = Bukkit.createInventory(this, rows * 9, title);
    }

    public int getRows() {
        return rows;
    }

    public int getSlots() {
        return rows * 9;
    }

    public boolean removeSlot(int slot) {
        MenuSlot existing = getMenuSlot(slot);
        if (existing == null) return false;
        getInventory().setItem(slot, new ItemStack(Material.AIR));
        menuSlot.remove(slot);
        return true;
    }

    public Player getOwner() {
        return owner;
    }

    public void setOwner(Player owner) {
        this.owner = owner;
    }

    public void updateSlot(int id) {
        if(menuSlot.containsKey(id))
            getInventory().setItem(id, menuSlot.get(id).guiItem);
    }

    public void openBack() {
        if (backGui != null) {
            backGui.open(getOwner());
        }
    }

    public void setBackGui(Gui backGui) {
        this.backGui = backGui;
    }

    public Gui getBackGui() {
        return backGui;
    }

    public InventoryType getInventoryType() {
        return inventoryType;
    }

    public void setGlobalcancel(boolean globalcancel) {
        this.globalcancel = globalcancel;
    }

    public boolean isGlobalcancel() {
        return globalcancel;
    }

}
