// Stand-in for a Spigot server, not the real one: loads a plug-in, then runs console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    /**
     * Ops live only in this instance's memory, unlike a Spigot server, which keeps its operator
     * list on disk.
     */
    private final Set<String> ops = new HashSet<>();
    private final CommandSender console = message -> System.out.println(message);

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URL jar = new File(args[0]).toURI().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            server.run(line);
        }
    }

    public void load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (String name : ((Map<String, ?>) description.get("commands")).keySet()) {
            commands.put(name, new Command(name));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, loader, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public void run(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join")) {
            pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
        } else if (words[0].equals("op")) {
            ops.add(words[1]);
        } else if (words.length > 1 && words[1].startsWith("/")) {
            dispatch(player(words[0]), words, 1);
        } else {
            dispatch(console, words, 0);
        }
    }

    private Player player(String name) {
        return new Player(name, ops.contains(name));
    }

    private void dispatch(CommandSender sender, String[] words, int at) {
        String label = words[at].replaceFirst("^/", "");
        // An undeclared label makes commands.get return null and throws here, where Spigot replies
        // with an unknown-command message.
        commands.get(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }
}
