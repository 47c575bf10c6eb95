package me.choco.welcome.commands;

import me.choco.welcome.Welcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Mutes or unmutes an online player. Running it again on the same player reverses the previous
 * state.
 */
public class Hardmute implements CommandExecutor{

	Welcome plugin;
	
	//Server administrators can mute a specified player, which blocks their ability to chat
	public Hardmute(Welcome plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Needs welcome.hardmute and at least one argument; extra arguments are ignored. An unknown
	 * name makes Bukkit.getPlayer return null, which the online list never contains, so it reports
	 * "not online". The toggle is keyed by UUID string, the same key PlayerChat looks up.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		//Check for permissions
		if(sender.hasPermission("welcome.hardmute")){
			//Check for correct arguments
			if(args.length >= 1){
				//Check if the player is currently online before muting
				if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[0]))){
					//Grab the player specified by the command
					Player targetPlayer = Bukkit.getPlayer(args[0]);
					//Checks if the player is already being muted
					if(!plugin.muted.contains(targetPlayer.getUniqueId().toString())){
						//Player has just been muted, add them to the ArrayList
						plugin.muted.add(targetPlayer.getUniqueId().toString());
						// Echoes the name as typed, not the matched player's name.
						sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + args[0] + " is now muted");
					}else{
						//Player was already muted, so unmute them by removing them from the ArrayList
						plugin.muted.remove(targetPlayer.getUniqueId().toString());
						sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + args[0] + " is no longer muted");
					}
				}else{
					//Player is not currently online
					sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + args[0] + " is not currently online");
				}
			}else{
				//Command was used improperly, send usage information
				sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Please specify the player you would like to mute");
			}
		}else{
			//Player does not have permissions
			sender.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have sufficient permissions to run this command");
		}
		// Always true, so Bukkit never prints the usage line; every outcome is reported by
		// message.
		return true;
	}

}
