/*
 * Handles the welcome command, dispatching on argument count. With no arguments a player holding
 * welcome.admin gets the admin inventory; one argument selects help, reload or version; anything
 * longer returns false. Only the GUI and reload paths check permissions, so help and version work
 * for any sender, including the console.
 */
package me.choco.welcome.commands;

import me.choco.welcome.Welcome;
import me.choco.welcome.inventories.AdminGUI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WelcomeCmd implements CommandExecutor{

	Welcome plugin;
	AdminGUI adminGUI;
	
	public WelcomeCmd(Welcome plugin){
		this.plugin = plugin;
		// Built once per executor. InventoryClick creates its own AdminGUI and matches clicked
		// items against that instance's icons with equals.
		this.adminGUI = new AdminGUI(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(args.length == 0){
			//Send the sender an administrator GUI if the CommandSender is a player
			if(sender instanceof Player){
				Player player = (Player) sender;
				//Check for permissions
				if(player.hasPermission("welcome.admin")){
					adminGUI.openGUI(player);
				}else{
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have sufficient permissions to run this command");
				}
			}else{
				// The GUI needs an inventory to open, so non-player senders only get this notice.
				sender.sendMessage("This is a player-only command");
			}		
		}else if(args.length == 1){
			//Display plugin details
			if(args[0].equalsIgnoreCase("help")){
				sender.sendMessage("---------- " + ChatColor.GOLD + "W-WB-Leave " + ChatColor.WHITE + "----------");
				sender.sendMessage(ChatColor.BLUE + "/welcome " + ChatColor.WHITE + "- Open the administrator GUI");
				sender.sendMessage(ChatColor.BLUE + "/hidelogins " + ChatColor.WHITE + "- Hide login messages when a player joins");
				sender.sendMessage(ChatColor.BLUE + "/hardmute <player>" + ChatColor.WHITE + "- Mute another player");
				sender.sendMessage("-------------------------------");
			}else if(args[0].equalsIgnoreCase("reload")){
				//Reload the plugin configuration
				if(sender.hasPermission("welcome.reload")){
					// Rereads config.yml from disk; PlayerJoin and PlayerQuit call getConfig on
					// every event, so new messages apply from the next join or quit.
					plugin.reloadConfig();
					sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GREEN + "Configuration reloaded");
				}else{
					//Player does not have permission to reload the configuration
					sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have sufficient permissions to run this command");
				}
			}else if(args[0].equalsIgnoreCase("version")){
				// The version comes from the plugin description, not from config.yml.
				sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "W-WB-Leave is currently in version " + plugin.getDescription().getVersion());
			}else{
				// Any other single argument, such as "foo", is echoed back instead of returning
				// false.
				sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Invalid argument: " + ChatColor.AQUA + args[0]);
			}
		}else{
			// Returning false makes Bukkit show the command's usage text; for example, "/welcome
			// reload now" lands here.
			return false;
		}
		
		return true;
	}

}
