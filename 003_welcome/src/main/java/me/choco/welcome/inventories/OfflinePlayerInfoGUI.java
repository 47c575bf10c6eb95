/*
 * Builds a one-row, nine-slot menu that describes another player who may be offline, and opens it
 * for the viewing player. Kills, deaths, an optional economy balance and a status badge are each
 * made as a named item. The items are then placed in alternating slots, and the layout depends on
 * whether the economy flag is set.
 */
package me.choco.welcome.inventories;

import me.choco.welcome.Welcome;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OfflinePlayerInfoGUI implements Listener {
  
  /**
   * The inventory has no holder and its title is the target's name in green. Kill and death counts
   * show "Unknown" unless the target is online at the moment of the call.
   */
  public static void openGUIother(Player p, OfflinePlayer op) {
    Inventory playerGUI = Bukkit.createInventory(null, 9, ChatColor.GREEN + op.getName());
    
    ItemStack kills = new ItemStack(Material.DIAMOND_SWORD);
    ItemMeta killsmeta = kills.getItemMeta();
    // Statistics can only be read from an online player; getPlayer() is null for an offline one.
    killsmeta.setDisplayName(ChatColor.GREEN + "Kills: " + ChatColor.AQUA + (op.isOnline() ? op.getPlayer().getStatistic(Statistic.PLAYER_KILLS) : "Unknown"));
    killsmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
    kills.setItemMeta(killsmeta);
    
    ItemStack deaths = new ItemStack(Material.SKULL_ITEM);
    ItemMeta deathsmeta = deaths.getItemMeta();
    deathsmeta.setDisplayName(ChatColor.RED + "Deaths: " + ChatColor.AQUA + (op.isOnline() ? op.getPlayer().getStatistic(Statistic.DEATHS) : "Unknown"));
    deaths.setItemMeta(deathsmeta);
    
    ItemStack balance = new ItemStack(Material.GOLD_INGOT);
    ItemMeta balmeta = balance.getItemMeta();
    // The balance item is named only when the economy flag equals 1, which matches the layout
    // below: that item is placed only in the same case.
    if(Welcome.economyInstalled == 1) {
      balmeta.setDisplayName(ChatColor.GOLD + "Balance: " + ChatColor.AQUA + Welcome.economy.getBalance(op));
    }
    balance.setItemMeta(balmeta);
    
    ItemStack status = new ItemStack(Material.QUARTZ);
    ItemMeta stmeta = status.getItemMeta();
    if(op.isOnline() == true) {
      stmeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Status: " + ChatColor.GREEN + "Online");
    }
    if(op.isOnline() == false && op.isBanned() == false) {
      stmeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Status: " + ChatColor.RED + "Offline");
    }
    // This check runs last, so a banned target shows Banned even after the online branch has set
    // Online. Offline appears only for a target that is neither online nor banned.
    if(op.isBanned() == true) {
      stmeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Status: " + ChatColor.DARK_RED + "Banned");
    }
    status.setItemMeta(stmeta);

    if(Welcome.economyInstalled == 1) {
      playerGUI.setItem(1, kills);
      playerGUI.setItem(3, deaths);
      playerGUI.setItem(5, balance);
      playerGUI.setItem(7, status);
    }else {
      playerGUI.setItem(2, kills);
      playerGUI.setItem(4, deaths);
      playerGUI.setItem(6, status);    
    }
    
    p.openInventory(playerGUI);
  }
  
}
