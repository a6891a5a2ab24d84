// Stand-in for the host client's game API: only what this plugin calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player {
    private final WorldPoint location;
    private final int animation;

    public Player(WorldPoint location, int animation) {
        this.location = location;
        this.animation = animation;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    // -1 while idle
    public int getAnimation() {
        return animation;
    }
}
