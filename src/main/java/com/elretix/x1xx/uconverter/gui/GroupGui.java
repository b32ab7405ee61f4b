/*
 * Opens a paged 45-slot menu that shows each PermissionsEx group as a glass pane, green or red
 * depending on the viewer's entry in GroupUtils.getGroupList(). Panes for all groups are built
 * first. A 36-item slice chosen by the page number then fills the top four rows, and the bottom
 * row gets the navigation and select-all items.
 */
package com.elretix.x1xx.uconverter.gui;

import com.elretix.x1xx.uconverter.GroupUtils;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class GroupGui {

	public static void groupGui(Player p, int page) {
		ArrayList<ItemStack> groups = new ArrayList<ItemStack>();
		for (PermissionGroup g : PermissionsEx.getPermissionManager().getGroupList()) {
			ItemStack i;
			// An empty map has no entry for anyone, so every pane starts green.
			if (GroupUtils.getGroupList().isEmpty()) {
				i = ItemBuilder.start(Material.STAINED_GLASS_PANE).name("&b" + g.getName()).lore("&7Click me to disable this group being converted.").data((short) 5).build();
			} else {
				// A pane is red (data 14) only when the viewer's list names this group; a viewer
				// with no entry gets an empty list and sees green.
				if (!GroupUtils.getGroupList().getOrDefault(p.getUniqueId(), new ArrayList<String>()).contains(g.getName())) {
					i = ItemBuilder.start(Material.STAINED_GLASS_PANE).name("&b" + g.getName()).lore("&7Click me to disable this group being converted.").data((short) 5).build();
				} else {
					i = ItemBuilder.start(Material.STAINED_GLASS_PANE).name("&b" + g.getName()).lore("&7Click me to enable this group being converted.").data((short) 14).build();
				}
			}
			groups.add(i);
		}
		int mpp, place;
		boolean next = true;
		place = 0;
		mpp = 36;
		// With 40 groups, page 1 gives si 0 and ei 36, leaving next true; page 2 gives ei 72,
		// which is capped to 40 and clears next.
		int si = (page - 1) * mpp;
		int ei = si + mpp;
		if (ei > groups.size()) {
			ei = groups.size();
			next = false;
		}

		Inventory i = Bukkit.createInventory(new GroupGuiHolder(), 45, ChatColor.translateAlternateColorCodes('&', "&6Groups"));

		// page must be 1 or more and si no larger than the group count, or subList throws
		// IndexOutOfBoundsException.
		for (ItemStack is : groups.subList(si, ei)) {
			i.setItem(place, is);
			place += 1;
		}

		ItemStack nextPage = ItemBuilder.start(Material.REDSTONE_BLOCK).amount(1).name("&6Next Page").lore("&4There is no next page!").build();
		ItemStack lastPage = ItemBuilder.start(Material.REDSTONE_BLOCK).amount(1).name("&6Last Page").lore("&4There is no last page!").build();

		if (next) {
			// The stack size equals the page number the arrow leads to.
			nextPage = ItemBuilder.start(Material.ARROW).amount(page + 1).name("&6Next Page").lore("&7Click me to go to the next page").build();
		}
		if (!(page == 1)) {
			lastPage = ItemBuilder.start(Material.ARROW).amount(page - 1).name("&6Last Page").lore("&7Click me to go to the last page").build();
		}

		ItemStack selectAll = ItemBuilder.start(Material.EMERALD_BLOCK).name("&bSelect All").lore("&7Click me to select all groups to be converted.").build();
		ItemStack deselectAll = ItemBuilder.start(Material.COAL_BLOCK).name("&aUnSelect All").lore("&7Click me to unselect all groups to be converted").build();
		ItemStack identifier = ItemBuilder.start(Material.NAME_TAG).name("&6" + page).lore("&bYou are currently on page " + page).build();
		i.setItem(40, identifier);
		i.setItem(41, nextPage);
		i.setItem(39, lastPage);
		i.setItem(44, selectAll);
		i.setItem(36, deselectAll);
		p.openInventory(i);

	}

}
