package app.solsanix.essence;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Initialization")
public class InitTask extends Task {
    private final EssenceRunecraftHelper taskContext;

    private static int[] constants;

    static {
        initConstants();
    }

    @Inject
    public InitTask(EssenceRunecraftHelper taskContext) {
        this.taskContext = taskContext;
    }

    @Override
    public boolean run() {
        if (isNotEqual(taskContext.getFragmentCount(), constants[0])) {
            return constants[1] != 0;
        }

        taskContext.execute();
        return constants[2] != 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = -" ".length();
        constants[1] = 0;
        constants[2] = " ".length();
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }
}
