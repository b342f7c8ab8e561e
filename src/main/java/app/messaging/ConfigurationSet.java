/*
 * A Configuration holding a name, a list of configurations and three version numbers, all taken
 * from a ConfigurationBuilder. getConfigurations reports the configured list plus this set itself.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import builders.ConfigurationBuilder;
import settings.Configuration;

public final class ConfigurationSet implements Configuration {
    public final List items;
    public final String name;
    public final int majorVersion;
    public final int minorVersion;
    public final int patchVersion;
    public SessionData config;

    public ConfigurationSet(ConfigurationBuilder builder, String name) {
        // The cast keeps a reference to the builder's own list rather than a copy.
        this.items = (List) builder.configurations;
        this.name = name;
        this.majorVersion = builder.majorVersion;
        this.minorVersion = builder.minorVersion;
        this.patchVersion = builder.patchVersion;
    }

    // Adds this set to the result unless a configuration of the same class is already present.
    @Override
    public final List getConfigurations() {
        // Works on a copy, so adding this set never changes items.
        ArrayList arrayList = new ArrayList(this.items);
        Class<?> cls = getClass();
        Iterator it = this.items.iterator();
        Object match = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object candidate = it.next();
            // Because the class is final, only another ConfigurationSet matches: items [A] yields
            // [A, this], while items [A, otherSet] yields [A, otherSet].
            if (cls.isInstance(candidate)) {
                match = candidate;
                break;
            }
        }
        if (match == null) {
            arrayList.add(this);
        }
        return arrayList;
    }
}
