/*
 * Drives the plug-in through Server console lines and checks the printed replies and the saved
 * config.yml. Each run call builds a fresh Server over the same temporary plugins folder, so the
 * config carries over between calls within a test but op status does not, which is why "op Steve"
 * is repeated.
 */
package be.QuariTec.setmotd;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SetMotdTest {

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    /**
     * Captures System.out as UTF-8 because Player.sendMessage prints there; the finally block
     * restores it even when a line throws.
     */
    private String run(String... lines) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Server server = new Server();
            server.load(getClass().getClassLoader(), plugins.getRoot());
            for (String line : lines) {
                server.run(line);
            }
        } finally {
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    private String config() throws Exception {
        // The folder name is the plugin.yml name, which Server.load uses for the plug-in's data
        // folder.
        return Files.readString(Path.of(plugins.getRoot().getPath(), "SetMotd", "config.yml"));
    }

    @Test
    public void setStoresTheMotdThatJoiningPlayersGet() throws Exception {
        assertTrue(run("op Steve", "Steve /motd set").contains("[Steve] §bSetMotd §f> §cGive a motd to day!"));
        // A set with no text saves nothing, so no Motd key is written.
        assertFalse(config().contains("Motd:"));

        assertEquals("[Steve] §bSetMotd §f> §aMotd has been successfully saved!\n",
                run("op Steve", "Steve /motd set &aHi %player% <3 --> :o: :0: & &z"));
        // Expected: %player% becomes the joining name, & colour codes become §, the text tokens
        // become the escaped characters, a lone & and &z stay, the message ends in a space, and a
        // credits line follows.
        assertEquals("[Alex] §aHi Alex \u2764\uFE0F \u27A6 \u2B24 \u2588 & &z \n"
                + "[Alex] §bSetMotd §f> §3This plugin is made by §bExampleDev §3and can bee free download at: §bhttps://invite.example/setmotd\n",
                run("join Alex"));
    }

    @Test
    public void removeDeletesTheMotd() throws Exception {
        String out = run("op Steve", "Steve /motd set Hi", "Steve /motd remove", "join Alex", "Steve /motd remove");
        assertTrue(out.contains("[Steve] §bSetMotd §f> §aMotd has been successfully removed!\n"));
        // After removal, a joining player gets no line at all, not even the credits.
        assertFalse(out.contains("[Alex]"));
        assertTrue(out.endsWith("[Steve] §bSetMotd §f> §bNo motd has been set yet! Set a motd by §3/motd set <motd>\n"));
        assertFalse(config().contains("Motd:"));
    }

    @Test
    public void withoutPermissionNothingChanges() throws Exception {
        run("op Steve", "Steve /motd set Hi");
        String before = config();
        // Alex was never opped in this fresh Server, so each command is refused once and the file
        // stays unchanged.
        assertEquals(("[Alex] §bSetMotd §f> §cYou have no permission!\n").repeat(2), run("Alex /motd set Bye", "Alex /motd remove"));
        assertEquals(before, config());
    }

    @Test
    public void helpInfoAndUnknownArguments() throws Exception {
        assertTrue(run("Steve /motd").contains("[Steve] §b/motd info - §3Info about this plugin.\n"));
        assertTrue(run("Steve /motd info").contains("[Steve] §bVersion: §3§l1.0\n"));
        // Each unknown argument is echoed with a trailing space, which gives two spaces before
        // "were".
        assertEquals("[Steve] §bSetMotd §f> §bSorry but the arguments: §3foo bar  §bwere not found\n", run("Steve /motd foo bar"));
    }

    @Test
    public void consoleGetsOnlyTheUsage() throws Exception {
        // Without a leading slash, the line goes to the console sender.
        String out = run("motd set Hi");
        assertTrue(out.contains("§cYou can only execute this commands in game!\n"));
        assertFalse(out.contains("info"));
        assertFalse(config().contains("Motd:"));
    }
}
