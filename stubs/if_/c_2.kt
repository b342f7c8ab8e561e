// Stand-in for a native-library loader (app.user.AppUtils.loadNativeLibrary's last attempt): it
// loads the library by name from the app's native library folder.
package if_

import android.content.Context
import android.util.Log

class c_2(@JvmField val attempts: Int) {
    fun y(context: Context, name: String) {
        System.load(context.applicationInfo.nativeLibraryDir + "/lib" + name + ".so")
    }

    companion object {
        @JvmStatic
        fun r(format: String, vararg args: Any?) {
            Log.d("NativeLoader", String.format(format, *args))
        }
    }
}
