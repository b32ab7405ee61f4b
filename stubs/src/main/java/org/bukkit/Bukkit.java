// Stand-in for the Bukkit API (a Minecraft server's): the server's static entry points.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static final CommandSender console = new CommandSender();
	private static PluginManager pluginManager;
	private static BukkitScheduler scheduler;

	/**
	 * Called by the stand-in server as it starts, as a server hands itself to this class.
	 */
	public static void setServer(PluginManager pluginManager, BukkitScheduler scheduler) {
		Bukkit.pluginManager = pluginManager;
		Bukkit.scheduler = scheduler;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * The server runs in offline mode, so online players carry the same UUID that is made here from
	 * the name.
	 */
	public static OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title);
	}
}
