/*
 * Builds a vertical side menu from an inflated container that holds a header, a list of options
 * and a footer. The constructor reads layout ids from XML attributes, inflates the container and
 * fills the header and footer. Option rows come from an Adapter; one shared DataSetObserver
 * rebuilds them each time the adapter's data changes. Clicks on the header, the option rows and
 * the footer icons all go to a single OnMenuClickListener, which is read when the click happens.
 * loadAttributes must run before initViews, because addHeader and addFooter inflate the ids it
 * stores.
 */
package com.caltemex.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caltemex.R;
import com.caltemex.global.datamodels.AppInfoDataModel;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Duo view container used for the left menu. It uses headers, footers and options as layouts and its children are ordered
 * vertically over the other.
 */
public class DuoMenuView extends RelativeLayout {
    /**
     * Holds the three containers found once in the inflated layout; a null container makes the
     * matching add or populate method return without doing anything.
     */
    private MenuLayouts layouts;

    private int backgroundResId;
    /**
     * The fallback value from loadAttributes means no header layout; setHeaderView replaces the
     * value and rebuilds the header.
     */
    private int headerResId;
    private int footerResId;
    /**
     * Each click listener reads this field when it fires, so setting it after the rows exist still
     * reaches them.
     */
    private OnMenuClickListener menuClickListener;

    private Adapter adapter;
    /**
     * Created once in initViews and reused for every adapter; setAdapter moves it from the old
     * adapter to the new one.
     */
    private DataSetObserver dataSetObserver;
    private LayoutInflater inflater;

    public DuoMenuView(Context context) {
        this(context, null);
    }

