package BrariLia.Config;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The config.yml in the plugin's data folder, written from the bundled one when missing.
 */
public class FileConfig extends YamlConfiguration {

	private File file;

	/**
	 * @param plugin The plugin whose data folder holds the file
	 */
	public FileConfig(JavaPlugin plugin) {
		file = new File(plugin.getDataFolder(), "config.yml");
		if(!file.exists()) {
			plugin.saveResource("config.yml", false);
		}
		reload();
	}

	/**
	 * Reads the file again, dropping the values held before.
	 */
	public void reload() {
		for(String key : getKeys(false)) {
			set(key, null);
		}
		try {
			load(file);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
