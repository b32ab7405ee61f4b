/*
 * Starts the plug-in with and without PermissionsEx, then checks its commands and the update
 * message it prints on the console.
 */
package com.elretix.x1xx.uconverter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class UConverterTest extends ServerTest {

	/**
	 * One default group and a user with no data; GuiTest uses it too.
	 */
	static final String PERMISSIONS_EX = "groups:\n  Member:\n    default: true\nusers:\n  Steve:\n";

	@Test
	void convertOpensTheMainMenuForPlayersOnly() throws Exception {
		start(PERMISSIONS_EX, null);
		assertEquals("screen: Main Gui\n2 BOOK 0 1 Groups\n6 EMERALD 0 1 Players\n", run("Admin /convert"));
		run("console /convert");
		// The console sender prints to System.out, so stop() hands its message back.
		String console = stop();
		assertTrue(console.contains("This command can only be used by players!"));
		// With no version given, the update API reports the plug-in's own version, so no warning
		// is printed.
		assertFalse(console.contains("not up to date"));
	}

	@Test
	void withoutPermissionsExThePluginIsDisabledAndRegistersNothing() throws Exception {
		start(null, "2.0");
		assertFalse(Bukkit.getPluginManager().getPlugin("UConverter").isEnabled());
		assertTrue(run("Admin /convert").startsWith("told: Unknown command"));
		String console = stop();
		assertTrue(console.contains(ChatColor.RED + "UConvert does not have required dependencies"));
		// Version 2.0 differs, yet no warning is expected while the plug-in is disabled.
		assertFalse(console.contains("not up to date"));
	}

	@Test
	void convfinishOpensTheConfirmScreen() throws Exception {
		start(PERMISSIONS_EX, null);
		String screen = run("Admin /convfinish");
		assertTrue(screen.startsWith("screen: Confirm\n"));
		// All 54 slots hold the green Confirm pane.
		assertEquals(54, screen.split("STAINED_GLASS_PANE 5 1 Confirm").length - 1);
	}

	@Test
	void updateCheckReportsAnotherVersion() throws Exception {
		start(PERMISSIONS_EX, "2.0");
		String version = Bukkit.getPluginManager().getPlugin("UConverter").getDescription().getVersion();
		// stop() waits for the asynchronous update check before the console is read.
		assertTrue(stop().contains(ChatColor.RED + "UConverter is not up to date! Current version is " + version + " While newest version is 2.0"));
	}
}
