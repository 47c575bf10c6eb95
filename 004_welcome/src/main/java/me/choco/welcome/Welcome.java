/*
 * Bukkit plugin main class that replaces vanilla join and quit messages with configurable
 * broadcasts, serves an admin menu and player-info menus, and handles the welcome, hidelogins and
 * playerinfo commands. On enable it registers itself as the event listener, looks up a Vault
 * economy provider and writes default config values to disk. The static hideLogins flag is the
 * shared state: the join handler reads it, while the admin menu click handler and the hidelogins
 * command flip it. Menu classes build the inventories, and the click handler here recognises their
 * items by material and display name to block item movement.
 */
package me.choco.welcome;

import java.io.File;

import me.choco.welcome.inventories.AdminGUI;
import me.choco.welcome.inventories.OfflinePlayerInfoGUI;
import me.choco.welcome.inventories.OnlinePlayerInfoGUI;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Welcome extends JavaPlugin implements Listener{
	
	/**
	 * Set in onEnable to the loaded config after defaults are copied in; the event handlers call
	 * getConfig() directly instead.
	 */
	FileConfiguration config;
	File cfile;
	
	/**
	 * Kept only in memory and starts false on enable, so a toggle is not written to config.yml.
	 */
	public static boolean hideLogins = false;
	/**
	 * Filled by setupEconomy when a Vault economy service is registered, otherwise left null.
	 */
	public static Economy economy = null;
	
	/**
	 * Asks the Bukkit services manager for a registered Economy provider and returns true only if
	 * one was found and is non-null.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}
		if(economy != null) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Mirrors setupEconomy's result as 1 (hooked) or 0 (not hooked), set once in onEnable.
	 */
	public static int economyInstalled = 0;
	
	@Override
	public void onEnable(){
		// Without this registration none of the @EventHandler methods below would be called.
		getServer().getPluginManager().registerEvents(this, this);
		
		getLogger().info("Original plugin author: example_author");
		getLogger().info("Current plugin manager: example_maintainer");
		
		// A missing economy only logs warnings; the plugin keeps enabling either way.
		if(!setupEconomy()){
			getLogger().warning("No economy plugin found, or Vault is not installed");
			getLogger().warning("Vault is not required but be aware that some features may not function properly");
			economyInstalled = 0;
		}
		else{
			getLogger().info("Economy plugin found. Hooked into Vault");
			economyInstalled = 1;
		}
		
		config = this.getConfig();
		// copyDefaults plus saveConfig writes any default keys missing from config.yml to disk, so
		// JoinMessage, QuitMessage and ServerName can be read later.
		config.options().copyDefaults(true);
		saveConfig();
		cfile = new File(getDataFolder(), "config.yml");
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		// While logins are hidden the vanilla message is cleared and nothing is broadcast.
		if(!hideLogins){
			if(event.getPlayer().hasPlayedBefore()){
				// JoinMessage must be present, since its value is dereferenced directly; for
				// example "{Player} joined" with player Steve becomes "Steve joined".
				String joinMessage = getConfig().getString("JoinMessage").replace("{Player}", event.getPlayer().getName());
				// Clearing the vanilla message leaves only the custom broadcast.
				event.setJoinMessage(null);
				// The literal word "null" (any case) in ServerName means no name is set; then the
				// prefix is "Join>", otherwise for example "Lobby> Steve joined".
				if(getConfig().getString("ServerName").equalsIgnoreCase("null")){
					Bukkit.broadcastMessage(ChatColor.BLUE + "Join> " + ChatColor.GRAY + joinMessage);
				}
				else{
					Bukkit.broadcastMessage(ChatColor.BLUE + getConfig().getString("ServerName") + "> " + ChatColor.GRAY + joinMessage);
				}
				// Returning players get a second line; first-time players get the branch below
				// instead.
				Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "[Server] Welcome back, " + event.getPlayer().getName());
			}
			else{
				String joinMessage = getConfig().getString("JoinMessage").replace("{Player}", event.getPlayer().getName());
				joinMessage.replace("{Player}", event.getPlayer().getName());
				event.setJoinMessage(null);
				if(getConfig().getString("ServerName").equalsIgnoreCase("null")){
					Bukkit.broadcastMessage(ChatColor.BLUE + "Join> " + ChatColor.GRAY + joinMessage);
				}
				else{
					Bukkit.broadcastMessage(ChatColor.BLUE + getConfig().getString("ServerName") + "> " + ChatColor.GRAY + joinMessage);
				}
				// For ServerName "Lobby" this reads "Welcome, Steve, to Lobby"; with "null" it
				// ends "to the server".
				Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "Welcome, " + event.getPlayer().getName() + ", to " + (getConfig().getString("ServerName").equalsIgnoreCase("null") ? "the server" : getConfig().getString("ServerName")));
			}
		}
		else{
			event.setJoinMessage(null);
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		// hideLogins is not checked here, so quit broadcasts are sent whether or not logins are
		// hidden.
		String quitMessage = getConfig().getString("QuitMessage").replace("{Player}", event.getPlayer().getName());
		event.setQuitMessage(null);
		if(getConfig().getString("ServerName").equalsIgnoreCase("null")){
			Bukkit.broadcastMessage(ChatColor.BLUE + "Quit> " + ChatColor.GRAY + quitMessage);
		}
		else{
			Bukkit.broadcastMessage(ChatColor.BLUE + getConfig().getString("ServerName") + "> " + ChatColor.GRAY + quitMessage);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		// Every check below needs an item with a display name
		if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()){
			return;
		}
		// Only in the menu titled with red "Admin Interface" are the wool toggles acted on.
		if(event.getInventory().getName().equals(ChatColor.RED + "Admin Interface")){
			// The wool's label shows the current state, so clicking "TRUE" turns hiding off; the
			// item is unchanged by the toggle, so at most one of these two blocks matches a click.
			if(event.getCurrentItem().getType() == Material.WOOL && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.GRAY + "HideLogins: " + ChatColor.GREEN + "TRUE")){
				event.setCancelled(true);
				event.getWhoClicked().sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are no longer hidden");
				hideLogins = false;
				// The menu is closed after toggling, since its label still shows the old state.
				event.getWhoClicked().closeInventory();
			}
			if(event.getCurrentItem().getType() == Material.WOOL && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.GRAY + "HideLogins: " + ChatColor.RED + "FALSE")){
				event.setCancelled(true);
				event.getWhoClicked().sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are now hidden");
				hideLogins = true;
				event.getWhoClicked().closeInventory();
			}
		}
		// These checks run in any inventory and use contains so the value after the label can
		// vary, for example "Kills: 12"; cancelling keeps the stat items from being taken.
		if(event.getCurrentItem().getType() == Material.DIAMOND_SWORD && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GREEN + "Kills: ")){
			event.setCancelled(true);
		}
		if(event.getCurrentItem().getType() == Material.SKULL_ITEM && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED + "Deaths: ")){
			event.setCancelled(true);
		}
		if(event.getCurrentItem().getType() == Material.GOLD_INGOT && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GOLD + "Balance: ")){
			event.setCancelled(true);
		}
		if(event.getCurrentItem().getType() == Material.QUARTZ && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.LIGHT_PURPLE + "Status: " )){
			event.setCancelled(true);
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		
		// With two or more arguments this block does nothing and the method reaches the final
		// return false.
		if(commandLabel.equalsIgnoreCase("welcome") || commandLabel.equalsIgnoreCase("wwl")){
			if((sender instanceof Player) == false){
				getLogger().info("This is a player only command");
				return true;
			}
			Player player = (Player)sender;
			if(args.length == 0){
				if(player.hasPermission("welcome.admin")){
					AdminGUI.openGUI(player);
					return true;
				}
				else{
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
					return true;
				}
			}
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("help")){
					player.sendMessage("---------- " + ChatColor.GOLD + "W-WB-Leave " + ChatColor.WHITE + "----------");
					player.sendMessage(ChatColor.BLUE + "/welcome " + ChatColor.WHITE + "- Open the administrator GUI");
					player.sendMessage(ChatColor.BLUE + "/hidelogins " + ChatColor.WHITE + "- Hide login messages when a player joins");
					player.sendMessage("-------------------------------");
					return true;
				}
				else{
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Invalid argument: " + ChatColor.AQUA + args[0]);
					return true;
				}
			}
		}
		
		if(commandLabel.equalsIgnoreCase("hidelogins")){
			// Players need the welcome.hidelogins permission, while the console may toggle without
			// a check.
			if(sender instanceof Player){
				Player player = (Player)sender;
				if(player.hasPermission("welcome.hidelogins")){
					if(hideLogins == false){
						hideLogins = true;
						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins have now been hidden");
						return true;
					}
					else{
						hideLogins = false;
						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are no longer hidden");
						return true;
					}
				}
				else{
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
					return true;
				}
			}
			else{
				if(hideLogins == false){
					hideLogins = true;
					this.getLogger().info("Logins have now been hidden");
					return true;
				}
				else{
					hideLogins = false;
					this.getLogger().info("Logins are no longer hidden");
					return true;
				}
			}
		}
		
		if(commandLabel.equalsIgnoreCase("playerinfo")){
			if(!(sender instanceof Player)){
				getLogger().info("This is a player only command");
				return true;
			}
			Player player = (Player)sender;
			if(args.length == 0){
				if(player.hasPermission("welcome.playerinfo.self")){
					OnlinePlayerInfoGUI.openGUIself(player);
					return true;
				}
				else{
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
					return true;
				}
			}
			if(args.length == 1){
				if(player.hasPermission("welcome.playerinfo.other")){
					// An exact-name match means the player is online and gets the live info menu;
					// otherwise the name is looked up as an offline player.
					if(Bukkit.getPlayerExact(args[0]) != null){
						OnlinePlayerInfoGUI.openGUIother(player, Bukkit.getPlayer(args[0]));
					}
					else{
						OfflinePlayerInfoGUI.openGUIother(player, Bukkit.getOfflinePlayer(args[0]));
					}
					return true;
				}
				else{
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
					return true;
				}
			}
			// Any extra argument after the player name is rejected with a syntax message.
			if(args.length > 1){
				player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Invalid Syntax");
				return true;
			}
		}	
		// Reached for labels not handled above and for welcome/wwl with more than one argument.
		return false;
	}

}
