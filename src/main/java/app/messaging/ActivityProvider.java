/*
 * Factory whose get() builds a value from the wrapped instance according to kind. Kind 0 makes an
 * ActivityController from an AppCompatActivity, kind 1 returns the Context's Resources, and any
 * other kind makes a ContextStore. The case-0 and case-1 branches produce their result on every
 * call.
 */
package app.messaging;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import factories.Factory;
import instances.InstanceFactory;
import storage.ContextStore;
import ui.ActivityController;

public final class ActivityProvider implements Factory {
    public final int kind;
    public final InstanceFactory source;

    public ActivityProvider(InstanceFactory instanceFactory, int i) {
        this.kind = i;
        this.source = instanceFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ActivityController((AppCompatActivity) this.source.instance);
            case 1:
                Resources contextProvider = ((Context) this.source.instance).getResources();
                // Throws NullPointerException instead of handing out a null Resources.
                java.util.Objects.requireNonNull(contextProvider);
                return contextProvider;
            default:
                return new ContextStore((Context) this.source.instance, (byte) 0);
        }
    }
}
