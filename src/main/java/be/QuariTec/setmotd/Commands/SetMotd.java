/*
 * Handles the motd chat command, letting an in-game player store, clear or inspect a message in
 * the plugin config, which a join listener reads later. Subcommands are chosen by the first
 * argument and matched case-insensitively: set and remove each need their own permission and save
 * the config at once, while info needs none. Console senders only get a help listing. Every path
 * returns true, so Bukkit never prints the command's usage text.
 */
package be.QuariTec.setmotd.Commands;

import be.QuariTec.setmotd.Logger;
import be.QuariTec.setmotd.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetMotd implements CommandExecutor {

    private Main plugin;

    public SetMotd(Main plugin) {
        this.plugin = plugin;
        // The motd command must be declared for the plugin, or getCommand returns null and this
        // line throws.
        plugin.getCommand("motd").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        // Console gets the same help as players minus the info line, plus a notice that the
        // command is in-game only.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Logger.color("&f---------------------"));
            sender.sendMessage("");
            sender.sendMessage(Logger.color("&b/motd set - &3Set a motd."));
            sender.sendMessage("");
            sender.sendMessage(Logger.color("&b/motd remove - &3Remove the motd."));
            sender.sendMessage("");
            sender.sendMessage(Logger.color("&cYou can only execute this commands in game!"));
            sender.sendMessage("");
            sender.sendMessage(Logger.color("&f---------------------"));

            return true;
        }

        Player p = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("motd")) {

            if (args.length == 0) {
                p.sendMessage(Logger.color("&f---------------------"));
                p.sendMessage("");
                p.sendMessage(Logger.color("&b/motd set - &3Set a motd."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&b/motd remove - &3Remove the motd."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&b/motd info - &3Info about this plugin."));
                p.sendMessage("");
                p.sendMessage(Logger.color("&f---------------------"));


                return true;
            }

            if (args[0].equalsIgnoreCase("set")) {
                if (p.hasPermission("motd.set")) {
                    // A lone "set" with no text is refused rather than storing an empty message.
                    if (args.length == 1) {
                        p.sendMessage(Logger.color("&f---------------------"));
                        p.sendMessage("");
                        p.sendMessage(Logger.color(plugin.getConfig().getString("Motd_Prefix") + " &cGive a motd to day!"));
                        p.sendMessage("");
                        p.sendMessage(Logger.color("&f---------------------"));

                        return true;
                    }

                    StringBuilder motd = new StringBuilder();

                    // Joins every word after "set" with a space after each, so "/motd set Hello
                    // &aworld" stores "Hello &aworld " with a trailing space. Colour codes stay
                    // raw here and are translated when the message is sent.
                    for (int i = 1; i < args.length; i++) {
                        motd.append(args[i] + " ");
                    }

                    plugin.getConfig().set("Motd", motd.toString());
                    // Saving right after set writes the new value to disk, so it survives a
                    // restart.
                    plugin.saveConfig();
                    p.sendMessage(Logger.color(plugin.getConfig().getString("Motd_Prefix") + " &aMotd has been successfully saved!"));
                    return true;
                }

                p.sendMessage(Logger.color(plugin.getConfig().getString("Motd_Prefix") + " " + plugin.getConfig().getString("NoPerms")));
                return true;
            }

            if (args[0].equalsIgnoreCase("remove")) {
                if (p.hasPermission("motd.remove")) {
                    // getString gives null when the key is absent, which is how "nothing set" is
                    // detected.
                    String motd = plugin.getConfig().getString("Motd");

                    if (motd != null) {
                        // Setting the path to null removes the key, so the join listener then
                        // finds null and sends nothing.
                        plugin.getConfig().set("Motd", null);
                        plugin.saveConfig();
                        p.sendMessage(Logger.color(plugin.getConfig().getString("Motd_Prefix") + " &aMotd has been successfully removed!"));
                        return true;
                    }

                   p.sendMessage(Logger.color(plugin.getConfig().getString("Motd_Prefix") + " &bNo motd has been set yet! Set a motd by &3/motd set <motd>"));
                    return true;
                }

                p.sendMessage(Logger.color(plugin.getConfig().getString("Motd_Prefix") + " " + plugin.getConfig().getString("NoPerms")));
                return true;
            }

            if (args[0].equalsIgnoreCase("info")) {
                p.sendMessage(Logger.color("&f---------------------"));
                p.sendMessage(Logger.color("&bThis plugin is made by &3&lExampleDev"));
                p.sendMessage(Logger.color("&bVersion: &3&l1.0"));
                p.sendMessage(Logger.color("&bReselling this plugin is prohibited!"));
                p.sendMessage(Logger.color("&f---------------------"));
                return true;
            }


            // An unknown first word lands here; all arguments, including the first, are echoed
            // back, each followed by a space.
            StringBuilder arguments = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                arguments.append(args[i] + " ");
            }
            p.sendMessage(Logger.color(plugin.getConfig().getString("Motd_Prefix") + " &bSorry but the arguments: &3" + arguments.toString() + " &bwere not found"));
            return true;
        }
        return true;
    }
}
