// Stand-in for the Bukkit API: an online player, who keeps what it is told and the screen it has open.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

	private final UUID uuid;
	private final World world;
	private final List<String> messages = new ArrayList<>();
	private Inventory openInventory;

	public Player(String name, World world) {
		this.uuid = Bukkit.getOfflinePlayer(name).getUniqueId();
		this.world = world;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public World getWorld() {
		return world;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/**
	 * What the player was told since the stand-in server last showed it.
	 */
	public List<String> getMessages() {
		return messages;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}
}
