// Stand-in for the Bukkit API: the colours the plug-in names, and the translation of colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	RED('c'), GOLD('6');

	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODE = "([0-9a-fk-orA-FK-OR])";

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + CODE, COLOR_CHAR + "$1");
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll(COLOR_CHAR + CODE, "");
	}
}
