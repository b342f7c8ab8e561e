/*
 * Two dialog actions, close and delete, with an entries list built from values().
 */
package app.ui2;

public enum DialogAction {
    CLOSE, 
    DELETE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
