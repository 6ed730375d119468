// Stand-in for the Bukkit API: someone who runs commands; the console is one with every permission.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.StandInServer;

public class CommandSender {

	/** Permissions granted, in lower case. */
	public final Set<String> permissions = new HashSet<>();
	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase());
	}

	public void sendMessage(String message) {
		StandInServer.print(message);
	}
}
