/*
 * Replaces the server's join and quit messages with broadcasts built from the config, in which
 * each "{Player}" becomes the player's name and the prefix is the configured server name or a
 * fixed "Join>"/"Quit>" tag. The static hideLogins flag, read by the join handler, is toggled by
 * the /hidelogins command and by the wool icons in the admin inventory that /welcome opens. The
 * quit handler does not check the flag. onEnable registers this class as its own listener and
 * prepares the config before any of this runs.
 */
package me.choco.welcome;

import java.io.File;

import me.choco.welcome.utils.Inventories;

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

public class Welcome extends JavaPlugin implements Listener{
	
	FileConfiguration config;
	File cfile;
	
	/**
	 * Starts false on load and changes only through the command or the admin menu; it is never
	 * written to the config, so a restart shows logins again.
	 */
	public static boolean hideLogins = false;

	public void onEnable() {
		//Registers events
	    getServer().getPluginManager().registerEvents(this, this); 
	    //Makes it so you know who the plugin managers of the plugin are
	    getLogger().info("Original plugin author: example_author");
	    getLogger().info("Current plugin manager: example_manager");
	    //Sets up the config file
	    config = getConfig();
	    // Copies the bundled default values into the loaded config, and saveConfig writes them to
	    // config.yml, so keys such as JoinMessage and ServerName are present.
	    config.options().copyDefaults(true);
	    saveConfig();
	    cfile = new File(getDataFolder(), "config.yml");
	}
	
	//Handles player joins
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		// While logins are hidden, only the vanilla message is cleared, so a join produces no
		// broadcast and no welcome line.
		if (!Welcome.hideLogins) {
			if(event.getPlayer().hasPlayedBefore()) {
				// For example, JoinMessage "{Player} joined" with player Steve gives "Steve
				// joined"; replace substitutes every occurrence.
				String joinmsg = getConfig().getString("JoinMessage").replace("{Player}", event.getPlayer().getName());
				// Nulling the vanilla message leaves the custom broadcast as the only join notice.
				event.setJoinMessage(null);
				// The literal text "null" in any case means no server name is set, which selects
				// the fixed "Join>" prefix.
				if (getConfig().getString("ServerName").equalsIgnoreCase("null")) {
					Bukkit.broadcastMessage(ChatColor.BLUE + "Join> " + ChatColor.GRAY + joinmsg);
				} else {
					Bukkit.broadcastMessage(ChatColor.BLUE + getConfig().getString("ServerName") + "> " + ChatColor.GRAY + joinmsg);
				}
				Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "[Server] Welcome back, " + event.getPlayer().getName());
			} else {
				String joinmsg = getConfig().getString("JoinMessage").replace("{Player}", event.getPlayer().getName());
				joinmsg.replace("{Player}", event.getPlayer().getName());
				event.setJoinMessage(null);
				if (getConfig().getString("ServerName").equalsIgnoreCase("null")) {
					Bukkit.broadcastMessage(ChatColor.BLUE + "Join> " + ChatColor.GRAY + joinmsg);
				} else {
					Bukkit.broadcastMessage(ChatColor.BLUE + getConfig().getString("ServerName") + "> " + ChatColor.GRAY + joinmsg);
				}
				// With ServerName "NULL" this reads "Welcome, Steve, to the server"; otherwise the
				// configured name is used.
				Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "Welcome, " + event.getPlayer().getName() + ", to " + (getConfig().getString("ServerName").equalsIgnoreCase("null") ? "the server" : getConfig().getString("ServerName")));
			}
		} else {
			event.setJoinMessage(null);
		}
	}
	
	//Handles player leaves
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
			// Quit messages are built the same way as join messages but are sent whether or not
			// logins are hidden.
			String quitmsg = getConfig().getString("QuitMessage").replace("{Player}", event.getPlayer().getName());
			event.setQuitMessage(null);
			if (getConfig().getString("ServerName").equalsIgnoreCase("null")) {
				Bukkit.broadcastMessage(ChatColor.BLUE + "Quit> " + ChatColor.GRAY + quitmsg);
			} else {
				Bukkit.broadcastMessage(ChatColor.BLUE + getConfig().getString("ServerName") + "> " + ChatColor.GRAY + quitmsg);
			}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		//Admin menu
		if (event.getInventory().getName().equals(ChatColor.RED + "Admin Interface")) {
			// Clicks on empty slots or outside the window give no item, and unnamed items are none
			// of our icons.
			if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			//Logins are hidden: show them again
			if (event.getCurrentItem().getType() == Material.WOOL && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.GRAY + "HideLogins: " + ChatColor.GREEN + "TRUE")) {
				// Cancelling the click keeps the icon from being taken out of the menu. The icon's
				// name shows the current state, so clicking "TRUE" turns hiding off.
				event.setCancelled(true);
				event.getWhoClicked().sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are no longer hidden");
				hideLogins = false;
				// Closing the menu means it must be reopened to show the new state. The check
				// below only matches an icon named FALSE, so it does not undo this change.
				event.getWhoClicked().closeInventory();
			}
			//Logins are shown: hide them
			if (event.getCurrentItem().getType() == Material.WOOL && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.GRAY + "HideLogins: " + ChatColor.RED + "FALSE")) {
				event.setCancelled(true);
				event.getWhoClicked().sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are now hidden");
				hideLogins = true;
				event.getWhoClicked().closeInventory();
			}
		}
	}
	
	//Commands
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The match is on the label the sender typed, not on the command's registered name.
		if (commandLabel.equalsIgnoreCase("welcome")) {
			if (sender instanceof Player) {
				Player player = (Player)sender;
				if(player.hasPermission("welcome.admin")) {
					Inventories.adminGUI(player);
				} else {
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
				}  
			} else {
				getLogger().info("This is a player only command");
			}
			// Returning true marks the command as handled, so Bukkit shows no usage text. The
			// false at the end lets it show usage for other labels.
			return true;	
		}
		if (commandLabel.equalsIgnoreCase("hidelogins")) {
			if (sender instanceof Player) {
				Player player = (Player)sender;
				if(player.hasPermission("welcome.hidelogins")) {
					if (hideLogins == false) {
						Welcome.hideLogins = true;
						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins have now been hidden");
					} else {
						Welcome.hideLogins = false;
						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are no longer hidden");
					}
				} else {
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have the proper permissions to run this command");
				}   
			} else {
				// The console toggles the flag without any permission check.
				if (hideLogins == false) {
					Welcome.hideLogins = true;
					getLogger().info("Logins have now been hidden");
				} else {
					Welcome.hideLogins = false;
					getLogger().info("Logins are no longer hidden");
				}
			}
			return true;	
		}
		return false;
	}
	
}
