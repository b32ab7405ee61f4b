package com.elretix.x1xx.uconverter.gui;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	private final ItemStack item;
	private final ItemMeta meta;

	private ItemBuilder(Material material) {
		item = new ItemStack(material);
		meta = item.getItemMeta();
	}

	public static ItemBuilder start(Material material) {
		return new ItemBuilder(material);
	}

	/**
	 * Takes &amp; colour codes; the listener reads the name back through ChatColor.stripColor.
	 */
	public ItemBuilder name(String name) {
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		return this;
	}

	/**
	 * Sets a single lore line, which is all the screens show; it takes &amp; colour codes too.
	 */
	public ItemBuilder lore(String line) {
		meta.setLore(Collections.singletonList(ChatColor.translateAlternateColorCodes('&', line)));
		return this;
	}

	/**
	 * The data value picks the pane's colour, which the listener reads back as the selection.
	 */
	public ItemBuilder data(short data) {
		item.setDurability(data);
		return this;
	}

	public ItemBuilder amount(int amount) {
		item.setAmount(amount);
		return this;
	}

	public ItemStack build() {
		item.setItemMeta(meta);
		return item;
	}

}
