// Stand-in for a player on a Bukkit 1.8 server, not a real one: the console lines set its state,
// and what reaches it is printed under its name.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

class StandInPlayer implements Player {

	private final StandInServer server;
	private final String name;
	private final UUID uniqueId;
	private final Location location;
	private final Map<Statistic, Integer> statistics = new EnumMap<Statistic, Integer>(Statistic.class);
	final Set<String> permissions = new HashSet<String>();
	boolean op;
	boolean online;
	boolean playedBefore;
	Inventory open;

	/** The number-th player named in this run spawns number * 10 blocks east of the origin. */
	StandInPlayer(StandInServer server, String name, int number){
		this.server = server;
		this.name = name;
		// As an offline-mode server derives it
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = new Location(number * 10, 64, 0);
	}

	void incrementStatistic(Statistic statistic){
		statistics.put(statistic, getStatistic(statistic) + 1);
	}

	@Override
	public String getName(){
		return name;
	}

	@Override
	public UUID getUniqueId(){
		return uniqueId;
	}

	@Override
	public boolean isOnline(){
		return online;
	}

	/** This server keeps no ban list. */
	@Override
	public boolean isBanned(){
		return false;
	}

	@Override
	public boolean hasPlayedBefore(){
		return playedBefore;
	}

	@Override
	public void sendMessage(String message){
		server.print(name, message);
	}

	/** An operator holds every permission. */
	@Override
	public boolean hasPermission(String node){
		return op || permissions.contains(node);
	}

	@Override
	public void openInventory(Inventory inventory){
		open = inventory;
		server.print(name, "opens \"" + inventory.getName() + "\"");
		for(int slot = 0; slot < inventory.getSize(); slot++){
			if(inventory.getItem(slot) != null){
				server.print(name, "  " + StandInServer.describe(slot, inventory.getItem(slot)));
			}
		}
	}

	@Override
	public void closeInventory(){
		if(open != null){
			server.print(name, "closes \"" + open.getName() + "\"");
			open = null;
		}
	}

	@Override
	public boolean performCommand(String command){
		return server.dispatchCommand(this, command);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch){
		server.print(name, "hears " + sound + " at " + location + " (volume " + volume + ", pitch " + pitch + ")");
	}

	@Override
	public Location getLocation(){
		return location;
	}

	@Override
	public int getStatistic(Statistic statistic){
		Integer value = statistics.get(statistic);
		return value == null ? 0 : value;
	}
}
