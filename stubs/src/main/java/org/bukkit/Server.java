// Stand-in for the Bukkit server, not the real one.
package org.bukkit;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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

/**
 * Run in the server folder with this jar and the plugin's on the class path: enables the plugin
 * of plugin.yml, then runs each console line as a command. "Name: line" runs it as that player,
 * who is online from then on; "stop" or the end of input disables the plugin.
 */
public class Server implements PluginManager {
	final Map<String, Player> players = new HashMap<>();
	final Map<String, PluginCommand> commands = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	/** Holds every permission. */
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
		System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		Server server = Bukkit.server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put(name.toString(), new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner input = new Scanner(System.in, StandardCharsets.UTF_8);
		Pattern asPlayer = Pattern.compile("(\\w+): *(.*)");
		while (input.hasNextLine()) {
			String line = input.nextLine().trim();
			if (line.equals("stop")) {
				break;
			}
			CommandSender sender = server.console;
			Matcher player = asPlayer.matcher(line);
			if (player.matches()) {
				sender = server.players.computeIfAbsent(player.group(1), Player::new);
				line = player.group(2);
			}
			if (!line.isEmpty()) {
				server.dispatch(sender, line.replaceFirst("^/", "").split(" +"));
			}
		}
		plugin.onDisable();
	}

	void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = getPluginCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while running this command.");
		}
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
}
