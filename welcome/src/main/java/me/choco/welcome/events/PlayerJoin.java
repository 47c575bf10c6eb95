package me.choco.welcome.events;

import me.choco.welcome.Welcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener{
	
	Welcome plugin;
	
	public PlayerJoin(Welcome plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		//We want to stop the vanilla broadcast; our plugin handles all this now
		Player player = event.getPlayer();
		// The vanilla line is dropped even when logins are hidden, so hidden joins print nothing
		// at all.
		event.setJoinMessage(null);
		
		//Get all our messages and format them with aliases and color. Aliases need to be first
		if(plugin.hideLogins == false){
			// Throws if the JoinMessage key is missing from the config.
			String joinMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("JoinMessage").replace("{Player}", player.getName()));
			String serverName = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ServerName"));
			
			//If the server admin has turned off the server name option, the server will use the default 'Join>'
			if(serverName.equalsIgnoreCase("null")){
				// A ServerName of the text "null", in any case, falls back to a blue "Join>".
				serverName = ChatColor.BLUE + "Join>";
			}
			
			// trim drops trailing spaces, so exactly one space separates the prefix from the
			// message.
			Bukkit.broadcastMessage(serverName.trim() + " " + joinMessage);
			
			//Check if the player has played on the server before
			if(player.hasPlayedBefore()){
				//They have, welcome them back
				Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "[Server] Welcome back, " + player.getName());
			}else{
				/*They haven't, print a welcome message
				 * If the ServerName is turned off, the default 'Join>' is in use
				 * So in that case, print 'the server' instead
				 */
				if(serverName.equalsIgnoreCase(ChatColor.BLUE + "Join>")){
					// Matches only the fallback value, so a configured ServerName that renders as
					// blue "Join>" is also replaced.
					serverName = "the server"; //We don't want the config to mention 'the server'; that should only be when ServerName is off
				}
				
				Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "Welcome, " + player.getName() + ", to " + serverName);
			}
		}
		
		//Should the plugin play a sound for every player?
		if(plugin.getConfig().getBoolean("PlaySound")){
			for(Player p : Bukkit.getOnlinePlayers()){
				// Played at the joiner's location for every online player, the joiner included, at
				// volume 1 and pitch 1. It runs even when logins are hidden.
				p.playSound(player.getLocation(), Sound.ORB_PICKUP, 1, 1);
			}
		}
	}
}
