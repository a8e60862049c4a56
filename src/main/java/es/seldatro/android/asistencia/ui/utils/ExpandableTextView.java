/*
 * A single-line text view that expands to show all of its lines on tap and collapses again on the
 * next tap, with a right-hand arrow that shows the state. After each text change it waits for
 * layout to count the lines. It marks itself expandable only when the text needs more than one
 * line, then collapses to one line. Clicks toggle only while that flag is set, and the overridden
 * setMaxLines records the current limit so the click handler can read it back.
 */
package es.seldatro.android.asistencia.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import es.seldatro.android.asistencia.R;

public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener{
    private static final int MAX_LINES = 1;
    boolean isExpandable;
    boolean isExpanded;

    /**
     * Starts unlimited, like a plain text view, until the first posted text-change check sets it
     * to one line.
     */
    private int currentMaxLines = Integer.MAX_VALUE;

    public ExpandableTextView(Context context) {

        super(context);
        setOnClickListener(this);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(this);
    }


    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnClickListener(this);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // El numero de lineas solo se conoce tras el layout
        post(new Runnable() {
            @Override
            public void run() {

                if (getLineCount() > MAX_LINES) {
                    isExpandable = true;
                    updateExpandableIcon();

                } else {
                    isExpandable = false;
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Runs in both branches, so every text change leaves the view collapsed to one
                // line.
                setMaxLines(MAX_LINES);
            }
        });
    }

    private void updateExpandableIcon() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? R.drawable.ic_arrow_up_black_24dp : R.drawable.ic_arrow_down_black_24dp, 0);
    }


    @Override
    public void setMaxLines(int maxlines) {
        currentMaxLines = maxlines;
        super.setMaxLines(maxlines);

    }

    public int getMyMaxLines() {
        return currentMaxLines;
    }

    @Override
    public void onClick(View v) {

        if (isExpandable) {
            // An unlimited limit means the view is currently expanded, so this branch collapses
            // it; any other limit leads to expanding.
            if (getMyMaxLines() == Integer.MAX_VALUE) {
                setMaxLines(MAX_LINES);
                isExpanded = false;
            } else {
                isExpanded = true;
                setMaxLines(Integer.MAX_VALUE);
            }
            updateExpandableIcon();
        }
    }
}
