/*
 * InventoryHolder with no state, set as holder of PlayerGui's menu inventories.
 */
package com.elretix.x1xx.uconverter.gui;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class PlayerGuiHolder implements InventoryHolder {

	@Override
	public Inventory getInventory() {
		return null;
	}

}