    public DuoMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuoMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes come first, because initViews calls addHeader and addFooter, which inflate
        // headerResId and footerResId.
        loadAttributes(attrs);
        initViews();
    }

    private void loadAttributes(AttributeSet attributeSet) {
        // Loading layout attrs
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.DuoMenuView);

        try {
            // Values are read by position in the styleable array; when an attribute is absent the
            // fallback is stored, and header and footer share the fallback that addHeader and
            // addFooter test for.
            backgroundResId = a.getResourceId(0, -54321);
            headerResId = a.getResourceId(2, -54320);
            footerResId = a.getResourceId(1, -54320);
        } finally {
            // Recycling inside finally returns the TypedArray even if a read throws.
            a.recycle();
        }
    }

    private void initViews() {
        // Checking layouts
        final ViewGroup rootView = (ViewGroup) inflate(getContext(), R.layout.duo_view_menu, this);
        layouts = new MenuLayouts(rootView);

        // Standard layout
        inflater = (LayoutInflater) DuoMenuView.this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // On each change all option rows are rebuilt, then a redraw and a relayout are requested;
        // postInvalidate also works when called off the UI thread.
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                populateOptions();
                postInvalidate();

                requestLayout();
            }
        };

        addHeader(); // Use default
        addFooter(); // Use default
    }

    /**
     * Replaces the header container content with the given view, or with the configured header layout when none is given
     */
    private void addHeader(View... headerLayouts) {
        // Varargs lets one method serve both the default call and a custom view; only the first
        // element is used.
        View header = headerLayouts.length != 0 ? headerLayouts[0] : null;
        if (header == null) { // Not custom header. Normal way
            if (headerResId != -54320) {
                if (layouts.headerLayout == null) return;

                header = inflater.inflate(headerResId, null, false);
            } else return;
        }

        if (header != null) {
            // Clearing the container first keeps exactly one header, so setHeaderView and
            // setCustomHeaderLogo can be called repeatedly.
            if (layouts.headerLayout.getChildCount() > 0) {
                layouts.headerLayout.removeAllViews();
            }

            layouts.headerLayout.addView(header);

            // The tag is what getHeaderView searches for with findViewWithTag.
            header.setTag("header");
            header.bringToFront();
            header.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (menuClickListener != null) {
                        menuClickListener.onHeaderClicked();
                    }
                }
            });
        }
    }

    /**
     * Replaces the footer container content with the configured footer layout and wires its icons
     */
    private void addFooter() {
        if (footerResId != -54320) {
            if (layouts.footerLayout == null) return;

            // Replacing current footer view
            final View footer = inflater.inflate(footerResId, null, false);
            if (footer != null) {
                if (layouts.footerLayout.getChildCount() > 0) {
                    layouts.footerLayout.removeAllViews();
                }

                layouts.footerLayout.addView(footer);

                footer.setTag("footer");
                footer.bringToFront();

                // Only direct children that are ImageViews get click listeners; icons nested
                // deeper are not wired.
                if (footer instanceof ViewGroup) {
                    final ViewGroup footerGroup = (ViewGroup) footer;

                    for (int i = 0; i < footerGroup.getChildCount(); i++) {
                        if (footerGroup.getChildAt(i) instanceof ImageView) {

                            // Checked once for each ImageView found; imgNeedHelp is looked up in
                            // the whole footer container, and it is only ever made visible here,
                            // never hidden.
                            if (AppInfoDataModel.getInstance().getAppConfig().mustShowNeedHelp()) {
                                layouts.footerLayout.findViewById(R.id.imgNeedHelp).setVisibility(View.VISIBLE);
                            }

                            // Get values
                            final ImageView icon = (ImageView) footerGroup.getChildAt(i);

                            // The listener dispatches by view id: imgNeedHelp reports its own
                            // content description, imgDrawerLogout passes the clicked view, and
                            // clicks on any other ImageView do nothing.
                            footerGroup.getChildAt(i).setOnClickListener(new OnSafeClickListener() {
                                @Override
                                public void onSafeClick(View v) {
                                    if (menuClickListener != null) {
                                        final int vId = v.getId();
                                        if (vId == R.id.imgNeedHelp) {
                                            menuClickListener.onNeedHelpClicked(icon.getContentDescription().toString());
                                        } else if (vId == R.id.imgDrawerLogout) {
                                            menuClickListener.onLogoutClicked(v);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    private void populateOptions() {
        // A null or empty adapter returns before the container is touched, so rows from an earlier
        // pass stay in place.
        if (adapter != null && !adapter.isEmpty()) {
            if (layouts.optionsLayout == null) return;

            // Adding adapter views into the container
            if (layouts.optionsLayout.getChildCount() > 0) {
                layouts.optionsLayout.removeAllViews();
            }

            View adapterView;
            for (int i = 0; i < adapter.getCount(); i++) {
                // No convertView is passed, so each pass creates every row view again, with this
                // menu as the parent.
                adapterView = adapter.getView(i, null, this);

                if (adapterView != null) {
                    layouts.optionsLayout.addView(adapterView);

                    // The position is copied per row; for example the third row reports 2 and
                    // looks up adapter.getItem(2) at click time.
                    final int index = i;
                    adapterView.setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            if (menuClickListener != null) {
                                menuClickListener.onOptionClicked(index, adapter.getItem(index), "sideMenuItem"); // Tag by default
                            }
                        }
                    });
                }
            }
        }
    }

    private int getPrimaryColor() {
        TypedValue typedValue = new TypedValue();
        TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
        // Falls back to 0 when the attribute does not resolve to a color.
        int color = a.getColor(0, 0);

        a.recycle();

        return color;
    }

    public void setOnMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public View getHeaderView() {
        // Returns null until a header has been added.
        return findViewWithTag("header");
    }

    public void setHeaderView(int resId) {
        // The id is stored before addHeader runs, so the default path inflates the new layout and
        // replaces the current header.
        headerResId = resId;
        addHeader();
    }

    public void setCustomHeaderLogo(Drawable customLogo) {
        // A fixed header layout is inflated and passed as a custom header, so headerResId is
        // bypassed and left unchanged.
        View header = inflater.inflate(R.layout.duo_view_header, null, false);

        ImageView logo = header.findViewById(R.id.logoMenu);
        logo.setImageDrawable(customLogo);

        addHeader(header);
    }

    public View getFooterView() {
        return findViewWithTag("footer");
    }

    public void setFooterView(int resId) {
        footerResId = resId;
        addFooter();
    }

    public void setBackground(int resId) {
        backgroundResId = resId;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering stops the old adapter's changes from rebuilding this menu after the swap.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;
        // Registering and then populating at once shows the adapter's current items without
        // waiting for a change event.
        this.adapter.registerDataSetObserver(dataSetObserver);

        populateOptions();
    }

    public interface OnMenuClickListener {
        void onHeaderClicked();
        void onOptionClicked(int position, Object objectClicked, String tag);
        void onNeedHelpClicked(String content_descr);
        void onLogoutClicked(View logoutBTN);
    }

    private class MenuLayouts {
        private LinearLayout optionsLayout;
        private ViewGroup headerLayout;
        private ViewGroup footerLayout;

        MenuLayouts(ViewGroup rootView) {
            optionsLayout = rootView.findViewById(R.id.duo_view_menu_options_layout);
            headerLayout = rootView.findViewById(R.id.duo_view_menu_header_layout);
            footerLayout = rootView.findViewById(R.id.duo_view_menu_footer_layout);
        }
    }
}
