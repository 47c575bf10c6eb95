/*
 * Builds a one-row screen about a target player, showing kills, deaths, an optional balance and a
 * status, then opens it for the viewing player. Icons are made fresh on each open, and the economy
 * check picks one of two slot layouts. Status comes from the plugin's muted collection for online
 * players and from the ban list for offline ones.
 */
package me.choco.welcome.inventories;

import me.choco.welcome.Welcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerInfoGUI {
	
	Welcome plugin;
	
	public PlayerInfoGUI(Welcome plugin){
		this.plugin = plugin;
	}
	
	public void openGUI(Player player, Player targetPlayer){
		// The title is the target's name in green.
		Inventory playerGUI = Bukkit.createInventory(null, 9, ChatColor.GREEN + targetPlayer.getName());
		
		// Statistics are read only when the screen opens, so the icons stay a snapshot while it is
		// open.
		ItemStack killsIcon = createItem(Material.DIAMOND_SWORD, (short) 0, ChatColor.GREEN+"Kills: "+ChatColor.AQUA+targetPlayer.getStatistic(Statistic.PLAYER_KILLS));
		ItemStack deathsIcon = createItem(Material.SKULL_ITEM, (short) 0, ChatColor.RED+"Deaths: "+ChatColor.AQUA+targetPlayer.getStatistic(Statistic.DEATHS));
		// Unnamed placeholder, never placed in the inventory without an economy.
		ItemStack balanceIcon = new ItemStack(Material.GOLD_INGOT);
		
		// Vault may be present with no economy behind it, so the economy itself is checked.
		if(plugin.economy != null){
			balanceIcon = createItem(Material.GOLD_INGOT, (short) 0, ChatColor.GOLD+"Balance: "+ChatColor.AQUA+plugin.economy.getBalance(targetPlayer));
		}
		
		//Quirky status icon
		ItemStack statusIcon = new ItemStack(Material.QUARTZ);
		ItemMeta statusMeta = statusIcon.getItemMeta();
		// The muted collection is keyed by UUID string, and bans are checked only when the player
		// is offline, so Muted and Banned never appear together.
		if(targetPlayer.isOnline()){
			if(!plugin.muted.contains(targetPlayer.getUniqueId().toString())) statusMeta.setDisplayName(ChatColor.LIGHT_PURPLE+"Status: "+ChatColor.GREEN+"Online");
			else statusMeta.setDisplayName(ChatColor.LIGHT_PURPLE+"Status: "+ChatColor.GOLD+"Muted");
		}else{
			if(targetPlayer.isBanned()) statusMeta.setDisplayName(ChatColor.LIGHT_PURPLE+"Status: "+ChatColor.DARK_RED+"Banned");
			else statusMeta.setDisplayName(ChatColor.LIGHT_PURPLE+"Status: "+ChatColor.RED+"Offline");
		}
		statusIcon.setItemMeta(statusMeta);
		
		//Sorting out the icon order based on if the server uses an economy or not
		if(plugin.economy != null){
			playerGUI.setItem(1, killsIcon);
			playerGUI.setItem(3, deathsIcon);
			playerGUI.setItem(5, balanceIcon);
			playerGUI.setItem(7, statusIcon);
		}else{
			playerGUI.setItem(2, killsIcon);
			playerGUI.setItem(4, deathsIcon);
			playerGUI.setItem(6, statusIcon);
		}
		
		player.openInventory(playerGUI);
	}
	
	private ItemStack createItem(Material material, short data, String displayName){
		ItemStack item = new ItemStack(material, 1, data);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(displayName);
		// HIDE_ATTRIBUTES keeps attribute lines, such as the sword's damage, out of the tooltip.
		itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		item.setItemMeta(itemMeta);
		return item;
	}
	
}
