// Stand-in for the host client's scripting API: only what this plugin calls,
// plus the objects around the player, which the example and the tests fill.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public class TileObjects {
    public static final List<TileObject> objects = new ArrayList<>();

    public static TileObject getNearest(int... ids) {
        return getNearest(o -> Arrays.stream(ids).anyMatch(id -> id == o.getId()));
    }

    // of the objects that match, the one nearest the local player, or null
    public static TileObject getNearest(Predicate<TileObject> filter) {
        WorldPoint here = Players.getLocal().getWorldLocation();
        TileObject nearest = null;
        for (TileObject object : objects) {
            if (filter.test(object) && (nearest == null || object.distanceTo(here) < nearest.distanceTo(here)))
                nearest = object;
        }
        return nearest;
    }
}
