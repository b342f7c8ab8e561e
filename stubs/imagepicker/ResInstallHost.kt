// Stand-in for the image picker library's builder (on JitPack only, it can't be had here): it
// opens ImagePickerActivity, which lets the system pick the media and answers as the library does
// (a picture as a file: URI of a copy, a video as its content: URI; an error as result code 64
// with "extra.error").
package imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import imageprovider.PickerKind

class ResInstallHost(private val activity: Activity, private val fragment: Fragment?) {
    var kind: PickerKind = PickerKind.GALLERY
    var mimeTypes: Array<String> = emptyArray()
    var multiSelect = false
    var maxSizeBytes = 0L
    // The crop, the size cap and the folder that a caller may ask for; the stand-in neither crops
    // nor scales, and hands the picture back where the system put it.
    var saveDir: String? = null
    var cropX = 0f
    var cropY = 0f
    var crop = false
    var maxWidth = 0
    var maxHeight = 0

    fun launch() {
        val intent = Intent(activity, ImagePickerActivity::class.java)
            .putExtra(ImagePickerActivity.EXTRA_KIND, kind.name)
            .putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, mimeTypes)
            .putExtra(ImagePickerActivity.EXTRA_MAX_SIZE, maxSizeBytes)
        if (fragment != null) fragment.startActivityForResult(intent, REQUEST_CODE)
        else activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
    }
}
