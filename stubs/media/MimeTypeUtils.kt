// Stand-in for the media SDK's MIME type helpers.
package media

object MimeTypeUtils {
    fun isImage(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("image/")
}
