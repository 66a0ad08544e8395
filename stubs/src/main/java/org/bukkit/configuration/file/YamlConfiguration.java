// Stand-in for the Bukkit API, not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// Malformed YAML makes load throw, whereas Bukkit catches it, logs the problem and
			// returns an empty configuration.
			if (file.isFile() && new Yaml().load(Files.readString(file.toPath())) instanceof Map data) {
				config.root.putAll(data);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}
}
