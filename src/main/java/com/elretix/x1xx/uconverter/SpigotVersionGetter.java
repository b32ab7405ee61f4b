package com.elretix.x1xx.uconverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotVersionGetter {

	private final JavaPlugin plugin;
	private final int resourceId;
	private String latestVersion;

	public SpigotVersionGetter(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * Asks the update API for the newest version of the resource, which it answers as plain text.
	 * The system property spigot.api points at another API. Failures are thrown to the caller.
	 */
	public boolean checkForUpdates() throws IOException {
		URL url = new URL(System.getProperty("spigot.api", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resourceId);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			latestVersion = in.readLine().trim();
		}
		return !latestVersion.equals(plugin.getDescription().getVersion());
	}

	public String getLatestVersion() {
		return latestVersion;
	}

}
