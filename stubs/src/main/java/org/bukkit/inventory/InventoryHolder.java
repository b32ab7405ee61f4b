// Stand-in for the Bukkit API: what owns a screen; the plug-in tells its screens apart by it.
package org.bukkit.inventory;

public interface InventoryHolder {

	Inventory getInventory();
}
