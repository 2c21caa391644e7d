/*
 * Sends each joining player the stored motd after filling in their name and swapping a few text
 * shortcuts for symbols, then sends a fixed plugin notice. Nothing is sent when no motd is stored.
 */
package be.QuariTec.setmotd.Listener;

import be.QuariTec.setmotd.Logger;
import be.QuariTec.setmotd.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoin implements Listener {

    /**
     * The plugin instance is looked up when the listener is constructed, so the plugin must
     * already be loaded by then.
     */
    private Main plugin = Main.getPlugin(Main.class);

    @EventHandler
    public void PlayerOnJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        /*
        Skip when no motd has been set.
         */
        if (plugin.getConfig().getString("Motd") == null) { return; }

        String message = plugin.getConfig().getString("Motd");
            // For a player named Steve, "Hi %player% <3" becomes "Hi Steve " followed by the
            // symbol that replaces <3.
            message = message.replaceAll("%player%", p.getName());
            message = message.replaceAll("<3", "\u2764\uFE0F");
            message = message.replaceAll("-->", "\u27A6");
            message = message.replaceAll(":o:", "\u2B24");
		    message = message.replaceAll(":0:", "\u2588");

        p.sendMessage(Logger.color(message));
        p.sendMessage(Logger.color("&bSetMotd &f> &3This plugin is made by &bExampleDev &3and can bee free download at: &bhttps://invite.example/setmotd"));
    }

}
