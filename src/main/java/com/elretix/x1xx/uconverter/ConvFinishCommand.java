package com.elretix.x1xx.uconverter;

import com.elretix.x1xx.uconverter.gui.ConfirmGui;

import org.bukkit.entity.Player;

/**
 * Checks its sender as /convert does, then opens the confirm screen.
 */
public class ConvFinishCommand extends ConvertCommand {

	@Override
	protected void open(Player p) {
		ConfirmGui.confirmGui(p);
	}

}
