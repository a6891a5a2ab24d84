// Stand-in for the host client's game API: only what this plugin calls.
package net.runelite.api;

import net.unethicalite.api.entities.Players;

public class Item {
    private final int id;
    private final String name;

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // the action text is not kept: those are the plugin's hidden strings
    public void interact(String action) {
        Players.act("interact item " + id);
    }

    public void useOn(Item other) {
        Players.act("use item " + id + " on item " + other.getId());
    }
}
