// Stand-in for the Bukkit API, not the real server.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote("" + altColorChar) + "(?i)([0-9a-fk-or])", "§$1");
	}
}
