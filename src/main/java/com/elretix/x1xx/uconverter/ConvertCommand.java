package com.elretix.x1xx.uconverter;

import com.elretix.x1xx.uconverter.gui.MainGui;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ConvertCommand implements CommandExecutor {

	/**
	 * The screens belong to a player, so the console only gets told so.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis command can only be used by players!"));
			return true;
		}
		open((Player) sender);
		return true;
	}

	/**
	 * /convert opens the main menu; ConvFinishCommand opens its own screen instead.
	 */
	protected void open(Player p) {
		MainGui.mainGui(p);
	}

}
