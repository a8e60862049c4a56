/*
 * Shows one widget item as a fragment. newInstance puts the item in the arguments and the listener
 * in a field. onCreateView inflates item_partial and reads the item back, and onViewCreated fills
 * the views only once that item is known. The row's size comes from the widget size in the shared
 * app configuration. A tap hands the item to the listener, which can be resolved later from a
 * parent fragment or the activity.
 */
package com.caltemex.features.home.fragments.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemPartialBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.BaseItem;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class PartialWidgetFragment extends BaseFragment {

    public static final String TAG = "PartialWidgetFragment";
    /**
     * Set per instance by newInstance. It is not kept in the arguments, so after the fragment is
     * recreated it is looked up from the parent fragment or activity when that is a listener.
     */
    private IWidgetsListener listener;
    /**
     * Created in onCreateView, so bindViews may only run after that call.
     */
    private ItemPartialBinding binding;
    /**
     * Read from the arguments in onCreateView; it stays null when no parcelable is stored under
     * Widget, and bindViews is then skipped.
     */
    private BaseItem item;

    /**
     * The argument key Widget written here must match the key read in onCreateView, or the item
     * comes back null.
     */
    public static PartialWidgetFragment newInstance(BaseItem item, IWidgetsListener listener) {
        PartialWidgetFragment fragment = new PartialWidgetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Widget", item);
        fragment.listener = listener;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_partial, container, false);
        // Depends on the arguments set by newInstance; a fragment created without them gets null
        // from getArguments here.
        item = getArguments().getParcelable("Widget");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (item != null) {
            bindViews();
        }
    }


    private void bindViews() {
        binding.itemTitle.setContentDescription(item.getName());
        binding.itemTitle.setText(item.getName());
        BitmapsUtils.GlideLoadImage(binding.itemPartialIcon.getContext(), item.getIcon(), R.drawable.notification_icon,
                binding.itemPartialIcon, null, null, true, true, null);
        // The content description here is the item's destiny type, while the visible text is its
        // name.
        binding.testView.setContentDescription(item.getDestinyType());
        binding.testView.setText(item.getName());
        binding.itemTitle.setContentDescription(item.getName());

        // Read again on every bind, so the row uses whatever widget size the app configuration
        // holds at that moment.
        String size = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
        binding.setSize(WidgetSize.getWitgetSize(size));

        binding.itemViewPartial.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The parent fragment is tried before the activity, and a listener found this way
                // is kept in the field, so later taps skip the lookup. If neither one implements
                // IWidgetsListener, the tap does nothing.
                if (listener == null && getParentFragment() instanceof IWidgetsListener) {
                    listener = (IWidgetsListener) getParentFragment();
                } else if (listener == null && getActivity() instanceof IWidgetsListener) {
                    listener = (IWidgetsListener) getActivity();
                }
                if (listener != null) {
                    listener.onClickWidget(item, true);
                }
            }
        });
    }

}
