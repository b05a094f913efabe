// Stand-in for Bukkit's API, not the real one: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server once, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder){
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Server getServer(){
		return server;
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	public File getDataFolder(){
		return dataFolder;
	}

	/**
	 * Loads only the data folder's config.yml; unlike Bukkit, no defaults are taken from the
	 * config.yml inside the plug-in jar.
	 */
	public FileConfiguration getConfig(){
		if(config == null){
			config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig(){
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
