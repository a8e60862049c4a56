/*
 * Shows one widget item as a tile with a title, a full background image and an icon, and reports
 * clicks on it to a widgets listener. newInstance packs the item into the arguments under "Widget"
 * and stores the listener in a static field. onCreateView inflates the binding and reads the item
 * back, and onViewCreated then fills the views only if an item was found. The tile's size comes
 * from the app config rather than from the item.
 */
package com.caltemex.features.home.fragments.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemFullImageBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.BaseItem;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class FullImageWidgetFragment extends BaseFragment {

  public static final String TAG = "FullImageWidgetFragment";

  /**
   * Static, so one listener is shared by every instance of this fragment; each newInstance call
   * replaces it for all earlier instances too.
   */
  private static IWidgetsListener listener;
  private ItemFullImageBinding binding;
  private BaseItem widget;

  public FullImageWidgetFragment() {
  }

  public static FullImageWidgetFragment newInstance(BaseItem widget,
      IWidgetsListener widgetsListener) {
    FullImageWidgetFragment fragment = new FullImageWidgetFragment();
    Bundle args = new Bundle();
    args.putParcelable("Widget", widget);
    listener = widgetsListener;
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.item_full_image, container, false);
    // Read here so that onViewCreated, which runs after this returns, can check it before filling
    // the views.
    widget = getArguments().getParcelable("Widget");

    return binding.getRoot();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // If no item was stored under "Widget", the inflated layout stays unfilled and has no click
    // handler.
    if (widget != null) {
      populateWidget();
    }
  }

  private void populateWidget() {
    binding.itemTitle.setContentDescription(widget.getName());
    binding.itemTitle.setText(widget.getName());

    // A null image URL is swapped for the string "http" instead of being passed as null, with
    // not_found_drawable given alongside as the drawable for this view.
    BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(),
        widget.getImage() != null ? widget.getImage() : "http",
        R.drawable.not_found_drawable, binding.itemFullImgBg, null, null, true, true, null);

    BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(),
        widget.getIcon() != null ? widget.getIcon() : "http",
        R.drawable.notification_icon, binding.itemFullImgIcon, null, null, true, true, null);

    // The same config value sizes every widget tile, so tiles of one screen match.
    String size = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
    binding.setSize(WidgetSize.getWitgetSize(size));

    binding.itemView.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View view) {
        // Null when no listener was ever given, in which case the click is ignored.
        if (listener != null) {
          listener.onClickWidget(widget, true);
        }
      }
    });
  }
}
