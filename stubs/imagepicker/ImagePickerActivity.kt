// Stand-in for the image picker library's screen (see ResInstallHost): the system's document
// picker chooses the media; a picture is copied into the app's cache (refused above the size
// limit) and answered as a file: URI, a video as its content: URI.
package imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File

/**
 * Every kind but VIDEO, CAMERA included, opens the system document picker here, unlike the
 * library, whose camera provider takes a new photo.
 */
class ImagePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val video = intent.getStringExtra(EXTRA_KIND) == "VIDEO"
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (video) "video/*" else "image/*")
        intent.getStringArrayExtra(EXTRA_MIME_TYPES)?.takeIf { it.isNotEmpty() }?.let { pick.putExtra(Intent.EXTRA_MIME_TYPES, it) }
        startActivityForResult(pick, PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED)
        } else if (intent.getStringExtra(EXTRA_KIND) == "VIDEO") {
            setResult(RESULT_OK, Intent().setData(uri))
        } else {
            try {
                val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { '.' in it } ?: "picked.jpg"
                val file = File(cacheDir, "picker_${System.currentTimeMillis()}_$name")
                contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                val max = intent.getLongExtra(EXTRA_MAX_SIZE, 0L)
                if (max > 0 && file.length() > max) {
                    file.delete()
                    setResult(ResInstallHost.RESULT_ERROR, Intent().putExtra("extra.error", "The file is larger than $max bytes"))
                } else {
                    setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
                }
            } catch (e: Exception) {
                setResult(ResInstallHost.RESULT_ERROR, Intent().putExtra("extra.error", e.message ?: "Unknown Error!"))
            }
        }
        finish()
    }

    companion object {
        const val EXTRA_KIND = "imagepicker.kind"
        const val EXTRA_MIME_TYPES = "imagepicker.mimeTypes"
        const val EXTRA_MAX_SIZE = "imagepicker.maxSize"
        private const val PICK = 1
    }
}
