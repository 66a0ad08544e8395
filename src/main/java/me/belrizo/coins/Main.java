package me.belrizo.coins;

import me.belrizo.filemanager.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
public static Main instance;
public String coins;
public String verwendung;
public String noPerm;

/**
 * readConfig must run before the prefix is used; until then coins is null and prints as "null".
 */
public void onEnable(){
	instance = this;
	this.registerCommands();
	// Writes the defaults first so readConfig finds every key.
	FileManager.setStandardConfig();
	FileManager.readConfig();
	
	Bukkit.getConsoleSender().sendMessage(coins + "§aDas Plugin wurde aktiviert.");
	getServer().getPluginManager().registerEvents(this, this);
	
	Bukkit.getPluginManager().registerEvents(this, this);
}
public void onDisable(){
	Bukkit.getConsoleSender().sendMessage(coins + "§cDas Plugin wurde deaktiviert!");
}
private void registerCommands() {
	
	CoinsCommands moneyCMD = new CoinsCommands(this);
	
	getCommand("coins").setExecutor(moneyCMD); 
}
public static Main getInstance() {
	return instance;
}
}
