// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command declared in plugin.yml. It runs its executor, the owning plugin's onCommand until one
 * is set, and sends the usage line when that returns false.
 */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name, String usage, List<String> aliases, JavaPlugin owner){
		super(name, usage, aliases);
		this.executor = owner;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args){
		boolean success = executor.onCommand(sender, this, label, args);
		if(!success && getUsage() != null){
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return success;
	}
}
