package app.iconpack.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
    private static final EnumEntries<GuideType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
