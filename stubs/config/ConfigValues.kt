// Stand-in for the support-chat SDK's config values that app.messaging.ConfigHolder holds.
package config

class ConfigValues
