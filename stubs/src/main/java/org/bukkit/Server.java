// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public interface Server {

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	Collection<? extends Player> getOnlinePlayers();

	/** The online player of that name, else the one whose name starts with it. */
	Player getPlayer(String name);

	/** To every online player and the console. */
	void broadcastMessage(String message);

	/** To the online players holding the permission and the console. */
	void broadcast(String message, String permission);

	PluginCommand getPluginCommand(String name);

	/** Runs a command line without its slash, as typed by the sender. */
	boolean dispatchCommand(CommandSender sender, String commandLine);
}
