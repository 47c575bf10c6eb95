package me.choco.welcome.commands;

import me.choco.welcome.Welcome;
import me.choco.welcome.inventories.PlayerInfoGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens the info inventory about the sender or about a named online player.
 */
public class PlayerInfo implements CommandExecutor{
	
	Welcome plugin;
	PlayerInfoGUI gui;
	
	public PlayerInfo(Welcome plugin){
		this.plugin = plugin;
		// One GUI object serves every invocation of this command.
		this.gui = new PlayerInfoGUI(plugin);
	}
	
	/**
	 * Viewing yourself needs welcome.playerinfo.self; viewing others needs
	 * welcome.playerinfo.other. A console sender gets nothing back, only a server log line.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player){
			Player player = (Player) sender;
			
			//For players checking their own information.
			if(args.length == 0){
				if(player.hasPermission("welcome.playerinfo.self")){
					// Viewer and subject are the same player.
					gui.openGUI(player, player);
				}else{
					//Player does not have permission for self
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have sufficient permissions to run this command");
				}
			}else if(args.length >= 1){
				//For players checking another player
				if(player.hasPermission("welcome.playerinfo.other")){
					//Does the player exist?
					if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[0]))){
						// A null lookup already failed the online check above, so this player is
						// online.
						Player targetPlayer = Bukkit.getPlayer(args[0]);
						//Player exists, open inventory
						gui.openGUI(player, targetPlayer);
					}else{
						//Player does not exist or is not currently online
						player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "That player is not currently online at the moment");
					}
				}else{
					//Player does not have permission for other
					player.sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.RED + "ERROR: " + ChatColor.GRAY + "You do not have sufficient permissions to run this command");
				}
			}else{
				return false;
			}
		}else{
			//Only players can get information about themselves / other players
			plugin.getLogger().info("This is a player only command");
		}
		return true;
	}

}
