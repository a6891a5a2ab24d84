package app.solsanix.essence;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.runecrafting.SquireZeahRunecrafter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Creating Dark Essence")
public class DarkEssenceTask extends Task {
    private static final int searchRadius;
    private static final WorldPoint walkSpot;

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();

        searchRadius = constants[3];
        walkSpot = new WorldPoint(constants[5], constants[6], constants[0]);
    }

    private final SquireZeahRunecrafter plugin;

    @Inject
    public DarkEssenceTask(SquireZeahRunecrafter plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        if (plugin.isActive() && isInventoryBlocked()) {
            useNearestObject();
            return constants[1] != 0;
        }

        return constants[0] != 0;
    }

    private boolean isInventoryBlocked() {
        return Inventory.isFull() && Inventory.contains(constants[2]);
    }

    private void useNearestObject() {
        TileObject altar = findNearestEssenceSource();

        if (isNotNull(altar)) {
            altar.interact(strings[constants[0]]);
        } else {
            walkIfNeeded();
        }
    }

    private TileObject findNearestEssenceSource() {
        return TileObjects.getNearest(object -> isLessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), searchRadius) && isEqual(object.getId(), constants[4]));
    }

    private void walkIfNeeded() {
        if (Movement.shouldWalk()) {
            Movement.walkTo(walkSpot);
        }
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 0;
        constants[1] = " ".length();
        constants[2] = 13445;
        constants[3] = 5;
        constants[4] = 27979;
        constants[5] = 1718;
        constants[6] = 3882;
        constants[7] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[constants[1]];

        strings[constants[0]] = decryptString("", "");
    }

    private static String decryptString(String str, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }
}
