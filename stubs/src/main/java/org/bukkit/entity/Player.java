// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.Statistic;

public interface Player extends HumanEntity, OfflinePlayer {

	/** Runs a command line without its slash, as if the player typed it. */
	boolean performCommand(String command);

	void playSound(Location location, Sound sound, float volume, float pitch);

	Location getLocation();

	int getStatistic(Statistic statistic);
}
