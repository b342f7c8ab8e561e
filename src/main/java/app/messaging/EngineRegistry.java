/*
 * Singleton registry that maps random UUID strings to lists. register stores a list under a new
 * key and returns the key, and take removes the entry, so a key yields its list once and then
 * null.
 */
package app.messaging;

import app.ui.BigThemeHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public enum EngineRegistry {
    INSTANCE;

    private final Map<String, List<BigThemeHolder>> enginesRegistry = new HashMap();

    public final String register(List list) {
        String string = UUID.randomUUID().toString();
        this.enginesRegistry.put(string, list);
        return string;
    }

    public final List take(String str) {
        return this.enginesRegistry.remove(str);
    }
}
