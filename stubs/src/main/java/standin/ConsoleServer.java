// Stand-in for the Bukkit server that loads the plug-in: a console program, no game. It loads the plug-in
// from its jar (or classes folder) through plugin.yml, puts the named players online in one world, and
// routes console lines to the plug-in's commands. "as <player> <command>" types a command as that player.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, CommandSender {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public ConsoleServer(File pluginFile, File pluginsFolder, String... playerNames) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		World world = new World("world");
		for (String name : playerNames) {
			players.put(name.toLowerCase(), new Player(name, new Location(world, 10 * players.size(), 64, 0)));
		}
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	/** Runs one command line as the sender; a command that plugin.yml declares goes to the plug-in. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String name = words[0].toLowerCase();
		Map<String, Object> command = commands.get(name);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))
				&& command.get("usage") != null) {
			sender.sendMessage(command.get("usage").toString().replace("<command>", words[0]));
		}
	}

	/** Reads console lines until "stop" or the end of input. */
	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] as = line.trim().split("\\s+", 3);
			Player player = as.length == 3 && as[0].equals("as") ? getPlayer(as[1]) : null;
			if (player != null) {
				dispatch(player, as[2]);
			} else if (!line.isBlank()) {
				dispatch(this, line);
			}
		}
	}

	/** Arguments: the plug-in jar, then the names of the players to put online. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		String[] playerNames = Arrays.copyOfRange(args, 1, args.length);
		ConsoleServer server = new ConsoleServer(new File(args[0]), new File("plugins"), playerNames);
		System.out.println("Enabled " + args[0] + "; online: " + String.join(", ", playerNames)
				+ ". Type a command, \"as <player> <command>\" to type it as a player, or \"stop\".");
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
