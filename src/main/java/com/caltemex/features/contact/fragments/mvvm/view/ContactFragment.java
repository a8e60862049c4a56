/*
 * Shows one contact page. The newInstance arguments give the title and the two keys for the
 * content_info request; the view model returns the JSON, which is parsed into a
 * ContactItemResponse and shown with one of two adapters. Observation starts 300 ms after the view
 * is created, once the toolbar and list are set up, and the loading and error LiveData drive the
 * activity's loader, its logout or restart events, or the not-found panel. The retry on the
 * no-connection panel calls onRefreshView, which requests the page again into the same LiveData.
 */
package com.caltemex.features.contact.fragments.mvvm.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentContactInfoBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.contact.fragments.IContactFragmentView;
import com.caltemex.features.contact.fragments.adapter.ContactItemsAdapter;
import com.caltemex.features.contact.fragments.adapter.ContactNoLocationsItemsAdapter;
import com.caltemex.features.contact.fragments.mvvm.model.ContactViewModel;
import com.caltemex.global.models.ContactLocations;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.ContactItemResponse;
import com.caltemex.utils.IRefreshListener;
import java.net.HttpURLConnection;

/**
 * Contact page: the university's contact entries (name, address, mail, phone); an entry with a
 * location opens it in the maps app.
 */
public class ContactFragment extends BaseFragment implements IContactFragmentView, IRefreshListener {
    public static final String TAG = "ContactFragment";

    private FragmentContactInfoBinding binding;
    private ContactViewModel viewModel;
    private String title;
    private String keyName;
    private String destinyType;

    public ContactFragment() {
    }

    /**
     * A null item leaves the arguments empty, so title, keyName and destinyType stay null and the
     * request is sent with null keys.
     */
    public static ContactFragment newInstance(BaseItem item) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        if (item != null) {
            args.putString("title", item.getName());
            args.putString("keyName", item.getKeyName());
            args.putString("destinyType", item.getDestinyType());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(ContactViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_info, container, false);
        setupToolbar();
        binding.rvContactItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The Handler is bound to the current (main) thread's looper; the view may be gone by the
        // time the delayed call runs, which observeViewModel checks.
        new Handler().postDelayed(this::observeViewModel, 300);
        return binding.getRoot();
    }

    private void setupToolbar() {
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
        binding.tbToolbar.setNavigationOnClickListener(v -> getCompatActivity().onBackPressed());
    }

    private void observeViewModel() {
        // Without this check getViewLifecycleOwner would throw when the delayed call runs after
        // the view was destroyed.
        if (getView() == null)
            return;
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
        loadContentInfo();
    }

    private void loadContentInfo() {
        // Each call, including every refresh, starts a new request through the view model.
        viewModel.getContentInfo(keyName, destinyType).observe(getViewLifecycleOwner(), this::showContacts);
    }

    private void showLoading(Boolean loading) {
        // A null value is skipped, and the loader is driven only when the host activity is a
        // BaseActivity.
        if (loading != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoader(loading);
    }

    private void handleError(Integer code) {
        if (code == null)
            return;
        // 401 raises the activity's logout event and 409 its restart event; any other code shows
        // the no-connection panel with this fragment as refresh listener, so its retry ends in
        // onRefreshView.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            ((BaseActivity) getActivity()).launchLogoutEvent(true);
        } else if (code == HttpURLConnection.HTTP_CONFLICT) {
            ((BaseActivity) getActivity()).launchRestartEvent();
        } else {
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        }
    }

    private void showContacts(String json) {
        // A null JSON is handled like an empty response and ends in the no-data panel.
        ContactItemResponse response = json != null ? new Gson().fromJson(json, ContactItemResponse.class) : null;
        // A missing or empty locations list shows the no-data panel; an adapter set by an earlier
        // load is left on the list.
        if (response == null || response.locations == null || response.locations.isEmpty()) {
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoDataPanel(true);
            return;
        }
        // A good load hides the panel that an earlier error or empty reply may have left visible.
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        // hasLocations is a Boolean, so null counts as false and selects the adapter without
        // locations; only ContactItemsAdapter receives this fragment, so only its rows can reach
        // onLocatedContactItemClick.
        if (Boolean.TRUE.equals(response.hasLocations)) {
            binding.rvContactItems.setAdapter(new ContactItemsAdapter(response, this, null, getActivity()));
        } else {
            binding.rvContactItems.setAdapter(new ContactNoLocationsItemsAdapter(response, getActivity()));
        }
    }

    @Override
    public void onLocatedContactItemClick(ContactLocations location) {
        // The address wins when it is non-empty, otherwise the name is used: an address "Main St
        // 1" gives "geo:0,0?q=Main%20St%201", while an empty address with name "Library" gives
        // "geo:0,0?q=Library".
        String place = location.address != null && !location.address.isEmpty() ? location.address : location.name;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(place)));
        // startActivity would throw ActivityNotFoundException when no installed app handles geo
        // URIs, so in that case the tap does nothing.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null)
            startActivity(intent);
    }

    @Override
    public void onRefreshView(Boolean... refreshing) {
        // The refreshing flags are ignored; the page is simply requested again.
        loadContentInfo();
    }
}
