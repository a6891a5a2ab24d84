package gg.squire.runecrafting;

import app.solsanix.essence.BloodEssenceActivateTask;
import app.solsanix.essence.BloodRuneTask;
import app.solsanix.essence.DarkEssenceTask;
import app.solsanix.essence.EssenceBreakTask;
import app.solsanix.essence.EssenceRunecraftHelper;
import app.solsanix.essence.InitTask;
import app.solsanix.essence.MiningEssenceTask;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import gg.squire.client.plugins.fw.Task;

import java.util.List;

@Singleton
public class SquireZeahRunecrafter {
    private final Injector injector;
    private List<Task> tasks = List.of();
    private boolean active;

    @Inject
    public SquireZeahRunecrafter(Injector injector) {
        this.injector = injector;
    }

    // the count starts unknown, so InitTask runs first; the furthest step of the cycle comes first, mining last
    public void startUp() {
        injector.getInstance(EssenceRunecraftHelper.class).setFragmentCount(-1);
        tasks = List.of(injector.getInstance(InitTask.class),
                injector.getInstance(BloodEssenceActivateTask.class),
                injector.getInstance(BloodRuneTask.class),
                injector.getInstance(DarkEssenceTask.class),
                injector.getInstance(EssenceBreakTask.class),
                injector.getInstance(MiningEssenceTask.class));
    }

    // the task that took the tick, or null when none did
    public Task onGameTick() {
        for (Task task : tasks) {
            if (task.run())
                return task;
        }
        return null;
    }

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
