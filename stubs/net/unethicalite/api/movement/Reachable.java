// Stand-in for the host client's scripting API: only what this plugin calls.
// The client's path-finder is not rebuilt: an object on the player's plane counts as reachable.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

public class Reachable {

    public static boolean isInteractable(TileObject object) {
        return object.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
    }
}
