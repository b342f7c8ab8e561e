/*
 * Provider whose get() depends on kind. Kind 0 creates a MediaFileResolver for the component's
 * Context. Any other kind fetches the component's Picasso. Each result is passed to h_2.h before
 * being returned.
 */
package app.messaging;

import com.squareup.picasso.Picasso;

import provision.Provider;
import zendesk.core.MediaFileResolver;
import zendesk.core.MediaFileResolver_Factory;

public final class ModuleProvider implements Provider {
    public final AppComponent component;
    public final int kind;

    public ModuleProvider(AppComponent appComponent, int i) {
        this.kind = i;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                MediaFileResolver newInstance = MediaFileResolver_Factory.newInstance(this.component.context);
                com.facebook.appevents.h_2.h(newInstance);
                return newInstance;
            default:
                // AppComponent wires this provider to ContextProvider2 kind 1, which yields a
                // Picasso.
                Picasso picassoProvider = (Picasso) this.component.mediaResolverProvider.get();
                com.facebook.appevents.h_2.h(picassoProvider);
                return picassoProvider;
        }
    }
}
