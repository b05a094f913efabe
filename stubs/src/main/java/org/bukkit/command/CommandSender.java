// Stand-in for Bukkit's API, not the real one: whoever types a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
