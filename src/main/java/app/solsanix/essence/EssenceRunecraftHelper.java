package app.solsanix.essence;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.squire.runecrafting.SquireZeahRunecrafter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.runelite.api.widgets.WidgetInfo;

@Singleton
public class EssenceRunecraftHelper {

    private static final int ITEM_LIMIT;
    private static final int CAPACITY_LIMIT;
    private static String[] stringTable;
    private final SquireZeahRunecrafter runecrafter;
    private int fragmentCount;
    private static int[] intTable;
    private static final int ESSENCE_TARGET;

    static {
        initIntTable();
        initStringTable();
        ESSENCE_TARGET = intTable[10];
        ITEM_LIMIT = intTable[5];
        CAPACITY_LIMIT = intTable[3];
    }

    @Inject
    public EssenceRunecraftHelper(SquireZeahRunecrafter runecrafter) {
        this.runecrafter = runecrafter;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    public int remainingCapacity() {
        return ITEM_LIMIT - countEssenceItems();
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // Each matching item found in the inventory adds 4 to the count
    private int countEssenceItems() {
        int count = intTable[1];
        if (Inventory.contains(intTable[6])) {
            count += 4;
        }
        if (Inventory.contains(item -> item.getName().contains(stringTable[intTable[9]]))) {
            count += 4;
        }
        if (Inventory.contains(intTable[7])) {
            count += 4;
        }
        if (Inventory.contains(intTable[8])) {
            count += 4;
        }
        return count;
    }

    private boolean isDialogOpen() {
        return isNotNull(Widgets.get(WidgetInfo.DIALOG_SPRITE_TEXT));
    }

    public void handleDialogText(String text) {
        if (isNull(text)) {
            setFragmentCount(intTable[3]);
            return;
        }

        try {
            setFragmentCount(parseCount(text));
            runecrafter.setActive(intTable[0] != 0);
        } catch (NumberFormatException e) {
            setFragmentCount(intTable[3]);
        }
    }

    private void restartCycle() {
        runecrafter.setActive(intTable[0] != 0);
        setFragmentCount(intTable[1]);
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder accumulator = new StringBuilder();

        int keyIndex = intTable[1];
        char[] keyChars = key.toCharArray();
        for (char charValue : encoded.toCharArray()) {
            accumulator.append((char) (charValue ^ keyChars[keyIndex % keyChars.length]));
            keyIndex += 1;
        }
        return String.valueOf(accumulator);
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static String decryptDigest(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private void interactWithEssence() {
        Inventory.getFirst(intTable[2]).interact(stringTable[intTable[1]]);
    }

    public void execute() {
        if (!Inventory.contains(intTable[2])) {
            restartCycle();
            return;
        }

        if (isDialogOpen()) {
            handleDialogText(Widgets.get(WidgetInfo.DIALOG_SPRITE_TEXT).getText());
            return;
        }

        interactWithEssence();
    }

    private static void initStringTable() {
        stringTable = new String[intTable[10]];
        stringTable[intTable[1]] = decryptDes("", "");
        stringTable[intTable[0]] = decryptDes("", "");
        stringTable[intTable[4]] = decodeXor("", "");
        stringTable[intTable[9]] = decryptDigest("", "");
    }

    public void setFragmentCount(int count) {
        fragmentCount = count;
    }

    private static void initIntTable() {
        intTable = new int[12];
        intTable[0] = " ".length();
        intTable[1] = (123 + 192 - 288 + 209 ^ 177 + 98 - 113 + 34) & (0xE1 ^ 0xB3 ^ (0x3D ^ 0x47) ^ -" ".length());
        intTable[2] = ~0x200D & 0x3F0F;
        intTable[3] = -(13 + 46 - -35 + 89 ^ 99 + 25 - 96 + 150);
        intTable[4] = "  ".length();
        intTable[5] = 0x98 ^ 0x96 ^ (0xF0 ^ 0x92);
        intTable[6] = ~0x7D0A & 0x7F3F;
        intTable[7] = -(~0x2C20 & 0x3C22) & (~0x820 & 0x7F37);
        intTable[8] = ~0x1063 & 0x777B;
        intTable[9] = "   ".length();
        intTable[10] = 0xA0 ^ 0xB3 ^ (0x5E ^ 0x49);
        intTable[11] = 0x3D ^ 7 ^ (6 ^ 0x34);
    }

    public int getFragmentCount() {
        return fragmentCount;
    }

    private int parseCount(String text) {
        return Integer.parseInt(text.split(stringTable[intTable[0]])[intTable[1]].split(stringTable[intTable[4]])[intTable[0]]);
    }
}
