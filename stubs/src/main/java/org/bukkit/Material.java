// Stand-in for the Bukkit API: the item types the plug-in names.
package org.bukkit;

public enum Material {
	AIR, ARROW, BOOK, COAL_BLOCK, EMERALD, EMERALD_BLOCK, NAME_TAG, REDSTONE_BLOCK, STAINED_GLASS_PANE
}
