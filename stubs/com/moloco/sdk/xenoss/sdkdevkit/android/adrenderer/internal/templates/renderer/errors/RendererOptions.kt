// Stand-in for the Moloco SDK's renderer option singletons that ProviderFactory kind 0 gathers
// into a map by key (the names are the ones the app's copy of that code gives them). Nothing of
// Moloco is rebuilt: each is a keyed singleton.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors

abstract class RendererOption(private val key: String) {
    fun key(): String = key
}

class ResInstallHost private constructor() : RendererOption("res_install_host") { companion object { @JvmField val instance = ResInstallHost() } }
class PreviewOption private constructor() : RendererOption("preview") { companion object { @JvmField val instance = PreviewOption() } }
class ThemeCallbacks private constructor() : RendererOption("theme_callbacks") { companion object { @JvmField val instance = ThemeCallbacks() } }
class ShapeOption private constructor() : RendererOption("shape") { companion object { @JvmField val instance = ShapeOption() } }
class ColorOption private constructor() : RendererOption("color") { companion object { @JvmField val instance = ColorOption() } }
class FontOption private constructor() : RendererOption("font") { companion object { @JvmField val instance = FontOption() } }
class BorderOption private constructor() : RendererOption("border") { companion object { @JvmField val instance = BorderOption() } }
class ShadowOption private constructor() : RendererOption("shadow") { companion object { @JvmField val instance = ShadowOption() } }
class IconOption private constructor() : RendererOption("icon") { companion object { @JvmField val instance = IconOption() } }
class TextOption private constructor() : RendererOption("text") { companion object { @JvmField val instance = TextOption() } }
class FavoriteViewModel private constructor() : RendererOption("favorite") { companion object { @JvmField val instance = FavoriteViewModel() } }
class FilterOption private constructor() : RendererOption("filter") { companion object { @JvmField val instance = FilterOption() } }
class AdBannerHolder private constructor() : RendererOption("ad_banner") { companion object { @JvmField val instance = AdBannerHolder() } }
class ActivityWallpaperBinding private constructor() : RendererOption("wallpaper") { companion object { @JvmField val instance = ActivityWallpaperBinding() } }
class BaseDownloadFragment private constructor() : RendererOption("download") { companion object { @JvmField val instance = BaseDownloadFragment() } }
class CropOption private constructor() : RendererOption("crop") { companion object { @JvmField val instance = CropOption() } }
class ItemViewHolder private constructor() : RendererOption("item") { companion object { @JvmField val instance = ItemViewHolder() } }
class FrameOption private constructor() : RendererOption("frame") { companion object { @JvmField val instance = FrameOption() } }
class StartInstallCoroutine private constructor() : RendererOption("install") { companion object { @JvmField val instance = StartInstallCoroutine() } }
class ResourceViewModel private constructor() : RendererOption("resource") { companion object { @JvmField val instance = ResourceViewModel() } }
class MaskOption private constructor() : RendererOption("mask") { companion object { @JvmField val instance = MaskOption() } }
class BlurOption private constructor() : RendererOption("blur") { companion object { @JvmField val instance = BlurOption() } }
class DialogButtonListener private constructor() : RendererOption("dialog_button") { companion object { @JvmField val instance = DialogButtonListener() } }
class TintOption private constructor() : RendererOption("tint") { companion object { @JvmField val instance = TintOption() } }
