/*
 * Shows one level of a navigation tree per fragment instance. The arguments decide the mode: a
 * BaseItem (root) supplies keyName and destinyType, so the view model loads content_info JSON that
 * parseContentInfo turns into entries. A parcelled Navegable supplies its children directly, or,
 * when it has none, a description page. Tapping an entry either opens the web view or pushes a new
 * instance for that entry onto the back stack inside navListContainer, so Back returns one level
 * up. Loading and error LiveData are observed only in root mode.
 */
package com.caltemex.features.navlist.fragments.mvvm.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentFinalNavListBinding;
import com.caltemex.databinding.FragmentNavListBinding;
import com.caltemex.databinding.ItemFullTextBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.navlist.fragments.mvvm.viewmodel.NavListViewModel;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.Navegable;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.NavListResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.texts.HtmlParser;

import java.net.HttpURLConnection;
import java.util.List;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * A navigation list: the root level is loaded from content_info, each deeper level is the
 * "navegable" list of the entry tapped. An entry with a url opens it in the web view, an entry
 * without children or url shows its description.
 */
public class NavListFragment extends BaseFragment implements IRefreshListener {
    public static final String TAG = "NavListFragment";

    private NavListViewModel viewModel;
    private FragmentNavListBinding binding;
    private String title;
    /**
     * Key and destiny type identify the root content to load; both stay null for deeper levels.
     */
    private String keyName;
    private String destinyType;
    /**
     * Non-null for every level below the root; its navegable list is the content of this level.
     */
    private Navegable entry;

    public NavListFragment() {
    }

    public static NavListFragment newInstance(BaseItem item) {
        NavListFragment fragment = new NavListFragment();
        Bundle args = new Bundle();
        // A null item still gets an empty Bundle, so onCreate runs with every field null and the
        // fragment loads content_info with a null key and type.
        if (item != null) {
            args.putString("title", item.getName());
            args.putString("keyName", item.getKeyName());
            args.putString("destinyType", item.getDestinyType());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used only for deeper levels: no keyName or destinyType is set, so such a fragment never
     * loads from the view model.
     */
    private static NavListFragment newInstance(Navegable entry) {
        NavListFragment fragment = new NavListFragment();
        Bundle args = new Bundle();
        args.putString("title", entry.name);
        args.putParcelable("entry", entry);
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
            entry = getArguments().getParcelable("entry");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A leaf entry gets its own layout and returns early. binding stays null in this mode, and
        // nothing calls handleError or showEntries here because no view model is set up.
        if (entry != null && (entry.navegable == null || entry.navegable.isEmpty())) {
            FragmentFinalNavListBinding finalBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_final_nav_list, container, false);
            setupToolbar(finalBinding.tbToolbar);
            // A null description is passed as an empty string; links in the parsed HTML open in
            // WebViewActivity.
            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("NavList", -1, title, entry.description != null ? entry.description : "");
            finalBinding.txtNavListDescription.setText(HtmlParser.setTextViewHTML(params, getActivity(), WebViewActivity.class, "Produccion", false, true));
            // LinkMovementMethod makes the links in the parsed text clickable.
            finalBinding.txtNavListDescription.setMovementMethod(LinkMovementMethod.getInstance());
            return finalBinding.getRoot();
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nav_list, container, false);
        setupToolbar(binding.tbToolbar);
        binding.rvNavList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (entry != null) {
            // The children are already in the parcelled entry, so no network load is needed.
            showEntries(entry.navegable);
        } else {
            viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(NavListViewModel.class);
            // Observation starts 300 ms later through a Handler; observeViewModel checks the view
            // again because it may be gone by then.
            new Handler().postDelayed(this::observeViewModel, 300);
        }
        return binding.getRoot();
    }

    private void setupToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        // Each level installs its own toolbar as the activity's action bar, so the title follows
        // the level on screen.
        getCompatActivity().setSupportActionBar(toolbar);
        ActionBar actionBar = getCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
        // Back from the toolbar goes through the activity, which pops this level from the back
        // stack when one was pushed.
        toolbar.setNavigationOnClickListener(v -> getCompatActivity().onBackPressed());
    }

    private void observeViewModel() {
        // getViewLifecycleOwner throws when there is no view, so the method returns first.
        if (getView() == null)
            return;
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), this::handleError);
        loadContentInfo();
    }

    private void loadContentInfo() {
        // Also the retry path: onRefreshView calls this again after a no-connection error.
        viewModel.getContentInfo(keyName, destinyType).observe(getViewLifecycleOwner(), this::parseContentInfo);
    }

    private void showLoading(Boolean loading) {
        // Null values and hosts that are not a BaseActivity are ignored.
        if (loading != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).showLoader(loading);
    }

    private void handleError(Integer code) {
        if (code == null)
            return;
        // 401 triggers logout and 409 a restart through the host, and these casts require the host
        // to be a BaseActivity. Any other code shows the no-connection panel, whose retry calls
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

    private void parseContentInfo(String json) {
        // Null JSON leads to the no-data panel; malformed JSON makes Gson throw from here.
        NavListResponse response = json != null ? new Gson().fromJson(json, NavListResponse.class) : null;
        showEntries(response != null ? response.navegable : null);
    }

    private void showEntries(List<Navegable> entries) {
        // Both a missing list and an empty list show the no-data panel instead of the list.
        if (entries == null || entries.isEmpty()) {
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoDataPanel(true);
            return;
        }
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rvNavList.setAdapter(new EntriesAdapter(entries));
    }

    private void onEntryClick(Navegable clicked) {
        // An entry with a non-empty url always opens the web view, even if it also has children.
        if (clicked.url != null && !clicked.url.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("urlKey", clicked.url);
            bundle.putString("nameKey", clicked.name);
            NavigationManager.navigateToActivity(getActivity(), WebViewActivity.class, bundle, true);
        } else {
            // Entries with children and leaf entries both get a new instance, and that instance's
            // onCreateView picks the list layout or the description layout.
            // commitAllowingStateLoss lets the commit happen after state was saved, at the cost of
            // losing it if the activity is restored.
            getCompatActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.slide_from_right, R.animator.slide_to_left, R.animator.slide_from_left, R.animator.slide_to_right)
                    .replace(R.id.navListContainer, NavListFragment.newInstance(clicked), TAG)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onRefreshView(Boolean... refreshing) {
        loadContentInfo();
    }

    private class EntriesAdapter extends RecyclerView.Adapter<EntriesAdapter.EntryHolder> {
        /**
         * Keeps the list it is given, not a copy.
         */
        private final List<Navegable> entries;

        EntriesAdapter(List<Navegable> entries) {
            this.entries = entries;
        }

        @NonNull
        @Override
        public EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EntryHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_full_text, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EntryHolder holder, int position) {
            Navegable item = entries.get(position);
            holder.binding.itemFullTextIcon.setVisibility(View.GONE);
            holder.binding.itemTitle.setText(item.name);
            // Each bind sets a new listener bound to the entry at this position, so a recycled row
            // opens its current entry.
            holder.binding.itemView.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    onEntryClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        class EntryHolder extends RecyclerView.ViewHolder {
            final ItemFullTextBinding binding;

            EntryHolder(ItemFullTextBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
