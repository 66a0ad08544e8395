// Stand-in for the Bukkit server, not the real one.
package org.bukkit;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager {
	static final Pattern PLAYER = Pattern.compile("(\\w+): *(.*)");
	final Map<String, Player> players = new HashMap<>();
	final Map<String, PluginCommand> commands = new HashMap<>();
	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, UTF_8));
		Server server = Bukkit.server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<?, ?>) description.get("commands")).keySet().forEach(name -> server.commands.put((String) name, new PluginCommand()));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		Scanner input = new Scanner(System.in, UTF_8);
		for (String line; input.hasNextLine() && !(line = input.nextLine().trim()).equals("stop");) {
			CommandSender sender = server.console;
			Matcher player = PLAYER.matcher(line);
			if (player.matches()) {
				// A player exists from his first line on and never quits. There is no join or quit
				// as on Bukkit.
				sender = server.players.computeIfAbsent(player.group(1), Player::new);
				line = player.group(2);
			}
			String[] words = line.replaceFirst("^/", "").split(" +");
			PluginCommand command = server.getPluginCommand(words[0].toLowerCase());
			if (command == null) {
				sender.sendMessage("Unknown command: " + words[0]);
			} else try {
				// The boolean result is ignored here, whereas Bukkit sends the command's usage
				// message when the executor returns false.
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				e.printStackTrace();
				sender.sendMessage("An internal error occurred while running this command.");
			}
		}
		plugin.onDisable();
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * Listeners are discarded, so no events ever reach the plugin, unlike on Bukkit.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
	}
}
