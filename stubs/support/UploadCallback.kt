// Stand-in for Zendesk's upload callback (see app.messaging.MediaUploadConfig).
package support

fun interface UploadCallback {
    fun internalSuccess(files: Any?)
}
