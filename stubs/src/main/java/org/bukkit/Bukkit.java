// Stand-in for the Bukkit API, not the real server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Player getPlayer(String name) {
		// This looks up the exact name only, whereas Bukkit also matches a case-insensitive name
		// prefix.
		return server.players.get(name);
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginManager getPluginManager() {
		return server;
	}
}
