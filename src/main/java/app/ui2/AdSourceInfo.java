/*
 * Callback through which a caller learns which source brief was chosen.
 */
package app.ui2;

import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief;

public interface AdSourceInfo {
    void onSourceSelected(SourceBrief source);
}
