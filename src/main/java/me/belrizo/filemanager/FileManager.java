/*
 * Stores the plugin's three chat prefixes in plugins/2-Coins/Config.yml and copies them onto
 * Main's instance fields. setStandardConfig must run before readConfig so every key exists, and
 * readConfig needs Main.getInstance() already set; it turns '&' codes into section-sign colors.
 */
package me.belrizo.filemanager;

import java.io.File;
import java.io.IOException;

import me.belrizo.coins.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	public static File getConfigFile(){
		return new File("plugins/2-Coins", "Config.yml");
	}
	public static FileConfiguration getConfigFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getConfigFile());
	}
	public static void setStandardConfig() {

		FileConfiguration cfg = getConfigFileConfiguration();
	
		// With copyDefaults on, save writes the defaults for absent keys while keeping values
		// already in the file.
		cfg.options().copyDefaults(true);
		
		
		// Prefixe
		
		cfg.addDefault("coins", "&8[&6COINS&8]");
		cfg.addDefault("verwendung", "&8[&a!&8] &9Bitte verwende:&6");
		cfg.addDefault("noPerm", "&cDu hast keinen Zugriff auf diesen Befehl!");
		
		try {
			cfg.save(getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void readConfig(){
		FileConfiguration cfg = getConfigFileConfiguration();
		// For the default, "&8[&6COINS&8]" becomes "§8[§6COINS§8] §r"; the trailing reset keeps
		// the prefix color off the message text.
		Main.getInstance().coins = ChatColor.translateAlternateColorCodes('&', cfg.getString("coins")) + " §r";
		Main.getInstance().verwendung = ChatColor.translateAlternateColorCodes('&', cfg.getString("verwendung")) + " §r";
		Main.getInstance().noPerm = ChatColor.translateAlternateColorCodes('&', cfg.getString("noPerm"));
		
	}
}
