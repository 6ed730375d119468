/*
 * Plugin entry point that publishes itself as a static instance, loads its file config and prefix
 * definitions, and registers commands, the prefix inventory and, when available, PlaceholderAPI
 * placeholders. It then connects to MySQL and makes sure the prefix table exists. Other classes
 * reach the config and database through getInstance, and getConfig and reloadConfig are redirected
 * to the plugin's own FileConfig.
 */
package BrariLia;

import BrariLia.Command.CommandHandler;
import BrariLia.Config.FileConfig;
import BrariLia.Config.Prefix;
import BrariLia.Database.DataBase;
import BrariLia.Database.KeyValue;
import BrariLia.Inventory.PrefixInventory;
import BrariLia.Util.Log;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomPrefix extends JavaPlugin {

	private static CustomPrefix instance;
	/**
	 * Serves both as the column definitions for createTables and as the column list passed to
	 * selects and existence checks.
	 */
	public static KeyValue KV = new KeyValue("name", "VARCHAR(16) PRIMARY KEY").add("prefix", "VARCHAR(20)");
	public static String TABLENAME = "customprefix";

	private FileConfig config;
	private DataBase database;

	@Override
	public void onEnable() {
		// Set before anything else, since Account.init schedules its task through getInstance.
		instance = this;

		config = new FileConfig(this);

		Log.init();
		Account.init();
		Prefix.load(config);

		new CommandHandler("CustomPrefix");

		new PrefixInventory();

		// Placeholders extends a PlaceholderAPI class, so it is only created when that plugin is
		// enabled.
		if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI"))
			new Placeholders(this).hook();

		/*
		 * /// 로딩 로그
		 */
		Bukkit.getConsoleSender().sendMessage("§a§l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage("§a§lPlugin Name §f§l" + this.getName());
		Bukkit.getConsoleSender().sendMessage("§a§lAuthor §f§lSampleDev");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage("§a§lPlugin Enable");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage("§a§l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");

		/*
		 * ///   DB 접속 및 테이블 생성
		 */
		database = DataBase.create(config.getConfigurationSection("MySQL"));
		// The table is created only when missing, so existing rows survive restarts.
		if(database.isTableExists(TABLENAME) == false)
			database.createTables(TABLENAME, KV, null);
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§c§l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage("§c§lPlugin Name §f§l" + this.getName());
		Bukkit.getConsoleSender().sendMessage("§c§lAuthor §f§lSampleDev");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage("§c§lPlugin Disable");
		Bukkit.getConsoleSender().sendMessage(" ");
		Bukkit.getConsoleSender().sendMessage("§c§l=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");

		saveConfig();
	}


	public static CustomPrefix getInstance() {
		return instance;
	}

	@Override
	public FileConfig getConfig() {
		return config;
	}

	@Override
	public void reloadConfig() {
		config.reload();
	}

	public DataBase getDataBase() {
		return database;
	}

}
