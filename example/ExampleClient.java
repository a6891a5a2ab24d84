/*
 * Reads a scenario file named by the first argument and writes each line into the static state of
 * the stub APIs: local player, walking flag, inventory, nearby objects and open dialog. The plugin
 * is started before the file is read, and every line is applied before the first tick. A "player"
 * line replaces the player, while "item" and "object" lines append. It then calls onGameTick a set
 * number of times, printing which task took each tick, and finally prints the active flag and
 * fragment count.
 */
import app.solsanix.essence.EssenceRunecraftHelper;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.runecrafting.SquireZeahRunecrafter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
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

// Does the host client's part: starts the plugin, fills the stand-ins from a scenario file and ticks the plugin.
public class ExampleClient {

    public static void main(String[] args) throws IOException {
        Injector injector = Guice.createInjector();
        SquireZeahRunecrafter plugin = injector.getInstance(SquireZeahRunecrafter.class);
        plugin.startUp();

        // Defaults to one tick; a "ticks N" line overrides it, and the last such line wins.
        int ticks = 1;
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            // Splits only on spaces, not tabs; a blank line gives a single empty word, which the
            // empty case skips.
            String[] words = line.trim().split(" +");
            // Flags are matched against every word of the line, so "animating" or "walking" may
            // come anywhere after the coordinates.
            List<String> flags = Arrays.asList(words);
            switch (words[0]) {
                case "":
                    break;
                case "player":
                    // Format is "player X Y PLANE [animating] [walking]"; for example "player 1760
                    // 3855 0 animating" gives a player at (1760, 3855, 0) with animation 1,
                    // otherwise -1.
                    Players.local = new Player(point(words, 1), flags.contains("animating") ? 1 : -1);
                    Movement.walking = flags.contains("walking");
                    break;
                case "item":
                    // The name is the remaining words joined with single spaces.
                    Inventory.items.add(new Item(Integer.parseInt(words[1]), rest(words, 2)));
                    break;
                case "object":
                    TileObjects.objects.add(new TileObject(Integer.parseInt(words[1]), point(words, 2)));
                    break;
                case "dialog":
                    // A bare "dialog" opens the dialog with null text.
                    Widgets.open.put(WidgetInfo.DIALOG_SPRITE_TEXT, new Widget(words.length > 1 ? rest(words, 1) : null));
                    break;
                case "ticks":
                    ticks = Integer.parseInt(words[1]);
                    break;
                default:
                    // Lines starting with # are skipped; any other unknown line aborts before the
                    // first tick.
                    if (!words[0].startsWith("#"))
                        throw new IllegalArgumentException("unknown scenario line: " + line);
            }
        }

        for (int tick = 1; tick <= ticks; tick++) {
            Task task = plugin.onGameTick();
            // Prints "-" when no task took the tick, otherwise the name from the task class's
            // TaskDesc.
            System.out.println("tick " + tick + ": " + (task == null ? "-" : task.getClass().getAnnotation(TaskDesc.class).name()));
        }
        System.out.println("active=" + plugin.isActive() + " count=" + injector.getInstance(EssenceRunecraftHelper.class).getFragmentCount());
    }

    /**
     * Reads three consecutive words as x, y and plane; a missing word throws
     * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
     */
    private static WorldPoint point(String[] words, int from) {
        return new WorldPoint(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    /**
     * When from equals the word count, this gives an empty string.
     */
    private static String rest(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, from, words.length));
    }
}
