// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	String getName();

	UUID getUniqueId();

	boolean isOnline();

	boolean isBanned();

	boolean hasPlayedBefore();
}
