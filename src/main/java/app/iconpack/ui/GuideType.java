package app.iconpack.ui;

import app.enums.EnumEntryList;

public enum GuideType {
    TITLE,
    TEXT,
    IMG,
    BUTTON,
    TITLE_TEXT;

    /**
     * The entries come from values(), so they follow declaration order. Reordering the constants
     * reorders the entries.
     */
    private static final EnumEntryList $ENTRIES = io.bidmachine.d0_2.U(values());
}
