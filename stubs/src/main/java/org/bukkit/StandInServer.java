// Stand-in for a Bukkit server host: loads one plugin by its plugin.yml, ticks 20 times a second and runs console lines.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public static String pluginName;
	public static final Map<String, Command> commands = new HashMap<>();
	static final CommandSender console = new CommandSender("CONSOLE", true);
	static final Map<String, Player> players = new HashMap<>();
	static PluginManager pluginManager;
	private static JavaPlugin plugin;
	private static final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private static final List<String> output = new ArrayList<>();
	private static long ticks;

	/** @param args the plugin jar or classes folder */
	public static void main(String[] args) throws Exception {
		start(new File(args[0]));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in, "UTF-8");
			while(in.hasNextLine())
				lines.add(in.nextLine());
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		for(long next = System.currentTimeMillis(); ; ) {
			String line = lines.poll(next - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			if(line != null && line.trim().equals("stop"))
				break;
			try {
				if(line != null)
					run(line);
				else if(System.currentTimeMillis() >= next) {
					tick(1);
					next += 50;
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		stop();
	}

	/**
	 * Loads the plugin by its plugin.yml and enables it.
	 *
	 * @return what was printed meanwhile
	 */
	public static List<String> start(File file) throws Exception {
		output.clear();
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, StandInServer.class.getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		pluginName = (String) description.get("name");
		commands.clear();
		players.clear();
		tasks.clear();
		pluginManager = new PluginManager();
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put(name.toString().toLowerCase(), new Command());
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		// Only onEnable is called; Bukkit calls the plugin's onLoad before enabling it, which this
		// stub never does.
		plugin.onEnable();
		return new ArrayList<>(output);
	}

	/** @return what the plugin printed as it was disabled */
	public static List<String> stop() {
		output.clear();
		// Disabling leaves the plugin's tasks and listeners in place until the next start clears
		// them; Bukkit cancels a disabled plugin's tasks and unregisters its listeners.
		plugin.onDisable();
		return new ArrayList<>(output);
	}

	/**
	 * Runs one console line: join NAME [op], perm NAME PERMISSION, as NAME COMMAND ARGS..., click NAME SLOT,
	 * papi NAME TEXT, or else a command of the console.
	 *
	 * @return what was printed meanwhile
	 */
	public static List<String> run(String line) throws ReflectiveOperationException {
		output.clear();
		String[] words = line.trim().split(" +");
		Player player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
		switch(words[0]) {
		case "join":
			// Joining only adds the player; no PlayerJoinEvent is fired, unlike Bukkit.
			players.put(words[1].toLowerCase(), new Player(words[1], words.length > 2 && words[2].equals("op")));
			break;
		case "perm":
			player.permissions.add(words[2].toLowerCase());
			break;
		case "as":
			command(player, Arrays.copyOfRange(words, 2, words.length));
			break;
		case "click":
			InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]));
			pluginManager.callEvent(event);
			if(event.isCancelled())
				player.sendMessage("click cancelled");
			break;
		case "papi":
			print(PlaceholderAPI.setPlaceholders(player, line.trim().split(" +", 3)[2]));
			break;
		default:
			command(console, words);
		}
		return new ArrayList<>(output);
	}

	private static void command(CommandSender sender, String[] words) {
		Command command = commands.get(words[0].toLowerCase());
		if(command == null)
			sender.sendMessage("Unknown command " + words[0]);
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Advances the server by that many ticks, running the tasks that fall due. */
	public static void tick(int count) {
		for(int i = 0; i < count; i++) {
			ticks++;
			for(Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
				if(task.getValue()[0] <= ticks) {
					task.getValue()[0] += task.getValue()[1];
					task.getKey().run();
				}
			}
		}
	}

	public static void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] { ticks + delay, period });
	}

	public static void print(String message) {
		output.add(message);
		System.out.println(message);
	}
}
