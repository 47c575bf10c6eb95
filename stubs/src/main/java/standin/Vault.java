// Stand-in for Vault with an economy plugin behind it, not the real ones: a plugin named Vault
// whose Economy keeps one balance a player in memory, 0 until the money line sets it.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

class Vault extends JavaPlugin implements Economy {

	private final Map<UUID, Double> balances = new HashMap<UUID, Double>();

	void setBalance(OfflinePlayer player, double amount){
		balances.put(player.getUniqueId(), amount);
	}

	@Override
	public double getBalance(OfflinePlayer player){
		Double balance = balances.get(player.getUniqueId());
		return balance == null ? 0 : balance;
	}
}
