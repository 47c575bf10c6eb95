/*
 * Replaces the server's default join and quit messages with broadcasts built from the JoinMessage,
 * QuitMessage and ServerName config entries, and adds the /welcome, /wwl, /hidelogins and
 * /playerinfo commands. The static hideLogins flag is the state shared across the program: the
 * join handler and AdminGUI read it, and both the /hidelogins command and clicks in the admin
 * inventory flip it. Commands open the inventories built by AdminGUI and PlayerInfoGUI, and the
 * click handler here recognises their icons by exact title and display-name text, so those strings
 * must stay in step with the builders. The handlers only take effect because onEnable registers
 * this class as a listener.
 */
package me.choco.welcome;

import java.io.File;

import me.choco.welcome.inventories.AdminGUI;
import me.choco.welcome.inventories.PlayerInfoGUI;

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
import org.bukkit.plugin.java.JavaPlugin;

public class Welcome extends JavaPlugin implements Listener {
	
	/**
	 * Shared switch for suppressing join broadcasts; it starts false whenever the class loads and
	 * is held in this field rather than in the config.
	 */
	public static boolean hideLogins = false;
	
	/**
	 * Set in onEnable; the handlers below call getConfig() directly instead of reading this field.
	 */
	FileConfiguration config;
	/**
	 * Points at the data-folder config.yml once onEnable has run.
	 */
	File cfile;
	
	@Override
	public void onEnable()  {
		// Registers this class's @EventHandler methods with the plugin as owner; without it no
		// join, quit or click handling happens.
		getServer().getPluginManager().registerEvents(this, this);
		getLogger().info("Original plugin author: example-author");
		getLogger().info("Current plugin manager: example-maintainer");
		
		// Entries an admin already set are kept, since copyDefaults only fills paths missing from
		// the loaded file before saveConfig writes it.
		config = getConfig();
		//Copies config.yml data to our own config file
		config.options().copyDefaults(true);
		//Creates/overwrites config file
		saveConfig();
		//Points to our config.yml in the data folder
		cfile = new File(this.getDataFolder(), "config.yml");
		
	}
	
	/**
	 * Fired when a player joins the server
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		
		// When logins are hidden, the else branch only clears the default message, so no join line
		// appears at all; otherwise returning and first-time players get the same prefixed
		// broadcast and differ only in the greeting that follows.
		if (hideLogins == false) {
			// hasPlayedBefore is true for a returning player, which selects the "Welcome back"
			// greeting; a first join takes the else branch.
			if (event.getPlayer().hasPlayedBefore() == true) {
				//Formats welcome/leave message and adds player name
				String newjoin = getConfig().getString("JoinMessage").replace("{Player}", event.getPlayer().getName());
			
				//Disables join messages that default to Bukkit
				event.setJoinMessage(null);
			
				//Uses the server name as prefix unless it is set to "null"
				if (getConfig().getString("ServerName").equalsIgnoreCase("null")) {
					Bukkit.broadcastMessage(ChatColor.BLUE + "Join> " + ChatColor.GRAY + newjoin);
				} else {
					// Example: JoinMessage "{Player} joined", player Steve and ServerName "Lobby"
					// give a blue "Lobby> " then gray "Steve joined"; ServerName "null" or "NULL"
					// gives "Join> " instead, since the test ignores case.
					Bukkit.broadcastMessage(ChatColor.BLUE + getConfig().getString("ServerName") + "> " + ChatColor.GRAY + newjoin);
				}
			
				//Sends a custom welcome message when a player joins
				Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "[Server] Welcome back, " + event.getPlayer().getName());
			
			} else {
				//Formats welcome/leave message and add player name placeholder
				String newjoin = getConfig().getString("JoinMessage").replace("{Player}", event.getPlayer().getName());
			
				newjoin.replace("{Player}", event.getPlayer().getName());
			
				//Disables join messages that default to Bukkit
				event.setJoinMessage(null);
			
				//Uses the server name as prefix unless it is set to "null"
				if (getConfig().getString("ServerName").equalsIgnoreCase("null")) {
					Bukkit.broadcastMessage(ChatColor.BLUE + "Join> " + ChatColor.GRAY + newjoin);
				} else {
					Bukkit.broadcastMessage(ChatColor.BLUE + getConfig().getString("ServerName") + "> " + ChatColor.GRAY + newjoin);
				}
			
				//Sends a custom Welcome, newplayer message to server when player joins
				Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "Welcome, " +  event.getPlayer().getName() + ", to " + (getConfig().getString("ServerName").equalsIgnoreCase("null") ? "the server" : getConfig().getString("ServerName")));
			
			}
		} else {
			//Disables join messages that default to Bukkit
			event.setJoinMessage(null);
			// Leaves with the join message cleared, so a hidden login shows nothing in chat.
			return;
		}	
	}
	
	/**
	 * Fired when a player quits the server
	 */
	@EventHandler
	
	public void onPlayerQuit(PlayerQuitEvent event) {
		//Formats welcome/leave message and add player name placeholder
		String newquit = getConfig().getString("QuitMessage").replace("{Player}", event.getPlayer().getName());
		
		//Disables quit messages that default to Bukkit
		event.setQuitMessage(null);
		
		//Sends leave message to server when a player leaves
		if (getConfig().getString("ServerName").equalsIgnoreCase("null")) {
			// Quit broadcasts do not check hideLogins, so leaves are still announced while logins
			// are hidden; the prefix follows the same ServerName rule as joins.
			Bukkit.broadcastMessage(ChatColor.BLUE + "Quit> " + ChatColor.GRAY + newquit);
		} else {
			Bukkit.broadcastMessage(ChatColor.BLUE + getConfig().getString("ServerName") + "> " + ChatColor.GRAY + newquit);
		}	
	}
	
