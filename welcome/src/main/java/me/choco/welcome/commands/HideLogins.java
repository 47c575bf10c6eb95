package me.choco.welcome.commands;

import me.choco.welcome.Welcome;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class HideLogins implements CommandExecutor{

	Welcome plugin;
	
	//Server administrators can hide login messages from the server
	public HideLogins(Welcome plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Acts only for the hidelogins command, under whatever label it was typed; any other command
	 * returns false. Only the in-memory flag read by PlayerJoin changes.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		//Only respond to the hidelogins command
		if(cmd.getName().equalsIgnoreCase("hidelogins")){
			if(sender.hasPermission("welcome.hidelogins")){
				//Check if logins are already hidden
				if(plugin.hideLogins == false){
					//They aren't, hide them
					plugin.hideLogins = true;
					sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins have now been hidden");
				}else{
					//They are already hidden, unhide them
					plugin.hideLogins = false;
					sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Logins are no longer hidden");
				}
			}else{
				//Player does not have permissions
				sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have sufficient permissions to run this command");
			}
			// True even on a permission failure, so no usage line is added.
			return true;
		}
		
		return false;
	}

}
