/*
 * Provider whose get() depends on kind. Kind 0 returns the component's sharedExecutor result as a
 * MessageBuffer, and any other kind returns its Resources. Each result is passed to h_2.h first.
 */
package app.messaging;

import android.content.res.Resources;

import provision.Provider;

public final class ResourceProvider implements Provider {
    public final AppComponent component;
    public final int kind;

    public ResourceProvider(AppComponent appComponent, int i) {
        this.kind = i;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                MessageBuffer messageBufferProvider = (MessageBuffer) this.component.sharedExecutor.get();
                com.facebook.appevents.h_2.h(messageBufferProvider);
                return messageBufferProvider;
            default:
                // In AppComponent this provider is ActivityProvider kind 1, whose result has
                // already passed requireNonNull.
                Resources activityProvider = (Resources) this.component.resourcesProvider.get();
                com.facebook.appevents.h_2.h(activityProvider);
                return activityProvider;
        }
    }
}
