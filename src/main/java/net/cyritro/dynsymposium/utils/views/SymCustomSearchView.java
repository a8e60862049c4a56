/*
 * Extends the AppCompat search view so that any editor action on its inner text field submits the
 * current query to the query listener. The submit hook is installed by setOnQueryTextListener, so
 * each new listener replaces the previous hook.
 */
package net.cyritro.dynsymposium.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.vellavel.diucard.R;

/**
 * SearchView that submits the current query on any editor action of its text field.
 */
public class SymCustomSearchView extends SearchView {

    public SymCustomSearchView(Context context) {
        super(context);
    }

    public SymCustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SymCustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener);

        final SearchView sv = this;

        // Submit the current query when the keyboard action button is pressed
        SearchAutoComplete searchSrcText = sv.findViewById(R.id.search_src_text);
        searchSrcText.setOnEditorActionListener((v, actionId, event) -> submitQueryFromEditor(listener, v, actionId, event));
    }

    /**
     * The action id and key event are ignored, so every editor action submits. Returning true
     * tells the text view the action was handled, whatever the listener does.
     */
    private boolean submitQueryFromEditor(OnQueryTextListener listener, TextView v, int actionId, KeyEvent event) {
        if (listener != null) {
            listener.onQueryTextSubmit(getQuery().toString());
        }
        return true;
    }
}
