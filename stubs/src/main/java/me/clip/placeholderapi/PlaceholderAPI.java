// Stand-in for PlaceholderAPI: replaces each %identifier_argument% by the answer of its hook.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

	private static final Map<String, EZPlaceholderHook> hooks = new HashMap<>();

	public static boolean registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
		// A repeated identifier replaces its hook and still returns true here; PlaceholderAPI
		// refuses a duplicate and returns false.
		hooks.put(identifier.toLowerCase(), hook);
		return true;
	}

	public static String setPlaceholders(Player player, String text) {
		Matcher matcher = Pattern.compile("%([^%_]+)_([^%]*)%").matcher(text);
		StringBuffer result = new StringBuffer();
		while(matcher.find()) {
			EZPlaceholderHook hook = hooks.get(matcher.group(1).toLowerCase());
			String value = hook == null ? matcher.group() : hook.onPlaceholderRequest(player, matcher.group(2));
			matcher.appendReplacement(result, Matcher.quoteReplacement(value));
		}
		return matcher.appendTail(result).toString();
	}
}
