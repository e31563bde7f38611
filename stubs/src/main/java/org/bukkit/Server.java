// Stand-in for a Minecraft server with the Bukkit API: loads the plug-in named by plugin.yml, then runs typed lines in its world.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("CONSOLE: " + message);
		}

		public boolean hasPermission(Permission permission) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, name), new Logger(name, null) {
			@Override
			public void info(String message) {
				out.println("[" + name + "] " + message);
			}
		});
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) command, new PluginCommand((String) command, plugin));
		}
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins"), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null;) {
			try {
				line(line);
			} catch (Exception e) {
				out.println("cannot run '" + line + "': " + Objects.requireNonNullElse(e.getCause(), e));
			}
		}
		plugin.onDisable();
	}

	public void line(String line) throws ReflectiveOperationException {
		String[] w = line.trim().split(" +");
		if (w[0].startsWith("/")) {
			command(console, w, 0);
		} else if (w.length > 1 && w[1].startsWith("/")) {
			command(player(w[0]), w, 1);
		} else if (w[0].equals("join")) {
			players.put(w[1], new Player(w[1], out, Arrays.asList(w).subList(2, w.length)));
		} else if (w[0].equals("place")) {
			block(w, 1).setType(Material.valueOf(w[5]));
		} else if (w[0].equals("sign")) {
			Player player = player(w[1]);
			String[] lines = {line.trim().split(" +", 8)[7], "", "", ""};
			Block sign = block(w, 2);
			sign.setType(w[6].equals("DOWN") ? Material.SIGN_POST : Material.WALL_SIGN);
			sign.attachedFace = BlockFace.valueOf(w[6]);
			sign.lines = new String[] {"", "", "", ""};
			// Unlike Bukkit's SignChangeEvent, this stub's event cannot be cancelled. The written
			// lines stay only if a handler left the block a sign.
			pluginManager.callEvent(new SignChangeEvent(sign, player, lines));
			if (sign.getType() != Material.AIR) {
				sign.lines = lines;
			}
			out.println(String.join(" ", Arrays.copyOfRange(w, 2, 6)) + ": " + sign.getType() + (sign.getType() == Material.AIR ? "" : " " + lines[0]));
		} else if (w[0].equals("break")) {
			BlockBreakEvent event = new BlockBreakEvent(block(w, 2), player(w[1]));
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				event.getBlock().setType(Material.AIR);
			}
			out.println(event.isCancelled() ? "break cancelled" : "broken");
		} else if (w[0].equals("dispense")) {
			BlockDispenseEvent event = new BlockDispenseEvent(block(w, 1), new ItemStack(Material.valueOf(w[5])));
			pluginManager.callEvent(event);
			// Unlike a real server, no item actually leaves the dispenser; only whether the event
			// was cancelled is printed.
			out.println(event.isCancelled() ? "dispense cancelled" : "dispensed " + w[5]);
		} else {
			throw new IllegalArgumentException("no such action");
		}
	}

	private void command(CommandSender sender, String[] w, int at) {
		String label = w[at].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			out.println("Unknown command: " + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(w, at + 1, w.length));
		}
	}

	private Player player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player " + name);
		}
		return players.get(name);
	}

	private Block block(String[] w, int at) {
		return worlds.computeIfAbsent(w[at], World::new).getBlockAt(Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]), Integer.parseInt(w[at + 3]));
	}
}
