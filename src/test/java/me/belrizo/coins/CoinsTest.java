/*
 * Runs the plugin end to end inside the stub server and checks what it prints and what it writes
 * to disk. Each test first seeds Coins.yml, then passes command lines to Server.main through
 * standard input and compares the captured output, and often the rewritten file, with the expected
 * text. A line of the form 'Name: command' is sent by a player who holds no permission. Every
 * other line comes from the console. Before each test, clean deletes both data files, so no coins
 * or config carry over between tests.
 */
package me.belrizo.coins;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CoinsTest {
	/**
	 * These paths are relative to the working directory, so the test has to run from the directory
	 * where the plugin creates this folder.
	 */
	static final Path DIR = Path.of("plugins/2-Coins"), COINS = DIR.resolve("Coins.yml"), CONFIG = DIR.resolve("Config.yml");

	@BeforeEach
	void clean() throws Exception {
		Files.createDirectories(DIR);
		Files.deleteIfExists(COINS);
		Files.deleteIfExists(CONFIG);
	}

	/**
	 * Server.main wraps whatever System.out is at call time, so its output still lands in out.
	 * System.out is restored in finally so that a failing run does not swallow later output.
	 * System.in stays replaced, but each call sets it anew.
	 */
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			Server.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		return out.toString(UTF_8);
	}

	/** Compares the replies between the enable and disable lines, colour codes left out. */
	static void assertReplies(String replies, String... lines) throws Exception {
		// The regex drops each section sign together with the character after it, so
		// '§8[§6COINS§8] §r§a' becomes '[COINS] '.
		assertEquals("[COINS] Das Plugin wurde aktiviert.\n" + replies + "[COINS] Das Plugin wurde deaktiviert!\n", run(lines).replaceAll("§.", ""));
	}

	/**
	 * This is the same block-style YAML the stub's save dumps, so it serves both as seed data and
	 * as the expected file contents.
	 */
	static String alex(int coins) {
		return "Alex:\n  coins: " + coins + "\n";
	}

	@Test
	void enableWritesDefaultsAndKeepsAnEditedPrefix() throws Exception {
		String lines = "§8[§6COINS§8] §r§aDas Plugin wurde aktiviert.\n§8[§6COINS§8] §r§cDas Plugin wurde deaktiviert!\n";
		assertEquals(lines, run("stop"));
		String config = "coins: '&8[&6COINS&8]'\nverwendung: '&8[&a!&8] &9Bitte verwende:&6'\nnoPerm: '&cDu hast keinen Zugriff auf diesen Befehl!'\n";
		assertEquals(config, Files.readString(CONFIG));
		// Only the prefix key is kept. The two missing keys must be refilled with their defaults
		// while the edited value survives.
		Files.writeString(CONFIG, "coins: '&8[&6MÜNZEN&8]'\n");
		// With no lines at all, the end of input alone ends the loop, just as 'stop' did above.
		assertEquals(lines.replace("COINS", "MÜNZEN"), run());
		assertEquals(config.replace("COINS", "MÜNZEN"), Files.readString(CONFIG));
	}

	@Test
	void balance() throws Exception {
		Files.writeString(COINS, alex(7));
		// Bob has no entry, so his balance reads as 0. The form with the leading slash reaches the
		// command too.
		assertReplies("[Alex] [COINS] Du hast 7 Coins\n[Bob] [COINS] Du hast 0 Coins\n", "Alex: coins", "Bob: /coins");
	}

	@Test
	void add() throws Exception {
		Files.writeString(COINS, alex(1));
		assertReplies("[Alex] [COINS] Du hast 1 Coins\n[COINS] Spieler Alex hat soeben 5 Coin(s) erhalten.\n[Alex] [COINS] Du hast soeben 5 Coin(s) erhalten.\n"
				+ "[COINS] Spieler Bob hat soeben 2 Coin(s) erhalten.\n", "Alex: coins", "coins add Alex 5", "coins add Bob 2");
		// Bob's new entry follows Alex's because the stub keeps insertion order.
		assertEquals(alex(6) + "Bob:\n  coins: 2\n", Files.readString(COINS));
	}

	@Test
	void remRefusesMoreThanTheBalance() throws Exception {
		Files.writeString(COINS, alex(3));
		// Removing 4 from a balance of 3 draws no reply and changes nothing. The second line then
		// empties the balance to 0.
		assertReplies("[Alex] [COINS] Du hast 3 Coins\n[COINS] Spieler Alex wurden soeben 3 Coin(s) abgezogen.\n[Alex] [COINS] Dir wurden soeben 3 Coin(s) abgezogen.\n",
				"Alex: coins", "coins rem Alex 4", "coins rem Alex 3");
		assertEquals(alex(0), Files.readString(COINS));
	}

	@Test
	void set() throws Exception {
		Files.writeString(COINS, alex(3));
		assertReplies("[Alex] [COINS] Du hast 3 Coins\n[COINS] Spieler Alex wurden soeben 8 Coin(s) gesetzt.\n[Alex] [COINS] Deine Coins wurden auf 8 Coin(s) gesetzt.\n",
				"Alex: coins", "coins set Alex 8");
		assertEquals(alex(8), Files.readString(COINS));
	}

	@Test
	void ahelp() throws Exception {
		String ruler = "[]---------------[COINS] ---------------[]\n";
		assertReplies(" \n".repeat(14) + ruler + "» /Coins - Coin(s) anzeigen\n» /Coins add <Spieler> <Coins> - Coin(s) geben\n"
				+ "» /Coins set <Spieler> <Coins> - Coin(s) setzen\n» /Coins rem <Spieler> <Coins> - Coin(s) wegnehmen\n" + ruler, "coins ahelp");
	}

	@Test
	void refusedCommandsReplyNothingAndWriteNothing() throws Exception {
		Files.writeString(COINS, alex(3));
		// None of the player lines draws a reply, not even a permission message. Only one console
		// line draws the add usage text, and the other malformed console lines reply nothing.
		assertReplies("[!] Bitte verwende: /Coins add <Spieler> <Coins>\n", "Alex: coins add Alex 5", "Alex: coins rem Alex 1",
				"Alex: coins set Alex 9", "Alex: coins ahelp", "coins add Alex x", "coins give Alex 5", "coins add Alex", "coins rem");
		assertEquals(alex(3), Files.readString(COINS));
	}
}
