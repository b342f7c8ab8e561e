package iconpack

/** The icon list adapter that ProviderFactory kind 19 builds; no screen of this version shows it. */
class IconPackAdapter
