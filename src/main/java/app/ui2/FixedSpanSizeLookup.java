/*
 * Grid span lookup that gives every item the same span count set at construction, whatever its
 * position.
 */
package app.ui2;

public final class FixedSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    public FixedSpanSizeLookup(int spanCount) {
        super();
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        return spanCount;
    }
}
