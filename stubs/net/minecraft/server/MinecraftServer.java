// Stand-in for Minecraft's server: runs tasks in order on its own thread.
package net.minecraft.server;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MinecraftServer {
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    /**
     * Runs each queued task at once; the real server runs them between ticks.
     */
    private final Thread thread = new Thread(() -> {
        try {
            while (true)
                tasks.take().run();
        } catch (InterruptedException stopped) {
            // the server stops
        }
    }, "Server thread");

    public MinecraftServer() {
        thread.setDaemon(true);
        thread.start();
    }

    public void execute(Runnable task) {
        if (isSameThread())
            task.run();
        else
            tasks.add(task);
    }

    public boolean isSameThread() {
        return Thread.currentThread() == thread;
    }
}
