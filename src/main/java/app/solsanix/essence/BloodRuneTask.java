package app.solsanix.essence;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.runecrafting.SquireZeahRunecrafter;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Crafting Blood Runes")
public class BloodRuneTask extends Task {
    private static final WorldPoint craftingSpot;
    private static final WorldArea craftingArea;

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();

        craftingArea = new WorldArea(constants[6], constants[7], constants[8], constants[9], constants[0]);
        craftingSpot = new WorldPoint(constants[10], constants[11], constants[0]);
    }

    private final EssenceRunecraftHelper taskContext;
    private final SquireZeahRunecrafter plugin;

    @Inject
    public BloodRuneTask(EssenceRunecraftHelper taskContext, SquireZeahRunecrafter plugin) {
        this.taskContext = taskContext;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        if (plugin.isActive() && shouldMoveToAltar()) {
            TileObject altar = findNearestAltar();

            if (isNotNull(altar)) {
                useObject(altar);
            } else {
                walkToSpot();
            }

            return constants[1] != 0;
        }

        return constants[0] != 0;
    }

    private boolean shouldMoveToAltar() {
        return hasEssenceToCraft() || hasRunecraftingItems();
    }

    private boolean hasEssenceToCraft() {
        return !Inventory.contains(constants[2]) && isEqual(taskContext.remainingCapacity(), taskContext.getFragmentCount()) && Inventory.isFull();
    }

    private boolean hasRunecraftingItems() {
        return craftingArea.contains(Players.getLocal()) && !Inventory.contains(constants[3]) && Inventory.contains(constants[4]);
    }

    private TileObject findNearestAltar() {
        TileObject altar = TileObjects.getNearest(constants[5]);

        if (isNotNull(altar) && Reachable.isInteractable(altar)) {
            return altar;
        }

        return null;
    }

    private void walkToSpot() {
        Movement.walkTo(craftingSpot);
    }

    private void useObject(TileObject object) {
        object.interact(strings[constants[0]]);
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 0;
        constants[1] = " ".length();
        constants[2] = 13445;
        constants[3] = 13446;
        constants[4] = 7938;
        constants[5] = 27978;
        constants[6] = 1710;
        constants[7] = 3821;
        constants[8] = 18;
        constants[9] = 17;
        constants[10] = 1719;
        constants[11] = 3828;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initStrings() {
        strings = new String[constants[1]];

        strings[constants[0]] = decryptString("", "");
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decryptString(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyArray = key.toCharArray();

        int keyIndex = constants[0];
        char[] charArray = str.toCharArray();

        int length = charArray.length;
        for (int index = constants[0]; isLessThan(index, length); index++) {
            char value = charArray[index];
            char modKey = keyArray[keyIndex % keyArray.length];
            builder.append((char) (value ^ modKey));
            keyIndex++;
        }

        return String.valueOf(builder);
    }
}
