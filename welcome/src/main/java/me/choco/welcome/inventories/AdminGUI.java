/*
 * Builds a one-row admin menu with ban and kick icons and a HideLogins toggle icon, then opens it
 * for a given player. The icons are built once per instance and reused on every open. Only the
 * toggle depends on the plugin's state, which is read at open time.
 */
package me.choco.welcome.inventories;

import me.choco.welcome.Welcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AdminGUI {
	
	Welcome plugin;
	
	public AdminGUI(Welcome plugin){
		this.plugin = plugin;
	}

	//Item creating lines
	public ItemStack hideLoginsTrueIcon = createItem(Material.WOOL, (short) 5, ChatColor.GRAY+"HideLogins: "+ChatColor.GREEN+"TRUE");
	/**
	 * Field initializers run before the constructor body, and createItem uses no plugin state, so
	 * building these icons there is fine.
	 */
	public ItemStack hideLoginsFalseIcon = createItem(Material.WOOL, (short) 14, ChatColor.GRAY+"HideLogins: "+ChatColor.RED+"FALSE");
	public ItemStack banIcon = createItem(Material.BARRIER, (short) 0, ChatColor.RED+"Ban Player");
	public ItemStack kickIcon = createItem(Material.FEATHER, (short) 0, ChatColor.YELLOW+"Kick Player");
	
	//The method to open the GUI for the respective Player
	public void openGUI(Player player){
		// A null holder and size 9 give a single row, and the icons go in slots 2, 4 and 6 with
		// gaps between them.
		Inventory adminGUI = Bukkit.createInventory(null, 9, ChatColor.RED+"Admin Interface");
		adminGUI.setItem(2, banIcon);
		adminGUI.setItem(6, kickIcon);
		
		// hideLogins is read on each open, so the toggle shows the current value.
		if(plugin.hideLogins){ adminGUI.setItem(4, hideLoginsTrueIcon); }
		else{ adminGUI.setItem(4, hideLoginsFalseIcon); }
		
		player.openInventory(adminGUI);
	}
	
	//A basic method to create ItemStacks as well as set their name
	private ItemStack createItem(Material material, short data, String displayName){
		ItemStack item = new ItemStack(material, 1, data);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(displayName);
		item.setItemMeta(itemMeta);
		return item;
	}

}
