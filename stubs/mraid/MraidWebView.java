// Stand-in for the web view that shows an MRAID ad (BidMachine's iab library), as
// app.ads3.BridgeAdapter's MRAID kind moves it into the expanded container.
package mraid;

import android.content.Context;
import android.webkit.WebView;

public class MraidWebView extends WebView {
    public MraidWebView(Context context) {
        super(context);
    }
}
