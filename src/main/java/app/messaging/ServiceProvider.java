/*
 * Factory that turns its delegate's result into a service according to kind. Kind 0 passes the
 * delegate's ScheduledExecutorService through h_2.i, kind 1 returns a new PendingQueue, and any
 * other kind wraps the delegate's InstallFragment in a new CategoryAdapter.
 */
package app.messaging;

import java.util.concurrent.ScheduledExecutorService;

import factories.Factory;
import provision.Provider;

public final class ServiceProvider implements Factory {
    public final Provider delegate;
    public final int kind;

    public ServiceProvider(Provider provider, int i) {
        this.kind = i;
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.delegate.get();
                com.facebook.appevents.h_2.i(scheduledExecutorService);
                return scheduledExecutorService;
            case 1:
                // delegate.get() still runs, and it throws ClassCastException if the result is not
                // a ContextHolder.
                ContextHolder contextHolder = (ContextHolder) this.delegate.get();
                return new PendingQueue();
            default:
                InstallFragment installFragment = (InstallFragment) this.delegate.get();
                return new CategoryAdapter(installFragment);
        }
    }
}
