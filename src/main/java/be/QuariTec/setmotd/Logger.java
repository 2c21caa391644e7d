package be.QuariTec.setmotd;

import net.md_5.bungee.api.ChatColor;

/*
*
* Translates '&' color codes in messages.
*
* */

public class Logger {

    /**
     * Only '&' followed by a valid color or format code is converted; other '&' characters stay as
     * they are.
     */
    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

}
