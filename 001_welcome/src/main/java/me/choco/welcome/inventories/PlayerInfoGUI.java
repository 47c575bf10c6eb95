/*
 * Builds a view-only nine-slot inventory showing a player's kill and death statistics, either for
 * the viewer or for another online player. Welcome.onInventoryClick cancels clicks on these icons
 * by their material and coloured name prefix, so those prefixes here must stay as they are for the
 * icons to stay in place.
 */
package me.choco.welcome.inventories;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerInfoGUI implements Listener {
	
	public static void openGUIself(Player player) {
		// The title is the player's name in green, so each player's panel is titled differently.
		Inventory playerGUI = Bukkit.createInventory(null, 9, ChatColor.GREEN + player.getName());
		
		ItemStack Kills = new ItemStack(Material.DIAMOND_SWORD);
		
			ItemMeta KillsMeta = Kills.getItemMeta();
				// The count is read once when the panel is built, so an open panel keeps its old
				// number; for example 3 kills gives a green "Kills: " followed by an aqua "3".
				KillsMeta.setDisplayName(ChatColor.GREEN + "Kills: " + ChatColor.AQUA + player.getStatistic(Statistic.PLAYER_KILLS));
				// Hides the sword's attribute lines so the tooltip shows only the name.
				KillsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
			Kills.setItemMeta(KillsMeta);
		
			ItemStack Deaths = new ItemStack(Material.SKULL_ITEM);
			
				ItemMeta DeathsMeta = Deaths.getItemMeta();
					DeathsMeta.setDisplayName(ChatColor.RED + "Deaths: " + ChatColor.AQUA + player.getStatistic(Statistic.DEATHS));
				Deaths.setItemMeta(DeathsMeta);
			
			// Slots 2 and 6 of 0 to 8 sit symmetrically around the middle slot.
			playerGUI.setItem(2, Kills);
			playerGUI.setItem(6, Deaths);
		
		player.openInventory(playerGUI);
	}
	
	public static void openGUIother(Player player, Player targetPlayer) {
		// Same layout as openGUIself, but the title and statistics come from targetPlayer while
		// the inventory opens for player.
		Inventory playerGUI = Bukkit.createInventory(null, 9, ChatColor.GREEN + targetPlayer.getName());
		
		ItemStack Kills = new ItemStack(Material.DIAMOND_SWORD);
		
		ItemMeta KillsMeta = Kills.getItemMeta();
		KillsMeta.setDisplayName(ChatColor.GREEN + "Kills: " + ChatColor.AQUA + targetPlayer.getStatistic(Statistic.PLAYER_KILLS));
		KillsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
	Kills.setItemMeta(KillsMeta);

	ItemStack Deaths = new ItemStack(Material.SKULL_ITEM);

	ItemMeta DeathsMeta = Deaths.getItemMeta();
	DeathsMeta.setDisplayName(ChatColor.RED + "Deaths: " + ChatColor.AQUA + targetPlayer.getStatistic(Statistic.DEATHS));
Deaths.setItemMeta(DeathsMeta);

playerGUI.setItem(2, Kills);
playerGUI.setItem(6, Deaths);

player.openInventory(playerGUI);
	}

}
