/*
 * Holds one ConfigValues reference, fixed at construction.
 */
package app.messaging;

import config.ConfigValues;

public final class ConfigHolder {
    public final ConfigValues config;

    public ConfigHolder(ConfigValues config) {
        this.config = config;
    }
}
