// Stand-in for the app's dispatch queue: one background thread that runs posted tasks in order.
package org.telegram.messenger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DispatchQueue {
    private final ExecutorService thread;

    public DispatchQueue(String name) {
        thread = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    public void postRunnable(Runnable runnable) {
        thread.execute(runnable);
    }
}
