/*
 * Gives a view an outline traced from a ShapeableImageView's shape drawable. When the view's i
 * field is null, the passed outline is left untouched. Otherwise h is bounded to the rounded
 * rectangle b and fills the outline.
 */
package app.ui.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import app.shape.ShapeOutlineDrawable;

public final class ShapeableImageOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView imageView;
    /**
     * Reused across calls, so getOutline does not allocate a new Rect each time.
     */
    public final Rect bounds = new Rect();

    public ShapeableImageOutlineProvider(ShapeableImageView shapeableImageView) {
        this.imageView = shapeableImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.imageView;
        if (shapeableImageView.i != null) {
            // The shadow drawable is created lazily from the shape appearance.
            if (shapeableImageView.h == null) {
                shapeableImageView.h = new ShapeOutlineDrawable(shapeableImageView.i);
            }
            RectF destination = shapeableImageView.b;
            // RectF.round rounds each edge to the nearest int, so 0.4, 0.6, 99.5 and 50.2 become
            // 0, 1, 100 and 50.
            destination.round(this.bounds);
            shapeableImageView.h.setBounds(this.bounds);
            shapeableImageView.h.getOutline(outline);
        }
    }
}
