// Stand-in for the Bukkit API, not the real server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** An online player who is no operator: he holds no permission. */
public class Player implements CommandSender {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String name) {
		return false;
	}
}
