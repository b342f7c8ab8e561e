/*
 * Orders Pair entries by the display position a ThemeInstallDisplayOrderConfig assigns to each
 * pair's SourceType, reading only the first element of each pair. The bigTheme flag selects one of
 * two tables: the big-theme table ranks five source types and the regular table ranks three. Any
 * other type gets Integer.MAX_VALUE and so sorts after every ranked type. Lower configured values
 * come first.
 */
package app.iconpack.ui;

import com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallDisplayOrderConfig;

import kotlin.comparisons.ComparisonsKt;
import app.model.SourceType;
import kotlin.Pair;

import java.util.Comparator;

public final class DisplayOrderComparator implements Comparator {
    /**
     * Fixed at construction, so one comparator never mixes the two tables.
     */
    public final boolean bigTheme;
    public final ThemeInstallDisplayOrderConfig displayOrderConfig;

    public DisplayOrderComparator(boolean z, ThemeInstallDisplayOrderConfig themeInstallDisplayOrderConfig) {
        this.bigTheme = z;
        this.displayOrderConfig = themeInstallDisplayOrderConfig;
    }

    /**
     * Example: with bigTheme true, icon set to 1 and wallpaper set to 2, an ICON pair compares
     * below a STILL_WALLPAPER pair and sorts first. Two pairs of the same type, or of two unranked
     * types, compare as 0.
     */
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Pair pair2 = (Pair) obj;
        // Starts at Integer.MAX_VALUE because the default branches of the second pair's switches
        // leave it unchanged, which ranks unlisted types last.
        int i2 = Integer.MAX_VALUE;
        ThemeInstallDisplayOrderConfig themeInstallDisplayOrderConfig = this.displayOrderConfig;
        boolean z = this.bigTheme;
        int i4;
        if (z) {
            switch ((SourceType) pair2.getFirst()) {
                case STILL_WALLPAPER:
                    i4 = themeInstallDisplayOrderConfig.getBigTheme().getWallpaper();
                    break;
                case ICON:
                    i4 = themeInstallDisplayOrderConfig.getBigTheme().getIcon();
                    break;
                case WIDGET:
                    i4 = themeInstallDisplayOrderConfig.getBigTheme().getWidget();
                    break;
                case LIVE_WALLPAPER:
                    i4 = themeInstallDisplayOrderConfig.getBigTheme().getLiveWallpaper();
                    break;
                case CONTROL:
                    i4 = themeInstallDisplayOrderConfig.getBigTheme().getControlCenter();
                    break;
                default:
                    i4 = Integer.MAX_VALUE;
                    break;
            }
        } else {
            // The regular table has no live wallpaper or control entry, so those types fall to the
            // default branch here.
            switch ((SourceType) pair2.getFirst()) {
                case STILL_WALLPAPER:
                    i4 = themeInstallDisplayOrderConfig.getTheme().getWallpaper();
                    break;
                case ICON:
                    i4 = themeInstallDisplayOrderConfig.getTheme().getIcon();
                    break;
                case WIDGET:
                    i4 = themeInstallDisplayOrderConfig.getTheme().getWidget();
                    break;
                default:
                    i4 = Integer.MAX_VALUE;
                    break;
            }
        }
        Integer valueOf = i4;
        Pair pair22 = (Pair) obj2;
        if (z) {
            switch ((SourceType) pair22.getFirst()) {
                case STILL_WALLPAPER:
                    i2 = themeInstallDisplayOrderConfig.getBigTheme().getWallpaper();
                    break;
                case ICON:
                    i2 = themeInstallDisplayOrderConfig.getBigTheme().getIcon();
                    break;
                case WIDGET:
                    i2 = themeInstallDisplayOrderConfig.getBigTheme().getWidget();
                    break;
                case LIVE_WALLPAPER:
                    i2 = themeInstallDisplayOrderConfig.getBigTheme().getLiveWallpaper();
                    break;
                case CONTROL:
                    i2 = themeInstallDisplayOrderConfig.getBigTheme().getControlCenter();
                    break;
                default:
                    break;
            }
        } else {
            switch ((SourceType) pair22.getFirst()) {
                case STILL_WALLPAPER:
                    i2 = themeInstallDisplayOrderConfig.getTheme().getWallpaper();
                    break;
                case ICON:
                    i2 = themeInstallDisplayOrderConfig.getTheme().getIcon();
                    break;
                case WIDGET:
                    i2 = themeInstallDisplayOrderConfig.getTheme().getWidget();
                    break;
                default:
                    break;
            }
        }
        // compareValues compares the boxed orders in natural Integer order. A null SourceType
        // would make a switch throw NullPointerException before this line is reached.
        return ComparisonsKt.compareValues(valueOf, i2);
    }
}
