// Stand-in for the Bukkit API: the base of a plug-in, with its description and its commands.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private PluginDescriptionFile description;
	private boolean enabled;

	/**
	 * Called by the stand-in server once it has made the plug-in, as a server's loader does.
	 */
	public void init(PluginDescriptionFile description) {
		this.description = description;
		for (String command : description.getCommands()) {
			commands.put(command, new PluginCommand());
		}
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public String getName() {
		return description.getName();
	}

	/**
	 * Null for a command that plugin.yml does not declare.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Called by the plug-in manager; enabling marks the plug-in enabled before onEnable runs, so
	 * onEnable may disable it again.
	 */
	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
