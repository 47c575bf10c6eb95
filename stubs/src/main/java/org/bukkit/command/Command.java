// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.command;

import java.util.List;

public abstract class Command {

	private final String name;
	private final String usage;
	private final List<String> aliases;

	protected Command(String name, String usage, List<String> aliases){
		this.name = name;
		this.usage = usage;
		this.aliases = aliases;
	}

	/** Runs the command under the label the sender typed. */
	public abstract boolean execute(CommandSender sender, String label, String[] args);

	public String getName(){
		return name;
	}

	public String getUsage(){
		return usage;
	}

	public List<String> getAliases(){
		return aliases;
	}
}
