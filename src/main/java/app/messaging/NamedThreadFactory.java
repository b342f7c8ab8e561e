/*
 * ThreadFactory whose mode chooses how threads are named. The atomic counter gives each thread
 * from one factory a distinct number, even when threads are requested concurrently.
 */
package app.messaging;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger counter;
    public final int mode;

    public NamedThreadFactory(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                // Mode 1 counts from 1, so its first thread is ConcurrencyUtil#1, while the other
                // modes start at 0, so the first disk thread is arch_disk_io_0.
                this.counter = new AtomicInteger(1);
                break;
            case 2:
                this.counter = new AtomicInteger(0);
                break;
            default:
                this.counter = new AtomicInteger(0);
                break;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        switch (this.mode) {
            case 0:
                Locale locale = Locale.ENGLISH;
                String str = com.mbridge.msdk.advanced.signal.c_2.v(this.counter.getAndIncrement(), "ZendeskThread-");
                thread = new Thread(runnable, str);
                // Priority 10 equals Thread.MAX_PRIORITY.
                thread.setPriority(10);
                break;
            case 1:
                // Returns at once, so the thread keeps its default priority.
                return new Thread(runnable, "ConcurrencyUtil#" + this.counter.getAndIncrement());
            default:
                thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + this.counter.getAndIncrement());
                break;
        }
        return thread;
    }
}
