// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Static access to the one running server.
 */
public final class Bukkit {

	private static Server server;

	private Bukkit(){
	}

	public static Server getServer(){
		return server;
	}

	public static void setServer(Server server){
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}

	public static Collection<? extends Player> getOnlinePlayers(){
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name){
		return server.getPlayer(name);
	}

	public static void broadcastMessage(String message){
		server.broadcastMessage(message);
	}

	public static void broadcast(String message, String permission){
		server.broadcast(message, permission);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title){
		return new Inventory(size, title);
	}
}
