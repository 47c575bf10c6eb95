/*
 * Builds a nine-slot menu titled "Admin Interface" and opens it for the given player, showing the
 * current static Welcome.hideLogins flag as a green TRUE or red FALSE wool item. It only reads
 * that flag and keeps no state between calls.
 */
package me.choco.welcome.utils;

import me.choco.welcome.Welcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventories implements Listener {
	
	@SuppressWarnings("deprecation")
	public static void adminGUI(Player p) {
		/* Server G.U.I */
			/* Inventory */
			Inventory adminGUI = Bukkit.createInventory(null, 9, ChatColor.RED + "Admin Interface");
		
			/* Items */
			ItemStack hideLoginsTrue = new ItemStack(Material.WOOL, 1, (short)5);
			// getItemMeta hands back a copy, so the display name only reaches the item once
			// setItemMeta stores it back.
			ItemMeta hideLoginsTrueMeta = hideLoginsTrue.getItemMeta();
			hideLoginsTrueMeta.setDisplayName(ChatColor.GRAY + "HideLogins: " + ChatColor.GREEN + "TRUE");
			hideLoginsTrue.setItemMeta(hideLoginsTrueMeta);
			
			/* Items */
			ItemStack hideLoginsFalse = new ItemStack(Material.WOOL, 1, (short)14);
			ItemMeta hideLoginsFalseMeta = hideLoginsFalse.getItemMeta();
			hideLoginsFalseMeta.setDisplayName(ChatColor.GRAY + "HideLogins: " + ChatColor.RED + "FALSE");
			hideLoginsFalse.setItemMeta(hideLoginsFalseMeta);
			
			/* Insert Items to Inventory */
			if(Welcome.hideLogins)
				adminGUI.setItem(4, hideLoginsTrue);
			// The two checks on the same flag are exclusive, so exactly one item fills slot 4, the
			// middle of slots 0–8.
			if(!Welcome.hideLogins)
				adminGUI.setItem(4, hideLoginsFalse);
			
			/* open inv */
			p.openInventory(adminGUI);
		}
		
	}
