/*
 * Builds and opens the nine-slot admin inventory whose single icon shows whether hideLogins is
 * set. Clicks on it are handled by Welcome.onInventoryClick, which matches the red title and the
 * exact icon names built here.
 */
package me.choco.welcome.inventories;

import me.choco.welcome.Welcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AdminGUI implements Listener {
	
	public static void openGUI(Player player) {
		
		// A null holder gives an inventory owned by no block or entity; the title is what the
		// click handler compares against.
		Inventory adminGUI = Bukkit.createInventory(null, 9, ChatColor.RED + "Admin Interface");
		
		ItemStack HideLoginsTrue = new ItemStack(Material.WOOL, 1, (short) 5);
		
			ItemMeta TrueMeta = HideLoginsTrue.getItemMeta();
				TrueMeta.setDisplayName(ChatColor.GRAY + "HideLogins: " + ChatColor.GREEN + "TRUE");
			HideLoginsTrue.setItemMeta(TrueMeta);
		
		ItemStack HideLoginsFalse = new ItemStack(Material.WOOL, 1, (short) 14);
		
			ItemMeta FalseMeta = HideLoginsFalse.getItemMeta();
				FalseMeta.setDisplayName(ChatColor.GRAY + "HideLogins: " + ChatColor.RED + "FALSE");
			HideLoginsFalse.setItemMeta(FalseMeta);
		
		// The two checks are exclusive, so slot 4, the middle slot, gets exactly one icon,
		// matching the flag's current value.
		if (Welcome.hideLogins == true) {
			adminGUI.setItem(4, HideLoginsTrue);
		}
		if (Welcome.hideLogins == false) {
			adminGUI.setItem(4, HideLoginsFalse);
		}
		
		
		player.openInventory(adminGUI);
	}

}
