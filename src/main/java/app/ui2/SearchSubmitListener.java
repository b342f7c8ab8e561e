/*
 * Editor listener that passes the field's current text to SearchFragment.submitQuery when the
 * search action fires.
 */
package app.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {

    public final SearchFragment searchHost;

    public SearchSubmitListener(SearchFragment searchFragment) {
        this.searchHost = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z = false;
        // 3 is the IME "search" action.
        if (i == 3) {
            String obj = textView.getText().toString();
            SearchFragment searchFragment = searchHost;
            searchFragment.submitQuery(obj);
            // Returning true marks the action as handled; any other action returns false and keeps
            // its default handling.
            z = true;
        }
        return z;
    }
}
