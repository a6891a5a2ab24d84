// Stand-in for the host client's task framework: only what this plugin calls.
package gg.squire.client.plugins.fw;

public abstract class Task {

    // true when the task took the tick
    public abstract boolean run();
}
