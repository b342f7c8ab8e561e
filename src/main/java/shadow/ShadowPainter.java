/*
 * Holds the path, the paints and three alpha steps of one shadow color used to draw a shadow;
 * applyColor sets the three colors and the shadow paint, and static arrays give the gradient
 * stops.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public final Path path;
    public final Paint clearPaint;
    public final Paint shadowPaint;
    public final Paint fillPaint;
    public final Paint outlinePaint;
    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowPainter() {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.shadowPaint = new Paint();
        // applyColor must come after shadowPaint is created, since it sets that paint's color.
        applyColor(-16777216);
        this.clearPaint.setColor(0);

        this.fillPaint = new Paint(4);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // The Paint copy constructor gives outlinePaint the same flags and FILL style as
        // fillPaint.
        this.outlinePaint = new Paint(this.fillPaint);
    }

    public void applyColor(int shadowColor) {
        // Keeps the RGB of shadowColor and only swaps the alpha: for 0xFF336699 the colors become
        // 0x44336699, 0x14336699 and 0x00336699.
        this.startColor = ColorUtils.setAlphaComponent(shadowColor, SHADOW_START_COLOR);
        this.midColor = ColorUtils.setAlphaComponent(shadowColor, SHADOW_MID_COLOR);
        this.endColor = ColorUtils.setAlphaComponent(shadowColor, SHADOW_END_COLOR);
        this.shadowPaint.setColor(this.startColor);
    }

    private static final int SHADOW_MID_COLOR = 20;
    private static final int SHADOW_START_COLOR = 68;
    private static final int SHADOW_END_COLOR = 0;

    public static final int[] gradientColors3 = new int[3];
    public static final float[] gradientStops3 = new float[]{0, 1 * 0.5f, 1};
    public static final int[] gradientColors4 = new int[4];
    public static final float[] gradientStops4 = new float[]{0, 1 * 0.0f, 1 * 0.5f, 1};
}
