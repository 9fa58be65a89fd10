// Stand-in for the Bukkit API: the base of a plug-in, with its data folder and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server that loads the plug-in, before onEnable. */
	public void setDataFolder(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	/** Called by the server for the plug-in's commands; false makes the server print the usage. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** Reads config.yml from the data folder the first time. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	/** Reads config.yml again, so an owner's edit takes effect; the defaults stay. */
	public void reloadConfig() {
		if (config == null) {
			config = new FileConfiguration();
		}
		config.load(new File(dataFolder, "config.yml"));
	}
}