	/**
	 * Keeps players from taking the plugin's icons out of its inventories and turns a click on the
	 * admin wool into a toggle of hideLogins.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		//Empty slots and unnamed items are none of our icons
		if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()) {
			return;
		}
		
		// Matches the title AdminGUI gives its inventory, colour code included.
		if (event.getInventory().getName().equals(ChatColor.RED + "Admin Interface")) {
			if (event.getCurrentItem().getType() == Material.WOOL) {
				// Clicking the icon for the current state switches to the opposite: TRUE sets the
				// flag false, FALSE sets it true. The click is cancelled so the wool stays put,
				// and the inventory closes so the stale icon is not clicked again; reopening
				// builds the icon for the new state.
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.GRAY + "HideLogins: " + ChatColor.GREEN + "TRUE")) {
					event.setCancelled(true);
					event.getWhoClicked().sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are no longer hidden");
					hideLogins = false;
					event.getWhoClicked().closeInventory();
				}
			}
			// This test checks the other display name, so one click flips the flag at most once
			// even though the branch above may have just changed it.
			if (event.getCurrentItem().getType() == Material.WOOL) {	
				if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.GRAY + "HideLogins: " + ChatColor.RED + "FALSE")) {
					event.setCancelled(true);
					event.getWhoClicked().sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are now hidden");
					hideLogins = true;
					event.getWhoClicked().closeInventory();
				}
			}
			
		}
		
		// Kills and Deaths icons are recognised by material plus the coloured name prefix
		// PlayerInfoGUI gives them, in any inventory, and cancelling keeps them from being moved.
		if (event.getCurrentItem().getType() == Material.DIAMOND_SWORD) {
			if (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GREEN + "Kills: ")) {
				event.setCancelled(true);
			}
		}
		
		if (event.getCurrentItem().getType() == Material.SKULL_ITEM) {
			if (event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED + "Deaths: ")) {
				event.setCancelled(true);
			}
		}
		
	}
	
	/**
	 * Dispatches on the typed label; each handled case returns true so Bukkit prints no usage
	 * text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The label is the alias actually typed, so both /welcome and /wwl land here.
		if (commandLabel.equalsIgnoreCase("welcome") || commandLabel.equalsIgnoreCase("wwl")) {
			if (sender instanceof Player == true) {
				//Cast sender to player
				Player player = (Player)sender;
				
				// With no arguments a holder of welcome.admin gets the admin inventory; two or
				// more arguments match no branch and fall through to the later label checks and
				// the final return false.
				if (args.length == 0) {
					if (player.hasPermission("welcome.admin")) {
						AdminGUI.openGUI(player);
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
						return true;
					}
				} else if (args.length == 1) {
					if (args[0].equalsIgnoreCase("help")) {
						player.sendMessage("---------- " + ChatColor.GOLD + "W-WB-Leave " + ChatColor.WHITE + "----------");
						player.sendMessage(ChatColor.BLUE + "/welcome " + ChatColor.WHITE + "- Open the administrator GUI");
						player.sendMessage(ChatColor.BLUE + "/hidelogins " + ChatColor.WHITE + "- Hide login messages when a player joins");
						player.sendMessage("-------------------------------");
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Invalid argument: " + ChatColor.AQUA + args[0]);
						return true;
					}
				}
				
			} else {
				// Console senders only get a log line, since the inventories need a player to open
				// them.
				getLogger().info("This is a player only command");
				return true;
			}
			
		}
		
		if (commandLabel.equalsIgnoreCase("hidelogins")) {
			if (sender instanceof Player == true) {
				Player player = (Player)sender;
				
				if (player.hasPermission("welcome.hidelogins")) {
					
					// Each call inverts the flag: false becomes true, true becomes false.
					if (hideLogins == false) {
						hideLogins = true;

						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins have now been hidden");
						return true;
					} else {
						hideLogins = false;

						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are no longer hidden");
						return true;
					}
						
				} else {
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
					return true;
				}
				
			} else {
				// The console needs no permission here and toggles the same flag, reporting
				// through the plugin log.
				if (hideLogins == false) {
					hideLogins = true;
					getLogger().info("Logins have now been hidden");
					return true;
				} else {
					hideLogins = false;
					getLogger().info("Logins are no longer hidden");
					return true;
				}
				
			}
		}
		
		if (commandLabel.equalsIgnoreCase("playerinfo")) {
			if (sender instanceof Player == true) {
				Player player = (Player)sender;
				
				if (args.length == 0) {
					if (player.hasPermission("welcome.playerinfo.self")) {
						PlayerInfoGUI.openGUIself(player);
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
						return true;
					}
				} else if (args.length == 1) {
					// The target is looked up before the permission check; getPlayer finds only
					// online players and gives null when none matches.
					Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
					if (player.hasPermission("welcome.playerinfo.other")) {
						//Target is not online
						if (targetPlayer == null) {
							player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Invalid argument: " + ChatColor.AQUA + args[0]);
							return true;
						}
						PlayerInfoGUI.openGUIother(player, targetPlayer);
						return true;
					} else {
						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
						return true;
					}
				} else if (args.length > 1) {
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Invalid Syntax");
					return true;
				}
				
				
			} else {
				getLogger().info("This is a player only command");
				return true;
			}
		}
		
		// Reached for labels none of the checks above handle and for argument counts they leave
		// unmatched, letting Bukkit show the command's usage.
		return false;
	}

}
