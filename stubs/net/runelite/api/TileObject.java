// Stand-in for the host client's game API: only what this plugin calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class TileObject {
    private final int id;
    private final WorldPoint location;

    public TileObject(int id, WorldPoint location) {
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    // nothing transforms objects here, so this is the id itself
    public int getActualId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public int distanceTo(WorldPoint point) {
        return location.distanceTo(point);
    }

    // the action text is not kept: those are the plugin's hidden strings
    public void interact(String action) {
        Players.act("interact object " + id + " at " + location);
    }
}
