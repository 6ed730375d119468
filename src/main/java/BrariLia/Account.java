/*
 * Keeps one cached prefix record per player, backed by a database row keyed by player name.
 * Getting an account for a player with no row inserts one with the configured default prefix, then
 * reads the prefix back. A repeating task re-reads every cached account from the database. Prefix
 * keys are checked against the loaded Prefix definitions before being stored.
 */
package BrariLia;

import BrariLia.Database.DataBase;
import BrariLia.Database.KeyValue;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Account {

	private DataBase database;

	private Player player;
	private String nick;
	private String prefix;

	/**
	 * Private so accounts come only through get, which caches them by Player.
	 */
	private Account(Player player) {
		this.player = player;
		this.database = CustomPrefix.getInstance().getDataBase();
		if(!exists(player))
			database.dbInsert(CustomPrefix.TABLENAME, new KeyValue("name", player.getName())
				.add("prefix", CustomPrefix.getInstance().getConfig().getString("default-prefix", "default")));
		refresh();
	}

	/**
	 * If several rows match, the last one wins; with no rows the prefix keeps its previous value.
	 */
	public void refresh() {
		for(KeyValue kv : database.dbSelect(CustomPrefix.TABLENAME, CustomPrefix.KV, new KeyValue("name", player.getName())))
			this.prefix= kv.getString("prefix");
	}

	public Player getPlayer() {
		return player;
	}

	public String getNick() {
		return nick;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getDisplayPrefix() {
		if(BrariLia.Config.Prefix.get(prefix) != null)
		    return BrariLia.Config.Prefix.get(prefix).prefix;
		return "None";
	}

	/**
	 * Unknown keys are ignored silently, leaving both the field and the row untouched.
	 */
	public void setPrefix(String prefix) {
		if(BrariLia.Config.Prefix.prefixes.containsKey(prefix) == false) return;
		this.prefix = prefix;
		database.dbUpdate(CustomPrefix.TABLENAME, new KeyValue("prefix", prefix), new KeyValue("name", player.getName()));
	}

	public void remove() {
		database.dbDelete(CustomPrefix.TABLENAME, new KeyValue("name", player.getName()));
	}



	private static HashMap<Player, Account> map = new HashMap<>();
	private static boolean initialized = false;
	private static BukkitRunnable refreshTask;

	/**
	 * 60*20 is 1200 ticks, about one minute at 20 ticks per second, used as both the first delay
	 * and the period.
	 */
	public static boolean init() {
		if(initialized == true) return false;
		refreshTask = new BukkitRunnable() {
			public void run() {
				for(Account account : Account.map.values())
					account.refresh();
			}
		};
		refreshTask.runTaskTimer(CustomPrefix.getInstance(), 60*20, 60*20);
		return true;
	}

	public static Account get(Player player) {
		if(map.containsKey(player))
			return map.get(player);
		Account account = new Account(player);
		map.put(player, account);
		return account;
	}

	public static boolean remove(Player player) {
		if(map.containsKey(player))
			return map.remove(player) != null;
		return false;
	}

	public static boolean exists(Player player) {
		return CustomPrefix.getInstance().getDataBase().isValueExists(CustomPrefix.TABLENAME, CustomPrefix.KV, new KeyValue("name", player.getName()));
	}


}
