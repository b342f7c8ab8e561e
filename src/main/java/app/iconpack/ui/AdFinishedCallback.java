/*
 * Bridges an ad-finished event back to the icon pack holder: onAdFinished hands the stored
 * IconItem to owner.onUnlockAdFinished. The kind value is kept, but each switch branch makes that
 * same call, so any kind gives the same result.
 */
package app.iconpack.ui;

import app.ads4.AdFinishListener;
import app.iconpack.model.IconItem;

public final class AdFinishedCallback implements AdFinishListener {
    public final int kind;
    public final IconPackViewHolder2 owner;
    public final IconItem adCallback;

    public AdFinishedCallback(IconPackViewHolder2 iconPackViewHolder2, IconItem iconItem, int i) {
        this.kind = i;
        this.owner = iconPackViewHolder2;
        this.adCallback = iconItem;
    }

    @Override // app.ads4.AdFinishListener
    public final void onAdFinished() {
        switch (this.kind) {
            case 0:
                this.owner.onUnlockAdFinished(this.adCallback);
                return;
            default:
                this.owner.onUnlockAdFinished(this.adCallback);
                return;
        }
    }
}
