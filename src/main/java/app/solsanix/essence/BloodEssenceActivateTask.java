package app.solsanix.essence;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Activating Blood Essence")
public class BloodEssenceActivateTask extends Task {

    private static String[] stringTable;
    private static int[] intTable;

    static {
        initIntTable();
        initStringTable();
    }

    private static void initStringTable() {
        stringTable = new String[intTable[1]];
        stringTable[intTable[0]] = decodeXor("", "");
    }

    private static void initIntTable() {
        intTable = new int[4];
        intTable[0] = (0xD3 ^ 0x81) & ~(0x48 ^ 0x1A);
        intTable[1] = " ".length();
        intTable[2] = ~0x8C0 & 0x6FD8;
        intTable[3] = -(~0x2B6 & 0x1AFF) & (~0x81 & 0x7FDF);
    }

    public boolean run() {
        if (Inventory.isFull()) {
            return intTable[0] != 0;
        }

        if (Inventory.contains(intTable[2])) {
            return intTable[0] != 0;
        }

        if (!Inventory.contains(intTable[3])) {
            return intTable[0] != 0;
        }
        Inventory.getFirst(intTable[3]).interact(stringTable[intTable[0]]);

        return intTable[1] != 0;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder accumulator = new StringBuilder();

        int keyIndex = intTable[0];
        char[] keyChars = key.toCharArray();
        for (char charValue : encoded.toCharArray()) {
            accumulator.append((char) (charValue ^ keyChars[keyIndex % keyChars.length]));
            keyIndex += 1;
        }
        return String.valueOf(accumulator);
    }
}
