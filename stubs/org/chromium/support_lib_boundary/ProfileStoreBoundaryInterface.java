// Stand-in for Chromium's WebView support-library boundary interface of that name, which
// app.ads3.BridgeAdapter's WebView-provider kind casts to; none of its members is called here.
package org.chromium.support_lib_boundary;

public interface ProfileStoreBoundaryInterface {
}
