/*
 * Callback that is handed one ThemeData result through onResult.
 */
package app.ui2;

public interface ThemeDataListener {
    void onResult(ThemeData data);
}
