package app.ui2;

public enum DialogAction {
    CLOSE, 
    DELETE;

    /**
     * Built from values(), which lists CLOSE before DELETE.
     */
    private static final Lf.EnumEntries $ENTRIES = io.bidmachine.d0_2.U(values());
}
