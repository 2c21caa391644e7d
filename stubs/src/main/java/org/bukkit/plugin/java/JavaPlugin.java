// Stand-in for Spigot's JavaPlugin, set up by the stand-in Server before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> enabled = new HashMap<>();
    private final FileConfiguration config = new FileConfiguration();
    private Server server;
    private File configFile;

    public void init(Server server, ClassLoader loader, File dataFolder) throws IOException {
        this.server = server;
        configFile = new File(dataFolder, "config.yml");
        config.load(loader.getResourceAsStream("config.yml"));
        if (configFile.exists()) {
            try (InputStream in = new FileInputStream(configFile)) {
                config.load(in);
            }
        }
        enabled.put(getClass(), this);
    }

    public void onEnable() {
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(enabled.get(type));
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        config.save(configFile);
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            // This writes the loaded values, unlike Bukkit, which copies the jar's config.yml file
            // as it is.
            saveConfig();
        }
    }
}
