/*
 * Listens to every inventory click and locks the admin interface and the player-info items. The
 * admin inventory is recognised by its colored title; clicks there are cancelled, the hide-logins
 * icons run the hidelogins command as the clicker, and the kick icon reports that it is
 * unsupported. The player-info checks run for any inventory and cancel clicks on items matched by
 * material plus a colored display-name prefix.
 */
package me.choco.welcome.events;

import me.choco.welcome.Welcome;
import me.choco.welcome.inventories.AdminGUI;
import me.choco.welcome.inventories.KickManager;
import me.choco.welcome.inventories.PlayerInfoGUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClick implements Listener{
	
	Welcome plugin;
	AdminGUI gui;
	KickManager kickGUI;
	PlayerInfoGUI playerInfoGUI;
	
	public InventoryClick(Welcome plugin){
		this.plugin = plugin;
		this.gui = new AdminGUI(plugin);
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		//Check to make sure that the item itself is not null and what it's attempting to be clicked on
		if(event.getInventory() == null || event.getClick() == null || event.getCurrentItem() == null){
			return;
		}
		
		ItemStack item = event.getCurrentItem();
		Player player = (Player) event.getWhoClicked();
		
		// The title must match exactly, color code included, so a title change in AdminGUI needs
		// the same change here.
		if(event.getInventory().getName().equals(ChatColor.RED + "Admin Interface")){
			//We will be interacting with the administrator GUI
			
			//Make sure we cancel the event
			event.setCancelled(true);
			
			//Start checking icons
    		if(item.equals(gui.hideLoginsTrueIcon) || item.equals(gui.hideLoginsFalseIcon)){
    			// Going through the command reuses HideLogins, including its welcome.hidelogins
    			// check, so a player without that permission gets the error instead of a toggle.
    			player.performCommand("hidelogins");
    			player.closeInventory();
    		}
    		item.equals(gui.banIcon);
    		if(item.equals(gui.kickIcon)){
    			event.getWhoClicked().sendMessage(ChatColor.BLUE + "W-WB> " + ChatColor.GRAY + "Sorry, this manager is not yet supported");
    			event.getWhoClicked().closeInventory();
    		}
		}
		
		//PlayerInfo checks
		if(event.getCurrentItem().getType() == Material.DIAMOND_SWORD && event.getCurrentItem().getItemMeta().hasDisplayName() && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GREEN + "Kills: ")){
			event.setCancelled(true);
		}
		if(event.getCurrentItem().getType() == Material.SKULL_ITEM && event.getCurrentItem().getItemMeta().hasDisplayName() && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.RED + "Deaths: ")){
			event.setCancelled(true);
		}
		if(event.getCurrentItem().getType() == Material.GOLD_INGOT && event.getCurrentItem().getItemMeta().hasDisplayName() && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.GOLD + "Balance: ")){
			event.setCancelled(true);
		}
		
		//Player Status
		if(event.getCurrentItem().getType() == Material.QUARTZ && event.getCurrentItem().getItemMeta().hasDisplayName() && event.getCurrentItem().getItemMeta().getDisplayName().contains(ChatColor.LIGHT_PURPLE + "Status: ")){
			event.setCancelled(true);
		}
	}
	
}
