// Stand-in for androidx.webkit's internal WebView provider factory (the interface over Chromium's
// boundary factory), which app.ads3.BridgeAdapter implements in its WebView-provider kind.
package webview

import android.webkit.WebView
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

interface ProviderFactory {
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface
    fun getProfileStore(): ProfileStoreBoundaryInterface
    fun getStatics(): StaticsBoundaryInterface
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
    fun getWebViewFeatures(): Array<String>
}
