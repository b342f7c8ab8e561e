/*
 * Unlock dialog callback tied to one icon item and its index. onUnlock requests a watermark unlock
 * when kind is 0 and an install-with-ad for any other kind, both with false. onCancel requests a
 * watermark unlock with true whatever the kind.
 */
package app.iconpack.ui;

import app.dialog.DialogActions;
import app.dialog.UnlockCallback;
import app.iconpack.model.IconItem;

public final class RewardCallback implements UnlockCallback, DialogActions {
    public final int kind;
    public final IconPackViewHolder2 owner;
    public final IconItem adCallback;
    public final int index;

    public RewardCallback(IconPackViewHolder2 iconPackViewHolder2, IconItem iconItem, int i, int kind) {
        this.kind = kind;
        this.owner = iconPackViewHolder2;
        this.adCallback = iconItem;
        this.index = i;
    }

    @Override
    public final void onUnlock() {
        switch (this.kind) {
            case 0:
                this.owner.requestWatermarkUnlock(this.adCallback, this.index, false);
                return;
            default:
                this.owner.requestInstallWithAd(this.adCallback, this.index, false);
                return;
        }
    }

    /**
     * Confirming does nothing here; only unlock and cancel reach the holder.
     */
    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
        this.owner.requestWatermarkUnlock(this.adCallback, this.index, true);
    }
}
