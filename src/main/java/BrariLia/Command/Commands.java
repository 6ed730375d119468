/*
 * Handles the menu, remove and reload subcommands; each method gets its sender and arguments
 * through DefaultCommand, with argument counts, player-only use and permissions declared on its
 * Cmd annotation.
 */
package BrariLia.Command;

import BrariLia.Account;
import BrariLia.Config.Prefix;
import BrariLia.CustomPrefix;
import BrariLia.Inventory.PrefixInventory;
import BrariLia.Util.Log;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands {

	@Cmd(value = "menu", minArgs = 1, onlyPlayer = true)
	public void menu(DefaultCommand defcmd) {
		CommandSender sender = defcmd.getSender();

		// The cast relies on onlyPlayer keeping non-player senders out.
		PrefixInventory.open((Player) sender);
	}

	@Cmd(value = "remove", minArgs = 2, permission = "CustomPrefix.admin")
	public void remove(DefaultCommand defcmd) {
		CommandSender sender = defcmd.getSender();
		String[] args = defcmd.getArgs();

		Player p = Bukkit.getPlayer(args[1]);
		if(p == null) {
			Log.send(sender, "&c&lPlayer is not online");
			return;
		}

		// If no account was cached, get first inserts a default row, which this call then deletes.
		Account.get(p).remove();
		// Drops the cached account too, so the next lookup starts from a new default row.
		Account.remove(p);
		Log.send(sender, "&aPlayer &f" + p.getName() + " &aprefix has been removed");
	}


	@Cmd(value = "reload", minArgs = 1, permission = "CustomPrefix.admin")
	public void reload(DefaultCommand defcmd) {
		CommandSender sender = defcmd.getSender();

		// The config is re-read first so Prefix.load parses the new values.
		CustomPrefix.getInstance().reloadConfig();
		Prefix.load(CustomPrefix.getInstance().getConfig());
		PrefixInventory.init();

		Log.send(sender, "&a&lCustomPrefix Config Reload");

	}
}
