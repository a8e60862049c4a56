/*
 * Shows one widget item as a tile with a title and an icon but no background image, and reports
 * clicks on it to a widgets listener. newInstance stores the item in the arguments under "Widget"
 * and the listener in a static field. onCreateView inflates the binding and reads the item back,
 * and onViewCreated fills the views only when an item is present. The icon prefers the item's
 * iconResource over its icon URL.
 */
package com.caltemex.features.home.fragments.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemFullTextBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.network.responses.BaseItem;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.OnSafeClickListener;

public class FullTextWidgetFragment extends BaseFragment {

  public static final String TAG = "FullTextWidgetFragment";

  /**
   * Static and shared by all instances; the latest newInstance call decides which listener
   * receives clicks from every tile of this type.
   */
  private static IWidgetsListener listener;
  private ItemFullTextBinding binding;
  private BaseItem widget;

  public FullTextWidgetFragment() {
  }

  public static FullTextWidgetFragment newInstance(BaseItem widget,
      IWidgetsListener widgetsListener) {
    FullTextWidgetFragment fragment = new FullTextWidgetFragment();
    Bundle args = new Bundle();
    args.putParcelable("Widget", widget);
    listener = widgetsListener;
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.item_full_text, container, false);
    // Must be set before onViewCreated runs, as that method decides from it whether to populate.
    widget = getArguments().getParcelable("Widget");

    return binding.getRoot();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (widget != null) {
      populateWidget();
    }
  }

  private void populateWidget() {

    binding.itemTitle.setContentDescription(widget.getName());
    binding.itemTitle.setText(widget.getName());

    // A non-null iconResource wins even if an icon URL is also set; the URL path is used only
    // without it.
    if (widget.iconResource != null){
      BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(),
          widget.iconResource,
          R.drawable.notification_icon, binding.itemFullTextIcon, null, null, true, true, null);
    } else {
      BitmapsUtils.GlideLoadImage(getCompatActivity().getApplicationContext(),
          widget.getIcon() != null ? widget.getIcon() : "http",
          R.drawable.notification_icon, binding.itemFullTextIcon, null, null, true, true, null);
    }

    binding.itemView.setOnClickListener(new OnSafeClickListener() {
      @Override public void onSafeClick(View view) {
        if (listener != null) {
          // The true flag is passed on every click of this tile.
          listener.onClickWidget(widget, true);
        }
      }
    });

    // The size string from the shared app config is turned into a WidgetSize value for the layout
    // binding.
    String size = AppInfoDataModel.getInstance().getAppConfig().getWidgetSize();
    binding.setSize(WidgetSize.getWitgetSize(size));

  }
}
