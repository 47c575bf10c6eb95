package me.choco.welcome.events;

import me.choco.welcome.Welcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener{
	
	Welcome plugin;
	
	public PlayerChat(Welcome plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){
		//Check if the player talking is muted -- if so, only show the message to those with the hardmute permission
		if(plugin.muted.contains(event.getPlayer().getUniqueId().toString())){
			//Player is muted
			event.setCancelled(true);
			// The message is cancelled for everyone, then resent in gray only to holders of
			// welcome.hardmute. The muted player sees it only if they hold that permission too.
			Bukkit.broadcast(ChatColor.GRAY + "(Muted) " + event.getPlayer().getName() + ": " + event.getMessage(), "welcome.hardmute");
		}
	}
	
}
