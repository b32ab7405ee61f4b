// Stand-in for the Bukkit API: who sends a command; as it stands, the console, which prints what it is told.
package org.bukkit.command;

public class CommandSender {

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
