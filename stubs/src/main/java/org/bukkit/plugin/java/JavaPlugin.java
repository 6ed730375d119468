// Stand-in for the Bukkit API: the base of a plugin, with its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.StandInServer;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return StandInServer.pluginName;
	}

	public File getDataFolder() {
		return new File("plugins", getName());
	}

	public abstract FileConfiguration getConfig();

	public abstract void reloadConfig();

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	/** Copies a resource of the plugin's jar into its data folder. */
	public void saveResource(String name, boolean replace) {
		File file = new File(getDataFolder(), name);
		if(file.exists() && !replace)
			return;
		file.getParentFile().mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/" + name)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Command getCommand(String name) {
		return StandInServer.commands.get(name.toLowerCase());
	}
}
