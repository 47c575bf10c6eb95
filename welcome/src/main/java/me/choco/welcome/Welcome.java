/*
 * Plugin entry point that registers the join, quit, chat and inventory-click listeners and the
 * four command executors, passing each this instance so they all share its public state.
 * HideLogins flips hideLogins and PlayerJoin reads it; Hardmute adds or removes UUID strings in
 * muted and PlayerChat checks them. Vault is hooked only if that plugin is loaded, and the default
 * config is saved last.
 */
package me.choco.welcome;

import java.io.File;
import java.util.ArrayList;

import me.choco.welcome.commands.Hardmute;
import me.choco.welcome.commands.HideLogins;
import me.choco.welcome.commands.PlayerInfo;
import me.choco.welcome.commands.WelcomeCmd;
import me.choco.welcome.events.InventoryClick;
import me.choco.welcome.events.PlayerChat;
import me.choco.welcome.events.PlayerJoin;
import me.choco.welcome.events.PlayerQuit;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Welcome extends JavaPlugin {

	FileConfiguration config;
	File cfile;
	
    public boolean hideLogins = false;
    /**
     * Stays null unless Vault is loaded and some plugin has registered an Economy service, so any
     * reader must handle null.
     */
    public Economy economy = null;
    /**
     * Entries are UUID strings, not names, so a mute follows a player across name changes; the
     * list lives only in memory.
     */
    public ArrayList<String> muted = new ArrayList<String>(); //Players that have been muted

    @Override
    public void onEnable(){
    	getLogger().info("Original plugin author: exampleuser");
    	getLogger().info("W-WB-Leave2 Author: sampledev");
    	
    	//Register our events
        Bukkit.getPluginManager().registerEvents(new PlayerJoin(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerQuit(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerChat(this), this);
        Bukkit.getPluginManager().registerEvents(new InventoryClick(this), this);

        //Register all our commands
        getCommand("welcome").setExecutor(new WelcomeCmd(this));
        getCommand("hardmute").setExecutor(new Hardmute(this));
        getCommand("hidelogins").setExecutor(new HideLogins(this));
        getCommand("playerinfo").setExecutor(new PlayerInfo(this));

    	// Looked up by plugin name; finding Vault does not guarantee a provider, so the message
    	// below logs even when economy stays null.
    	if (Bukkit.getServer().getPluginManager().getPlugin("Vault") != null) {
            RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
            
            if (economyProvider != null) economy = economyProvider.getProvider();
            
            getLogger().info("Vault / Economy plugin found. Hooking into Vault");
        } else {
        	getLogger().info("Vault is not currently installed on your server. Could not hook");
        	getLogger().info("Vault is not required, however some features may be lost");
        }

        //Plugin initialization
    	config = this.getConfig();
    	// Writes the bundled config.yml only when none exists yet, so an admin's edited file is
    	// kept.
    	saveDefaultConfig();
    	cfile = new File(getDataFolder(), "config.yml");
    }
    
    @Override
    public void onDisable(){
    	// Mutes are dropped on disable, so a reload or restart unmutes everyone.
    	muted.clear();
    }
    
}
