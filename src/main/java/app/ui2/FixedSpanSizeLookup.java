package app.ui2;

/**
 * Gives every position the same span size, fixed at construction.
 */
public final class FixedSpanSizeLookup extends androidx.recyclerview.widget.I_2 {
    public final int spanCount;

    public FixedSpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
        super();
    }

    @Override
    public final int c(int position) {
        return spanCount;
    }
}
