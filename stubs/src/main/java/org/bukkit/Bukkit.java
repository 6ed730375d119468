// Stand-in for the Bukkit API: the static entry to the stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	public static PluginManager getPluginManager() {
		return StandInServer.pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return StandInServer.console;
	}

	public static Player getPlayer(String name) {
		return StandInServer.players.get(name.toLowerCase());
	}

	/**
	 * The holder is dropped in this stub, whereas Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
