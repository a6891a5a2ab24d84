// Stand-in for the host client's scripting API: only what this plugin calls,
// plus the local player and the log of what the plugin did, which the example and the tests fill and read.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Player;

public class Players {
    public static Player local;
    public static final List<String> actions = new ArrayList<>();

    public static Player getLocal() {
        return local;
    }

    // prints and keeps one thing the local player was made to do
    public static void act(String line) {
        System.out.println(line);
        actions.add(line);
    }
}
