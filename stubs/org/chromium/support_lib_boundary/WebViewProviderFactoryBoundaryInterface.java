// Stand-in for Chromium's WebView support-library boundary interface (the WebView factory that
// androidx.webkit talks to), as app.ads3.BridgeAdapter's WebView-provider kind calls it; only
// androidx.webkit's internals build that kind.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getProfileStore();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();

    String[] getSupportedFeatures();
}
