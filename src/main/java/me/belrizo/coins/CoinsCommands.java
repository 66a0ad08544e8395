/*
 * Handles the coins command and keeps each player's balance in plugins/2-Coins/Coins.yml under the
 * key "<name>.coins". onCommand picks a branch by argument count and passes a name and an amount
 * to the balance methods. Each of those methods loads the whole file, changes or reads one entry
 * and saves straight back, so no balance is held in memory between calls. Message prefixes come
 * from the plugin fields that FileManager.readConfig fills.
 */
package me.belrizo.coins;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CoinsCommands implements CommandExecutor {
	private Main plugin;
	
	public CoinsCommands(Main plugin) {
		this.plugin = plugin;
		
	}
	
/**
 * Always returns true, so Bukkit never shows its own usage text; unknown subcommands, other
 * argument counts and missing permissions end without a message.
 */
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if (args.length == 0){
		// A name with no entry in the file reads as 0.
		sender.sendMessage(plugin.coins + "§6Du hast §c" + this.getCoins(sender.getName()) + " §6Coins");
	}else if (args.length == 1){
		if (args[0].equalsIgnoreCase("ahelp") && sender.hasPermission("coins.ahelp")){
			// Runs for i = 1 to 14, so 14 blank lines go out before the help block.
			for(int i = 1; i != 15;i++){
				sender.sendMessage(" ");
			}
			sender.sendMessage("§8[]§7---------------" + plugin.coins + "§7---------------§8[]");
			sender.sendMessage("§6» /Coins - Coin(s) anzeigen");
			sender.sendMessage("§6» /Coins add <Spieler> <Coins> - Coin(s) geben");
			sender.sendMessage("§6» /Coins set <Spieler> <Coins> - Coin(s) setzen");
			sender.sendMessage("§6» /Coins rem <Spieler> <Coins> - Coin(s) wegnehmen");
			sender.sendMessage("§8[]§7---------------" + plugin.coins + "§7---------------§8[]");
			return true;
		}
	}else if(args.length == 3) {
		// Each branch checks its own permission and subcommand, so at most one of them runs for a
		// given args[0].
		try {
		if ( sender.hasPermission("coins.add") && args[0].equalsIgnoreCase("add") ) {
			String target = args[1];
			// Null when the target is not online; the balance is still changed under args[1] as
			// typed, and only the notice to the player is skipped.
			Player player = Bukkit.getPlayer(args[1]);
			// A non-numeric amount such as "abc" throws here and lands in the catch below before
			// any balance changes.
			Integer amount = Integer.valueOf(args[2]);
			this.addCoins(target, amount);
			sender.sendMessage(plugin.coins + "§7Spieler §e" + target + " §7hat soeben §e" + amount + " Coin(s) §7erhalten.");
			if (player != null) {
				player.sendMessage(plugin.coins + "§7Du hast soeben §e" + amount + " §6Coin(s) §7erhalten.");
			}
		}
		// Short-circuiting means the amount is parsed only once the permission and "rem" match; a
		// balance below the amount skips the branch with no message.
		if (sender.hasPermission("coins.rem") && args[0].equalsIgnoreCase("rem") && hasEnoughCoins(args[1], Integer.valueOf(args[2]))) {
			String target = args[1];
			Player player = Bukkit.getPlayer(args[1]);
			Integer amount = Integer.valueOf(args[2]);
			this.removeCoins(target, amount);
			sender.sendMessage(plugin.coins + "§7Spieler §e" + target + " §7wurden soeben §e" + amount + " Coin(s) §7abgezogen.");
			if (player != null) {
				player.sendMessage(plugin.coins + "§7Dir wurden soeben §e" + amount + " §6Coin(s) §7abgezogen.");
			}
		}
		if(sender.hasPermission("coins.set") && args[0].equalsIgnoreCase("set")) {
			String target = args[1];
			Player player = Bukkit.getPlayer(args[1]);
			Integer amount = Integer.valueOf(args[2]);
			this.setCoins(target, amount);
			sender.sendMessage(plugin.coins + "§7Spieler §e" + target + " §7wurden soeben §e" + amount + " Coin(s) §7gesetzt.");
			if (player != null) {
				player.sendMessage(plugin.coins + "§7Deine Coins wurden auf §e" + amount + " §6Coin(s) §7gesetzt.");
			}
		}
		} catch (NumberFormatException e) {
			// Echoes the subcommand as typed, e.g. "/Coins add <Spieler> <Coins>".
			sender.sendMessage(plugin.verwendung + "/Coins " + args[0] + " <Spieler> <Coins>");
		}
	}	
	return true;
}



public Integer getCoins(String name){
	File file = new File("plugins/2-Coins", "Coins.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	int coins = cfg.getInt(name + ".coins");
	return coins;
	
	
}
public void addCoins(String name, int amount){
	File file = new File("plugins/2-Coins", "Coins.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	// Missing entries start at 0, so adding 10 to an unknown name stores 10.
	int coins = cfg.getInt(name + ".coins");
	
	coins =coins + amount;
	cfg.set(name + ".coins", coins);
	try{
	cfg.save(file);
 }catch(IOException e){
	e.printStackTrace();
}
}
public void removeCoins(String name, int amount){
	File file = new File("plugins/2-Coins", "Coins.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	int coins = cfg.getInt(name + ".coins");
	
	// No lower bound here; onCommand checks hasEnoughCoins before calling this.
	coins =coins - amount;
	cfg.set(name + ".coins", coins);
	try{
	cfg.save(file);
 }catch(IOException e){
	e.printStackTrace();
}
}
public void setCoins(String name, int amount){
	File file = new File("plugins/2-Coins", "Coins.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	cfg.set(name + ".coins", amount);
	try{
	cfg.save(file);
 }catch(IOException e){
	e.printStackTrace();
}
}
public boolean hasEnoughCoins(String name, int amount){
	File file = new File("plugins/2-Coins", "Coins.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	int coins = cfg.getInt(name + ".coins");
	
	// Equal balances count as enough: with 5 coins, 5 passes and 6 fails.
	if (coins >= amount){
		return true;
	}
	return false;
}
}
