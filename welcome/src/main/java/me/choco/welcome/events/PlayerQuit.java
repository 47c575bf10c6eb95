package me.choco.welcome.events;

import me.choco.welcome.Welcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener{
	
	Welcome plugin;
	
	public PlayerQuit(Welcome plugin){
		this.plugin = plugin;
	}
	
	/**
	 * hideLogins does not apply here; quit messages are always broadcast.
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		//We want to stop the vanilla broadcast; our plugin handles all this now
		event.setQuitMessage(null);
		
		//Get all our messages and format them with aliases and color. Aliases need to be first
		String quitMessage = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("QuitMessage").replace("{Player}", event.getPlayer().getName()));
		// A blue "> " is appended before translation, so the fallback check compares against
		// "null" plus that suffix. For example, "&cHub" becomes a red "Hub" followed by a blue ">
		// ".
		String serverName = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ServerName") + ChatColor.BLUE + "> ");
		
		//Check to make sure that the ServerName is not turned off; if it is, use the default 'Quit>'
		if(serverName.equalsIgnoreCase("null" + ChatColor.BLUE + "> ")){
			// Throws earlier if the QuitMessage key is missing.
			Bukkit.broadcastMessage(ChatColor.BLUE + "Quit> " + ChatColor.GRAY + quitMessage);
		}else{
			Bukkit.broadcastMessage(serverName + quitMessage);
		}
	}
	
}
