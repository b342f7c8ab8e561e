// Stand-in for androidx.webkit's boundary reflection helper: makes an object of a boundary interface
// whose calls go to Chromium's invocation handler (app.ads3.BridgeAdapter's WebView-provider kind).
package webkit

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object BoundaryCaster {
    @JvmStatic
    fun cast(type: Class<*>, handler: Any?): Any? =
        handler?.let { Proxy.newProxyInstance(type.classLoader, arrayOf(type), it as InvocationHandler) }
}
