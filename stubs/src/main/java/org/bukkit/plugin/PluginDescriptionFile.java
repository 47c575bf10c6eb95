// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says: name, version, main class and commands. */
public class PluginDescriptionFile {

	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream){
		this.map = new Yaml().load(stream);
	}

	public String getName(){
		return String.valueOf(map.get("name"));
	}

	public String getVersion(){
		return String.valueOf(map.get("version"));
	}

	public String getMain(){
		return String.valueOf(map.get("main"));
	}

	/** Each command's name with its usage and aliases. */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands(){
		Object commands = map.get("commands");
		return commands == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) commands;
	}
}
