// Stand-in for the MRAID ad view of an ad SDK's rendering library (BidMachine's iab), as the merged
// app.ads3.BridgeAdapter's MRAID kind reads and drives it; only that SDK builds one, so its steps
// (loading indicator, showing, orientation) do nothing here.
package mraid;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import iab.CacheControl;
import widget.CloseClickListener;
import widget.CloseableContainer;

public class MraidView extends FrameLayout implements CloseClickListener {
    public MraidMeasurer measurer;
    public MraidViewListener listener;
    public boolean destroyed;
    public boolean hasBeenViewable;
    public CloseableContainer expandedContainer;
    public MraidViewState state = MraidViewState.LOADING;
    public CacheControl cacheControl = CacheControl.FullLoad;

    public MraidView(Context context) {
        super(context);
    }

    public Context findActivityContext() {
        return getContext() instanceof Activity ? getContext() : null;
    }

    public void setLoadingVisible(boolean visible) {
    }

    public void setViewable(boolean viewable) {
    }

    public void showView(View view, boolean viewable) {
    }

    public void applyOrientation(OrientationProperties properties) {
    }

    public void notifyLoaded() {
        state = MraidViewState.READY;
    }

    public void close() {
        destroyed = true;
    }

    @Override
    public void onCloseClicked() {
        close();
    }
}
