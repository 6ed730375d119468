/*
 * Registers the CustomPrefix placeholder with PlaceholderAPI and answers the Prefix argument,
 * matched case-insensitively, with the player's display prefix, otherwise None.
 */
package BrariLia;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Placeholders extends EZPlaceholderHook {

	public Placeholders(Plugin plugin) {
		super(plugin, "CustomPrefix");
	}

	@Override
	public String onPlaceholderRequest(Player player, String arg) {
		String string = "None";

		if(player == null) return string;

		if(arg.equalsIgnoreCase("Prefix")) string = Account.get(player).getDisplayPrefix();

		return string;
	}

}
