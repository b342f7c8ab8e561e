// Stand-in for an ad renderer's error (see errors.AdErrors).
package render

class RenderError(@JvmField val code: Int, @JvmField val message: String?)
