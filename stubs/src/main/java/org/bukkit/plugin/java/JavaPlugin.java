// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements CommandExecutor {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private ClassLoader classLoader;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the server once it has read plugin.yml, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader classLoader, Logger logger){
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
		this.logger = logger;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	/** config.yml of the data folder, over the one in the jar. */
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig(){
		File file = new File(dataFolder, "config.yml");
		try{
			Reader values = file.exists() ? new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8) : new StringReader("");
			config = new FileConfiguration(values, classLoader.getResourceAsStream("config.yml"));
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	/** Writes the jar's config.yml into the data folder unless a file is there already. */
	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if(file.exists()){
			return;
		}
		dataFolder.mkdirs();
		try(InputStream in = classLoader.getResourceAsStream("config.yml")){
			Files.copy(in, file.toPath());
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public Logger getLogger(){
		return logger;
	}

	public Server getServer(){
		return server;
	}

	public PluginCommand getCommand(String name){
		return server.getPluginCommand(name);
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}
}
