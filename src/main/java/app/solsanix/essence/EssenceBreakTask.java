package app.solsanix.essence;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.runecrafting.SquireZeahRunecrafter;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Breaking Essence Blocks")
public class EssenceBreakTask extends Task {

    private final EssenceRunecraftHelper helper;
    private final SquireZeahRunecrafter runecrafter;
    private static int[] intTable;
    private static final int MAX_BATCH;

    static {
        initIntTable();
        MAX_BATCH = intTable[3];
    }

    private boolean isCapacityReached() {
        return (isAtLeast(helper.getFragmentCount(), helper.remainingCapacity()) ? intTable[1] : intTable[0]) != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initIntTable() {
        intTable = new int[5];
        intTable[0] = (0x64 ^ 0x06 ^ (0xA8 ^ 0xC6)) & (176 + 129 - 136 + 9 ^ 165 + 137 - 167 + 55 ^ -" ".length());
        intTable[1] = " ".length();
        intTable[2] = -(~0x4010 & 0x4171) & (~0x4A08 & 0x7FEE);
        intTable[3] = 150 + 30 - 108 + 105 ^ 165 + 35 - 116 + 101;
        intTable[4] = -(~0x5128 & 0x792D) & (~0x00 & 0x2EDF);
    }

    private List<Item> getEssenceItems() {
        return Inventory.getAll(intTable[2]);
    }

    @Inject
    public EssenceBreakTask(EssenceRunecraftHelper helper, SquireZeahRunecrafter runecrafter) {
        this.helper = helper;
        this.runecrafter = runecrafter;
    }

    private void useEachOnTool(List<Item> items) {
        int limit = Math.min(MAX_BATCH, items.size());
        for (int index = intTable[0]; isLessThan(index, limit); index += intTable[1]) {
            Item block = items.get(index);
            block.useOn(Inventory.getFirst(intTable[4]));
        }
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    public boolean run() {
        if (!(runecrafter.isActive() && !isCapacityReached())) {
            return intTable[0] != 0;
        }

        List<Item> blocks = getEssenceItems();
        if (blocks.isEmpty()) {
            return intTable[0] != 0;
        }

        useEachOnTool(blocks);
        return intTable[1] != 0;
    }
}
