/*
 * Drives the plugin through onGameTick against the static stub state and checks which task took
 * the tick and what the player was made to do. Those actions are read from Players.actions. Every
 * scenario first calls start, which clears that shared state and builds a fresh injector and
 * plugin. Most scenarios then use tickTwice so that InitTask fixes the fragment count before the
 * task under test. A few call a task's run directly instead.
 */
package gg.squire.runecrafting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.solsanix.essence.BloodEssenceActivateTask;
import app.solsanix.essence.BloodRuneTask;
import app.solsanix.essence.DarkEssenceTask;
import app.solsanix.essence.EssenceRunecraftHelper;
import app.solsanix.essence.InitTask;
import app.solsanix.essence.MiningEssenceTask;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;

import org.junit.jupiter.api.Test;

/**
 * The stub lists and flags are static, so they persist across tests unless start clears them.
 */
class SquireZeahRunecrafterTest {
    private Injector injector;
    private SquireZeahRunecrafter plugin;

    // a new game state with the player standing at x y 0, and the plugin started on it as the client does
    private void start(int x, int y, int animation) {
        Players.actions.clear();
        Inventory.items.clear();
        TileObjects.objects.clear();
        Widgets.open.clear();
        Movement.walking = false;
        Players.local = new Player(new WorldPoint(x, y, 0), animation);
        // A new injector per scenario keeps the @Singleton plugin and anything it holds from
        // leaking into the next scenario.
        injector = Guice.createInjector();
        plugin = injector.getInstance(SquireZeahRunecrafter.class);
        plugin.startUp();
    }

    private static void fill(int id) {
        // Tops up only the free slots up to Inventory.SLOTS (28), all with the same id.
        while (!Inventory.isFull())
            Inventory.items.add(new Item(id, "item " + id));
    }

    // the first tick learns the count (no fragments: a new cycle), the second is the one under test
    private void tickTwice(Class<?> expected) {
        assertInstanceOf(InitTask.class, plugin.onGameTick());
        assertInstanceOf(expected, plugin.onGameTick());
    }

    @Test
    void initialization() {
        start(1760, 3855, -1);
        // With an empty inventory, InitTask sets the count to 0 and makes the plugin active.
        assertInstanceOf(InitTask.class, plugin.onGameTick());
        assertTrue(plugin.isActive());
        assertEquals(0, injector.getInstance(EssenceRunecraftHelper.class).getFragmentCount());

        start(1760, 3855, -1);
        Inventory.items.add(new Item(7938, "fragments"));
        assertInstanceOf(InitTask.class, plugin.onGameTick());
        // With fragments (7938) and no dialog, InitTask only interacts with them, so the count
        // stays -1 and it will take the next tick too.
        assertEquals(List.of("interact item 7938"), Players.actions);
        assertEquals(-1, injector.getInstance(EssenceRunecraftHelper.class).getFragmentCount());

        start(1760, 3855, -1);
        Inventory.items.add(new Item(7938, "fragments"));
        // An open dialog with null text ends with the count at -5 and the plugin inactive.
        Widgets.open.put(WidgetInfo.DIALOG_SPRITE_TEXT, new Widget(null));
        assertInstanceOf(InitTask.class, plugin.onGameTick());
        assertEquals(-5, injector.getInstance(EssenceRunecraftHelper.class).getFragmentCount());
        assertFalse(plugin.isActive());
    }

    @Test
    void activatingBloodEssence() {
        start(1760, 3855, -1);
        Inventory.items.add(new Item(26390, "inactive"));
        tickTwice(BloodEssenceActivateTask.class);
        assertEquals(List.of("interact item 26390"), Players.actions);

        start(1760, 3855, -1);
        Inventory.items.add(new Item(26390, "inactive"));
        Inventory.items.add(new Item(26392, "active"));
        // Calls run directly with no tick, so the count is still -1; with the active item present
        // it declines.
        assertFalse(injector.getInstance(BloodEssenceActivateTask.class).run());

        start(1760, 3855, -1);
        fill(26390);
        // A full inventory of the inactive item is also declined, and nothing is logged.
        assertFalse(injector.getInstance(BloodEssenceActivateTask.class).run());
        assertTrue(Players.actions.isEmpty());
    }

    @Test
    void craftingBloodRunes() {
        start(1719, 3828, -1);
        TileObjects.objects.add(new TileObject(27978, new WorldPoint(1716, 3827, 0)));
        // The count is learned as 0 while the inventory is empty; fragments and dense essence are
        // added only afterwards.
        assertInstanceOf(InitTask.class, plugin.onGameTick());
        Inventory.items.add(new Item(7938, "fragments"));
        Inventory.items.add(new Item(13445, "dense"));
        assertInstanceOf(BloodRuneTask.class, plugin.onGameTick());
        // The altar is max(3, 1) = 3 tiles away, so the player interacts with it directly.
        assertEquals(List.of("interact object 27978 at 1716 3827 0"), Players.actions);
    }

    @Test
    void creatingDarkEssence() {
        start(1718, 3882, -1);
        fill(13445);
        TileObjects.objects.add(new TileObject(27979, new WorldPoint(1713, 3882, 0)));
        tickTwice(DarkEssenceTask.class);
        // At 5 tiles (1718 - 1713), the player interacts directly.
        assertEquals(List.of("interact object 27979 at 1713 3882 0"), Players.actions);

        start(1740, 3882, -1);
        fill(13445);
        TileObjects.objects.add(new TileObject(27979, new WorldPoint(1734, 3882, 0)));
        tickTwice(DarkEssenceTask.class);
        // At 6 tiles (1740 - 1734), the task walks to 1718 3882 0, the spot the first case starts
        // from.
        assertEquals(List.of("walk to 1718 3882 0"), Players.actions);

        start(1740, 3882, -1);
        fill(13445);
        TileObjects.objects.add(new TileObject(27979, new WorldPoint(1734, 3882, 0)));
        Movement.walking = true;
        tickTwice(DarkEssenceTask.class);
        // With Movement.shouldWalk false, the task still takes the tick but issues nothing.
        assertTrue(Players.actions.isEmpty());
    }

    @Test
    void miningEssence() {
        start(1760, 3855, -1);
        TileObjects.objects.add(new TileObject(8975, new WorldPoint(1750, 3855, 0)));
        tickTwice(MiningEssenceTask.class);
        // The rock is 10 tiles west, and the player interacts with it.
        assertEquals(List.of("interact object 8975 at 1750 3855 0"), Players.actions);

        start(1760, 3855, 1);
        TileObjects.objects.add(new TileObject(8975, new WorldPoint(1750, 3855, 0)));
        tickTwice(MiningEssenceTask.class);
        // A player with animation 1 is left alone, but the task still takes the tick.
        assertTrue(Players.actions.isEmpty());

        start(1720, 3880, -1);
        TileObjects.objects.add(new TileObject(34741, new WorldPoint(1722, 3881, 0)));
        tickTwice(MiningEssenceTask.class);
        // A 34741 object 2 tiles away is interacted with.
        assertEquals(List.of("interact object 34741 at 1722 3881 0"), Players.actions);

        start(1720, 3880, -1);
        tickTwice(MiningEssenceTask.class);
        // With no objects around, the walk target depends on where the player stands: 1761 3875 0
        // from here.
        assertEquals(List.of("walk to 1761 3875 0"), Players.actions);

        start(1740, 3840, -1);
        tickTwice(MiningEssenceTask.class);
        // From 1740 3840, the target is 1761 3852 0 instead.
        assertEquals(List.of("walk to 1761 3852 0"), Players.actions);
    }
}
