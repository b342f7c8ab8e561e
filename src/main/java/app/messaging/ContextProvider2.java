/*
 * Factory whose get() depends on kind. Kind 0 reads the configuration from an AppComponent
 * instance but returns Boolean.FALSE. Any other kind builds a new Picasso from the wrapped
 * Context, passes it to h_2.i, and returns it.
 */
package app.messaging;

import android.content.Context;

import com.squareup.picasso.Picasso;

import factories.Factory;
import instances.InstanceFactory;

public final class ContextProvider2 implements Factory {
    public final int kind;
    public final InstanceFactory source;

    public ContextProvider2(InstanceFactory instanceFactory, int i) {
        this.kind = i;
        this.source = instanceFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the instance is not an AppComponent.
                ConfigurationSet configuration = ((AppComponent) this.source.instance).configuration;
                return Boolean.FALSE;
            default:
                Context contextProvider = (Context) this.source.instance;
                Picasso picasso = new Picasso.Builder(contextProvider).build();
                com.facebook.appevents.h_2.i(picasso);
                return picasso;
        }
    }
}
