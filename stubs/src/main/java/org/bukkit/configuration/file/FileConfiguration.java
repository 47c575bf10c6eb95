// Stand-in for the Bukkit 1.8 API, not the real library: only the members the plugin calls.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Top-level keys of a YAML file; a key that is missing or null falls back to the defaults.
 */
public class FileConfiguration {

	private final Map<String, Object> values = new HashMap<String, Object>();
	private final Map<String, Object> defaults = new HashMap<String, Object>();

	/** Reads the values, and the defaults when that stream is not null. */
	public FileConfiguration(Reader values, InputStream defaults) throws IOException {
		read(values, this.values);
		if(defaults != null){
			read(new InputStreamReader(defaults, StandardCharsets.UTF_8), this.defaults);
		}
	}

	private static void read(Reader reader, Map<String, Object> into) throws IOException {
		try(Reader in = reader){
			Map<String, Object> map = new Yaml().load(in);
			if(map != null){
				into.putAll(map);
			}
		}
	}

	private Object get(String path){
		Object value = values.get(path);
		return value != null ? value : defaults.get(path);
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path){
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}
}
