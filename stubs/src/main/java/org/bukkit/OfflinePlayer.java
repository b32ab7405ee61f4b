// Stand-in for the Bukkit API: a player known by UUID, online or not.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {

	private final UUID uuid;

	public OfflinePlayer(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getUniqueId() {
		return uuid;
	}
}
