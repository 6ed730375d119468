package BrariLia.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;

/**
 * Chat helpers. Text passes through translate, which turns &-colour codes into §-codes.
 */
public class Log {

	private static Pattern colorCodes;

	/**
	 * Prepares the colour code pattern. Called first at enable, before anything is translated.
	 */
	public static void init() {
		colorCodes = Pattern.compile("&([0-9a-fk-orA-FK-OR])");
	}

	/**
	 * @param text Text with &-colour codes
	 * @return The text with §-colour codes
	 */
	public static String translate(String text) {
		return colorCodes.matcher(text).replaceAll("§$1");
	}

	/**
	 * @param lines Lines with &-colour codes
	 * @return A new list of the translated lines
	 */
	public static List<String> translate(List<String> lines) {
		List<String> translated = new ArrayList<String>();
		for(String line : lines) {
			translated.add(translate(line));
		}
		return translated;
	}

	/**
	 * Sends a translated message
	 * 
	 * @param sender Who gets the message
	 * @param message Message with &-colour codes
	 */
	public static void send(CommandSender sender, String message) {
		sender.sendMessage(translate(message));
	}

}
