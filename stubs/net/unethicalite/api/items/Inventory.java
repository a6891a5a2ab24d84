// Stand-in for the host client's scripting API: only what this plugin calls,
// plus the inventory's items in slot order, which the example and the tests fill.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;

public class Inventory {
    public static final int SLOTS = 28;
    public static final List<Item> items = new ArrayList<>();

    public static boolean isFull() {
        return items.size() >= SLOTS;
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static boolean contains(Predicate<Item> filter) {
        for (Item item : items) {
            if (filter.test(item))
                return true;
        }
        return false;
    }

    // the first match in slot order, or null
    public static Item getFirst(int... ids) {
        List<Item> all = getAll(ids);
        return all.isEmpty() ? null : all.get(0);
    }

    public static List<Item> getAll(int... ids) {
        List<Item> matches = new ArrayList<>();
        for (Item item : items) {
            if (Arrays.stream(ids).anyMatch(id -> id == item.getId()))
                matches.add(item);
        }
        return matches;
    }
}
