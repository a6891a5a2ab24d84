// Stand-in for the host client's scripting API: only what this plugin calls,
// plus whether the player is already walking, which the example and the tests set.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class Movement {
    public static boolean walking;

    public static void walkTo(WorldPoint point) {
        Players.act("walk to " + point);
    }

    // false while the player is already walking
    public static boolean shouldWalk() {
        return !walking;
    }
}
