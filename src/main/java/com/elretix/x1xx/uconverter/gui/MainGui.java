/*
 * Opens a one-row, 9-slot menu with two entry items: a Groups book in slot 2 and a Players emerald
 * in slot 6.
 */
package com.elretix.x1xx.uconverter.gui;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MainGui {

	public static void mainGui(Player p) {
		Inventory i = Bukkit.createInventory(new MainGuiHolder(), 9,
				ChatColor.translateAlternateColorCodes('&', "&6Main Gui"));
		ItemStack g = ItemBuilder.start(Material.BOOK).name("&6Groups").lore("&7Click me to view your groups").build();
		ItemStack pl = ItemBuilder.start(Material.EMERALD).name("&6Players").lore("&7Click me to view your players.")
				.build();

		// Slots 2 and 6 sit evenly on either side of the centre slot 4.
		i.setItem(2, g);
		i.setItem(6, pl);
		p.openInventory(i);
	}

}
