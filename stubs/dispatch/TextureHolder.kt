// Stand-in for a video player SDK's texture holder (its current SurfaceTexture and Surface and the
// players drawing into them), as dispatch.TaskRunner type 0 swaps them. Nothing in the app makes one.
package dispatch

import android.graphics.SurfaceTexture
import android.view.Surface
import app.texture.TextureListener
import java.util.concurrent.CopyOnWriteArrayList

class TextureHolder {
    var texture: SurfaceTexture? = null
    var surface: Surface? = null
    val listeners: Any = CopyOnWriteArrayList<TextureListener>()
}
