/*
 * Enables the plug-in: writes config.yml if absent, builds a SetMotd with this plug-in, and
 * registers an OnJoin listener.
 */
package be.QuariTec.setmotd;

import be.QuariTec.setmotd.Commands.SetMotd;
import be.QuariTec.setmotd.Listener.OnJoin;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        new SetMotd(this);
        getServer().getPluginManager().registerEvents(new OnJoin(), this);
    }

}
