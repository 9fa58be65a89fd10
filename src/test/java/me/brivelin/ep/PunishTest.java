/*
 * Starts the plug-in from target/classes in a fresh ConsoleServer before each test, with a
 * temporary plugins folder and a config.yml that already holds one owner's value. Each test then
 * drives it only through console lines and checks the printed output, the saved config or the stub
 * players' state. start must run first, because the server constructor enables the plug-in, which
 * reads and rewrites that file. Player changes and messages reach the tests as console lines
 * because the stubs print them to System.out, which type captures.
 */
package me.brivelin.ep;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.WeatherType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;
import standin.ConsoleServer;

/** Loads the plug-in as the stand-in server does, with Alice and Bob online, and types commands at its console. */
class PunishTest {
	/**
	 * JUnit gives each test a new empty folder, so no config or player state carries over between
	 * tests.
	 */
	@TempDir
	Path plugins;
	Path config;
	ConsoleServer server;
	Player alice;

	@BeforeEach
	void start() throws Exception {
		// The tests expect the plug-in's data folder to be named ExtremePunish, the name the
		// server takes from plugin.yml.
		config = plugins.resolve("ExtremePunish/config.yml");
		Files.createDirectories(config.getParent());
		// Written before the server exists so that enabling reads this owner's value; the enable
		// test checks that it survives.
		Files.writeString(config, "desc-blind: Owner's text\n");
		// Players get x equal to 10 times their order, so Alice stands at 0, 64, 0 and Bob at 10,
		// 64, 0, which the explode test relies on.
		server = new ConsoleServer(new File("target/classes"), plugins.toFile(), "Alice", "Bob");
		alice = server.getPlayer("alice");
	}

