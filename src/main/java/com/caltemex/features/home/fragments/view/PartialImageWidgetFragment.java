/*
 * Shows one dashboard widget tile with a title, an icon and a background image, all taken from the
 * BaseItem stored under the "Widget" argument. newInstance puts the item in the arguments and the
 * listener in a static field. onCreateView reads the item back, and onViewCreated binds it to the
 * views only when it is present. A click reports the item, with invalidateTokens set to true, to
 * the static listener, or else to a parent fragment or activity that implements IWidgetsListener.
 */
package com.caltemex.features.home.fragments.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemPartialImageBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.BaseItem;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class PartialImageWidgetFragment extends BaseFragment {

    private ItemPartialImageBinding binding;
    /**
     * Static, so every instance shares it and each newInstance call replaces it. The item survives
     * recreation through the arguments, but this listener does not, which is why the click handler
     * has fallbacks.
     */
    private static IWidgetsListener widgetListener;
    private BaseItem widgetItem;

    public static final String TAG = "PartialImageWidgetFragment";

    public static PartialImageWidgetFragment newInstance(BaseItem item, IWidgetsListener listener) {

        PartialImageWidgetFragment fragment = new PartialImageWidgetFragment();
        Bundle args = new Bundle();
        args.putParcelable("Widget", item);
        widgetListener = listener;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate views and read the widget item
        binding = DataBindingUtil.inflate(inflater, R.layout.item_partial_image, container, false);
        // Expects the arguments set by newInstance; a null result skips binding in onViewCreated.
        widgetItem = getArguments().getParcelable("Widget");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (widgetItem != null) bindWidgetViews();
    }

    private void bindWidgetViews() {
        binding.itemTitle.setContentDescription(widgetItem.getName());
        binding.itemTitle.setText(widgetItem.getName());

        // Each image falls back to its own drawable: the notification icon for the icon and the
        // not-found image for the background.
        BitmapsUtils.GlideLoadImage(binding.itemPartialImageIcon.getContext(), widgetItem.getIcon(), R.drawable.notification_icon, binding.itemPartialImageIcon, null, null, true, true, null);
        BitmapsUtils.GlideLoadImage(binding.itemPartialImgBg.getContext(), widgetItem.getImage(), R.drawable.not_found_drawable, binding.itemPartialImgBg, null, null, true, true, null);

        // The hidden test view's content description is the destiny type, while its text is the
        // widget name.
        binding.testView.setContentDescription(widgetItem.getDestinyType());
        binding.testView.setText(widgetItem.getName());
        binding.itemTitle.setContentDescription(widgetItem.getName());

        //get widget size configured
        String widgetSize = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
        // The size string from the app config is converted by WidgetSize and passed to the
        // layout's size variable.
        binding.setSize(WidgetSize.getWitgetSize(widgetSize));

        binding.itemViewPartialImg.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The listener is resolved on each click, in order: the static field, then the
                // parent fragment, then the activity. If none applies, the click does nothing.
                IWidgetsListener listener = widgetListener;
                if (listener == null && PartialImageWidgetFragment.this.getParentFragment() instanceof IWidgetsListener) {
                    listener = (IWidgetsListener) PartialImageWidgetFragment.this.getParentFragment();
                } else if (listener == null && PartialImageWidgetFragment.this.getActivity() instanceof IWidgetsListener) {
                    listener = (IWidgetsListener) PartialImageWidgetFragment.this.getActivity();
                }
                if (listener != null) {
                    listener.onClickWidget(widgetItem, true);
                }
            }
        });

    }
}
