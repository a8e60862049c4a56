/*
 * Executor wrapper that stops running work once shutdown is called: tasks are refused at
 * submission and checked again right before they run on the wrapped executor.
 */
package es.seldatro.android.asistencia.scanner;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps an executor so that, once shut down, the tasks it still receives are dropped.
 */
public class ScopedExecutor implements Executor {

    private final Executor executor;
    private final AtomicBoolean shutdown = new AtomicBoolean();

    public ScopedExecutor(@NonNull Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        if (shutdown.get()) {
            return;
        }
        executor.execute(() -> {
            // Checked again: the task may have been queued before the shutdown
            if (!shutdown.get()) {
                command.run();
            }
        });
    }

    /**
     * One-way switch: nothing sets the flag back, and a task already running is not interrupted.
     */
    public void shutdown() {
        shutdown.set(true);
    }
}
