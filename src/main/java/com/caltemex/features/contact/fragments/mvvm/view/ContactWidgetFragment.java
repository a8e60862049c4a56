/*
 * Home widget for one contact page. The BaseItem given to newInstance travels in the arguments
 * and, once the view exists, supplies the title and the keys for the content_info request; the
 * returned JSON fills a list that never shows locations. A tap on the title reports this widget
 * with true to the listener held in the shared static field. No loader is shown and no error is
 * observed, so a failed load leaves the list empty.
 */
package com.caltemex.features.contact.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ItemWidgetContactBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.contact.fragments.adapter.ContactNoLocationsItemsAdapter;
import com.caltemex.features.contact.fragments.mvvm.model.ContactViewModel;
import com.caltemex.features.dashboard.activities.widgets.IWidgetsListener;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.ContactItemResponse;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Home widget of the contact page: its title and the contact entries; a tap on the title opens the
 * whole page through the listener.
 */
public class ContactWidgetFragment extends BaseFragment {
    public static final String TAG = "ContactWidgetFragment";

    /**
     * Static like the other home widgets: the last newInstance call sets it.
     */
    private static IWidgetsListener listener;
    private ItemWidgetContactBinding binding;
    private BaseItem widget;

    public ContactWidgetFragment() {
    }

    public static ContactWidgetFragment newInstance(BaseItem widget, IWidgetsListener widgetsListener) {
        ContactWidgetFragment fragment = new ContactWidgetFragment();
        Bundle args = new Bundle();
        args.putParcelable("Widget", widget);
        listener = widgetsListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_widget_contact, container, false);
        // Read here so that onViewCreated, which runs after this returns, can use it; with no
        // arguments the widget stays null.
        widget = getArguments() != null ? getArguments().getParcelable("Widget") : null;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a widget the inflated layout stays as it is: no title, no click listener and no
        // request.
        if (widget == null)
            return;
        binding.itemTitle.setText(widget.getName());
        binding.itemTitle.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                listener.onClickWidget(widget, true);
            }
        });
        binding.rvContactWidget.setLayoutManager(new LinearLayoutManager(getActivity()));
        ContactViewModel viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(ContactViewModel.class);
        // Observed with the view lifecycle, so updates stop once the widget's view is destroyed.
        viewModel.getContentInfo(widget.getKeyName(), widget.getDestinyType()).observe(getViewLifecycleOwner(), this::showContacts);
    }

    private void showContacts(String json) {
        ContactItemResponse response = json != null ? new Gson().fromJson(json, ContactItemResponse.class) : null;
        // Unlike the full page, hasLocations is ignored and an empty list still gets an adapter; a
        // null reply or missing list leaves the list untouched.
        if (response != null && response.locations != null)
            binding.rvContactWidget.setAdapter(new ContactNoLocationsItemsAdapter(response, getActivity()));
    }
}
