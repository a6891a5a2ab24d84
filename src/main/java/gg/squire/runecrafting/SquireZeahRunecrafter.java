package gg.squire.runecrafting;

import com.google.inject.Singleton;

@Singleton
public class SquireZeahRunecrafter {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // mining is the first step of the cycle that the helper starts with a known count
    public boolean shouldMine() {
        return active;
    }
}
