/*
 * Plugin entry point. On enable it checks that UltraPermissions and PermissionsEx are both loaded
 * and enabled, and disables itself otherwise. It then registers the click listener and the two
 * commands and starts an update check.
 */
package com.elretix.x1xx.uconverter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class UConverter extends JavaPlugin {
	
	
	/**
	 * Created with the plugin instance and a fixed number; its check runs off the main thread in
	 * checkUpdates.
	 */
	private SpigotVersionGetter spigotVersionGetter = new SpigotVersionGetter(this, 57780);
	
	
    @Override
    public void onEnable() {

        // Both plugins must be present and enabled, because the conversion calls their APIs
        // directly. The return stops registration after disabling.
        if (Bukkit.getPluginManager().getPlugin("UltraPermissions") == null || !Bukkit.getPluginManager().getPlugin("UltraPermissions").isEnabled() ||
            Bukkit.getPluginManager().getPlugin("PermissionsEx") == null || !Bukkit.getPluginManager().getPlugin("PermissionsEx").isEnabled()) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "UConvert does not have required dependencies or required dependencies are disabled!");
                Bukkit.getPluginManager().disablePlugin(this);
                return;
        }
        
        
        register();
        checkUpdates();
        
    }

    @Override
    public void onDisable() {
    }
    
    
    private void checkUpdates() {
    	// Runs asynchronously so the update lookup does not block the server thread; any exception
    	// is printed and the plugin keeps running.
    	Bukkit.getScheduler().runTaskAsynchronously(this, () -> {
    		try {
    			if (spigotVersionGetter.checkForUpdates())
    				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "UConverter is not up to date! Current version is " + this.getDescription().getVersion() + " While newest version is " + spigotVersionGetter.getLatestVersion());
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		});
    }
    
    
    private void register() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new InventoryListener(), this);
        // getCommand returns null for a command missing from the plugin description, so both names
        // must be declared there.
        this.getCommand("convert").setExecutor(new ConvertCommand());
        this.getCommand("convfinish").setExecutor(new ConvFinishCommand());
    }
    
}
