package app.solsanix.essence;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.runecrafting.SquireZeahRunecrafter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Mining Essence Blocks")
public class MiningEssenceTask extends Task {
    private final SquireZeahRunecrafter runecrafter;
    private final EssenceRunecraftHelper state;

    private static final WorldPoint bankPoint = new WorldPoint(1761, 3875, 0);
    private static final WorldArea craftingArea = new WorldArea(1710, 3821, 18, 17, 0);

    private static final WorldPoint minePoint = new WorldPoint(1761, 3852, 0);
    private static final WorldArea mineArea = new WorldArea(1708, 3871, 55, 17, 0);

    private static String[] actions;

    static {
        initActions();
    }

    private void mineBlock() {
        TileObject block = findReachableEssence();

        if (block != null)
            interactWhenIdle(block);
        else moveToMineOrBank();
    }

    private boolean isInventoryFull() {
        return Inventory.isFull();
    }

    public boolean run() {
        if (hasInterruption())
            return false;
        mineBlock();
        return true;
    }

    private boolean hasInterruption() {
        return isRunecraftingActive() || hasEssenceItems() || isInventoryFull() || isReadyToBank();
    }

    private boolean isReadyToBank() {
        return state.getFragmentCount() == state.remainingCapacity() && Inventory.isFull();
    }

    private boolean hasEssenceItems() {
        if (!craftingArea.contains(Players.getLocal()))
            return false;
        return Inventory.contains(7938) || Inventory.contains(13446);
    }

    private boolean isRunecraftingActive() {
        return !runecrafter.shouldMine();
    }

    private void interactWhenIdle(TileObject block) {
        // only start a new interaction while the player is not animating
        if (Players.getLocal().getAnimation() == -1)
            block.interact(actions[0]);
    }

    private void moveToMineOrBank() {
        if (isFarFromMinePoint() && mineArea.contains(Players.getLocal()))
            depositEssence();
        else Movement.walkTo(minePoint);
    }

    private void depositEssence() {
        TileObject nearest = TileObjects.getNearest(34741);

        if (nearest != null)
            nearest.interact(actions[1]);
        else Movement.walkTo(bankPoint);
    }

    @Inject
    public MiningEssenceTask(EssenceRunecraftHelper state, SquireZeahRunecrafter runecrafter) {
        this.state = state;
        this.runecrafter = runecrafter;
    }

    private TileObject findReachableEssence() {
        TileObject object = TileObjects.getNearest(o -> o.getActualId() == 8975
                && o.distanceTo(Players.getLocal().getWorldLocation()) <= 10);

        return (object != null && Reachable.isInteractable(object)) ? object : null;
    }

    private boolean isFarFromMinePoint() {
        return minePoint.distanceTo(Players.getLocal().getWorldLocation()) > 20;
    }

    // action names are stored encrypted and decrypted once on class load
    private static void initActions() {
        actions = new String[2];
        actions[0] = decryptDes("QI/ythD+kMM=", "pznxe");
        actions[1] = decryptBlowfish("OUvkMVCocXU=", "ZWyfc");
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digest, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest md5;
            md5 = MessageDigest.getInstance("MD5");

            byte[] digest = md5.digest(key.getBytes(StandardCharsets.UTF_8));

            digest = Arrays.copyOf(digest, 8);
            SecretKeySpec keySpec = new SecretKeySpec(digest, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
