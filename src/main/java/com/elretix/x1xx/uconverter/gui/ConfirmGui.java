/*
 * Opens a 54-slot chest titled Confirm with the same green confirm pane in every slot, so a click
 * anywhere inside lands on it.
 */
package com.elretix.x1xx.uconverter.gui;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ConfirmGui {

	public static void confirmGui(Player p) {
		Inventory i = Bukkit.createInventory(new ConfirmGuiHolder(), 54, ChatColor.GOLD + "Confirm");

		ItemStack confirm = ItemBuilder.start(Material.STAINED_GLASS_PANE).lore("&bClick me to confirm").name("&aConfirm").data((short) 5).build();

		// Slots 0 through 53 cover all six rows.
		for (int slot = 0; slot <= 53; slot++) {
			i.setItem(slot, confirm);
		}

		p.openInventory(i);

	}

}