	/** Types the lines at the console and returns what was printed. */
	List<String> type(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stubs report with System.out.println, so swapping the stream catches their output;
		// UTF-8 keeps the section sign intact.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			// Restored in finally so that a failing command leaves later output uncaptured.
			System.setOut(console);
		}
		return printed.toString(StandardCharsets.UTF_8).lines().toList();
	}

	@Test
	void enableKeepsOwnerValuesAndWritesMissingDefaults() throws Exception {
		Map<String, Object> written = new Yaml().load(Files.readString(config));
		assertEquals("Owner's text", written.get("desc-blind"));
		assertEquals("&cSorry! I can't do this action!", written.get("msg-deny"));
		// The test expects each missing default to be written and the file's value kept; dotted
		// paths such as spam.msg1 land in one nested section, here with 8 keys.
		assertEquals(24, written.size());
		assertEquals(8, ((Map<?, ?>) written.get("spam")).size());
	}

	@Test
	void menuAndHelp() throws Exception {
		List<String> menu = type("/punish");
		// dispatch strips the leading slash, so /punish and punish reach the same command.
		assertEquals(19, menu.size());
		assertEquals("\u00a7e\u00a7m+----------+\u00a76 Extreme Punishment \u00a7e\u00a7m+----------+", menu.get(0));
		assertEquals("\u00a7e/punish <player> reset <punishment>", menu.get(2));
		assertEquals("\u00a7e        blind \u00a76Owner's text", menu.get(6));
		assertEquals("\u00a7e        kill \u00a76Kills the player", menu.get(17));
		List<String> help = type("punish help");
		// Help repeats the first 15 menu lines, then ends with the menu's last line.
		assertEquals(menu.subList(0, 15), help.subList(0, 15));
		assertEquals(List.of(menu.get(18)), help.subList(15, help.size()));
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		// SnakeYAML single-quotes a string that starts with &, since a bare & would begin an
		// anchor; the swapped &aDone comes back as section-sign a.
		Files.writeString(config, Files.readString(config).replace("'&cPlugin reloaded'", "'&aDone'"));
		assertEquals(List.of("\u00a7aDone"), type("punish reload"));
	}

	@Test
	void refusalsAndMissingArguments() throws Exception {
		// Stub players hold no permission, so Alice is refused; the usage line is what dispatch
		// prints from plugin.yml when onCommand returns false.
		assertEquals(List.of("[Alice] message: \u00a7cYou don't have the right permission nodes.", "[Alice] message: /punish <player> <punishment>"),
				type("as Alice punish Bob blind"));
		assertNull(server.getPlayer("Bob").getPotionEffect(PotionEffectType.BLINDNESS));
		// The console holds every permission, so these lines reach the plug-in's own argument
		// checks.
		assertEquals(List.of("\u00a7cThe target is not online", "\u00a7eSpecify a punishment", "\u00a7e/punish <player> reset <punishment>"),
				type("punish nobody blind", "punish Alice", "punish Alice reset"));
		assertEquals(List.of(), type("punish Alice dance", "punish Alice reset dance"));
	}

	@Test
	void potionEffectsAndTheirResets() throws Exception {
		type("punish Alice blind", "punish Alice tired");
		// PotionEffect is a record, so equality compares type, duration in ticks and amplifier;
		// tired gives amplifier 1 to both slowing effects.
		assertEquals(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, 0), alice.getPotionEffect(PotionEffectType.BLINDNESS));
		assertEquals(new PotionEffect(PotionEffectType.SLOW, 1000000, 1), alice.getPotionEffect(PotionEffectType.SLOW));
		assertEquals(new PotionEffect(PotionEffectType.SLOW_DIGGING, 1000000, 1), alice.getPotionEffect(PotionEffectType.SLOW_DIGGING));
		type("punish Alice reset blind", "punish Alice reset tired");
		assertNull(alice.getPotionEffect(PotionEffectType.BLINDNESS));
		assertNull(alice.getPotionEffect(PotionEffectType.SLOW));
		assertNull(alice.getPotionEffect(PotionEffectType.SLOW_DIGGING));
	}

	@Test
	void velocityKeepsHorizontalMotion() throws Exception {
		alice.setVelocity(new Vector(1, 0, 2));
		type("punish Alice launch");
		// Only y changes: (1, 0, 2) becomes (1, 10, 2), and reset sets y back to 0.
		assertEquals(new Vector(1, 10, 2), alice.getVelocity());
		type("punish Alice reset launch");
		assertEquals(new Vector(1, 0, 2), alice.getVelocity());
		type("punish Alice heavy");
		assertEquals(new Vector(1, -10, 2), alice.getVelocity());
		type("punish Alice reset heavy");
		assertEquals(new Vector(1, 0, 2), alice.getVelocity());
	}

	@Test
	void weatherAndTimeAndTheirResets() throws Exception {
		type("punish Alice rain", "punish Alice night");
		assertEquals(WeatherType.DOWNFALL, alice.getPlayerWeather());
		// Night fixes Alice's clock at 18000 instead of offsetting the world's; the stub's reset
		// gives 0 and relative again.
		assertEquals(18000, alice.getPlayerTimeOffset());
		assertFalse(alice.isPlayerTimeRelative());
		type("punish Alice reset rain", "punish Alice reset night");
		assertNull(alice.getPlayerWeather());
		assertEquals(0, alice.getPlayerTimeOffset());
		assertTrue(alice.isPlayerTimeRelative());
	}

	@Test
	void starvePumpkinAndFakeOp() throws Exception {
		type("punish Alice starve", "punish Alice pumpkin");
		assertEquals(0, alice.getFoodLevel());
		// The stub inventory starts empty, so exactly one pumpkin stack is expected.
		assertArrayEquals(new ItemStack[] { new ItemStack(Material.PUMPKIN, 1) }, alice.getInventory().getContents());
		assertEquals(List.of("[Alice] message: \u00a77\u00a7o[Server:\u00a77\u00a7o: Opped Alice\u00a77\u00a7o]",
				"[Alice] message: \u00a77\u00a7o[Server:\u00a77\u00a7o: De-opped Alice\u00a77\u00a7o]"), type("punish Alice fakeop", "punish Alice fakedeop"));
	}

	@Test
	void explodeAtThePlayer() throws Exception {
		assertEquals(List.of("[world] explosion at 0.0, 64.0, 0.0, power 10.0, setFire false, breakBlocks false"), type("punish Alice explode"));
	}

	@Test
	void spamSendsEveryMessageTranslated() throws Exception {
		List<String> spam = type("punish Alice spam");
		// 107 lines: the repeated message 100 times plus seven others, the last reporting the
		// count.
		assertEquals(107, spam.size());
		assertEquals(100, spam.stream().filter(line -> line.equals("[Alice] message: \u00a76\u00a7lWHAT ARE YOU DOING???")).count());
		assertEquals("[Alice] message: \u00a72Troll! :]", spam.get(104));
		assertEquals("[Alice] message: \u00a76100 spam messages was sent to you! >:D", spam.get(106));
	}

	@Test
	void killOnceThenDeny() throws Exception {
		type("punish Alice kill");
		assertTrue(alice.isDead());
		// A second kill on the same player is refused with msg-deny, printed on the console.
		assertEquals(List.of("\u00a7cSorry! I can't do this action!"), type("punish Alice kill"));
		assertFalse(server.getPlayer("Bob").isDead());
	}
}
