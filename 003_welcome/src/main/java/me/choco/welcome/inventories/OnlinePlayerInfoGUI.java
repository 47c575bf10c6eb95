/*
 * Builds the same nine-slot player summary menu for online players, either about the viewer or
 * about another online player, and opens it for the viewer. Both methods read kills and deaths
 * directly from the live player statistics. They add a balance from the economy hook when its flag
 * is 1, and set a status name where the last matching check wins. The two methods differ only in
 * whose name titles the menu and whose data fills the items.
 */
package me.choco.welcome.inventories;

import me.choco.welcome.Welcome;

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

public class OnlinePlayerInfoGUI implements Listener {

  /**
   * The viewer is both the subject and the one the menu opens for, so every value comes from p.
   */
  public static void openGUIself(Player p) {
    Inventory playerGUI = Bukkit.createInventory(null, 9, ChatColor.GREEN + p.getName());
    
    ItemStack kills = new ItemStack(Material.DIAMOND_SWORD);
    ItemMeta killsmeta = kills.getItemMeta();
    killsmeta.setDisplayName(ChatColor.GREEN + "Kills: " + ChatColor.AQUA + p.getStatistic(Statistic.PLAYER_KILLS));
    // Hiding attributes keeps the sword's damage and speed lines off its tooltip, leaving only the
    // kills text.
    killsmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
    kills.setItemMeta(killsmeta);
    
    ItemStack deaths = new ItemStack(Material.SKULL_ITEM);
    ItemMeta deathsmeta = deaths.getItemMeta();
    deathsmeta.setDisplayName(ChatColor.RED + "Deaths: " + ChatColor.AQUA + p.getStatistic(Statistic.DEATHS));
    deaths.setItemMeta(deathsmeta);
    
    ItemStack balance = new ItemStack(Material.GOLD_INGOT);
    ItemMeta balmeta = balance.getItemMeta();
    if(Welcome.economyInstalled == 1) {
      balmeta.setDisplayName(ChatColor.GOLD + "Balance: " + ChatColor.AQUA + Welcome.economy.getBalance(p));
    }
    balance.setItemMeta(balmeta);
    
    ItemStack status = new ItemStack(Material.QUARTZ);
    ItemMeta stmeta = status.getItemMeta();
    if(p.isOnline()) {
      stmeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Status: " + ChatColor.GREEN + "Online");
    }
    if(!p.isOnline() && !p.isBanned()) {
      stmeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Status: " + ChatColor.RED + "Offline");
    }
    // This runs after the online check, so Banned replaces Online for a banned player.
    if(p.isBanned()) {
      stmeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Status: " + ChatColor.DARK_RED + "Banned");
    }
    status.setItemMeta(stmeta);

    // Slots run 0 to 8. Four items take slots 1, 3, 5 and 7, and three items take 2, 4 and 6, so
    // there are gaps between items and the row stays centred on slot 4.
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

  /**
   * Unlike the offline variant, the target here is a live Player, so statistics are read without
   * an online guard. The menu title uses the target's name while the menu opens for p.
   */
  public static void openGUIother(Player p, Player op) {
    Inventory playerGUI = Bukkit.createInventory(null, 9, ChatColor.GREEN + op.getName());
    
    ItemStack kills = new ItemStack(Material.DIAMOND_SWORD);
    ItemMeta killsmeta = kills.getItemMeta();
    killsmeta.setDisplayName(ChatColor.GREEN + "Kills: " + ChatColor.AQUA + op.getStatistic(Statistic.PLAYER_KILLS));
    killsmeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
    kills.setItemMeta(killsmeta);
    
    ItemStack deaths = new ItemStack(Material.SKULL_ITEM);
    ItemMeta deathsmeta = deaths.getItemMeta();
    deathsmeta.setDisplayName(ChatColor.RED + "Deaths: " + ChatColor.AQUA + op.getStatistic(Statistic.DEATHS));
    deaths.setItemMeta(deathsmeta);
    
    ItemStack balance = new ItemStack(Material.GOLD_INGOT);
    ItemMeta balmeta = balance.getItemMeta();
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
