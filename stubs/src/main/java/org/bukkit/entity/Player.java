// Stand-in for Spigot's Player: an op has every permission, others none; messages go to standard output.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
