// Stand-in for an ad renderer's landing-page request, kept under this name (adview.AdViewListener).
package app.ui

class ClearDiyCoroutine(@JvmField val url: String? = null)
