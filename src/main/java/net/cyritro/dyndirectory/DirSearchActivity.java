/*
 * Screen that searches the directory and lists matching contacts page by page. onCreate injects
 * the view-model factory, builds the layout and starts a first load. Submitting a query of three
 * or more characters resets pagination, clears the list and loads again, while scrolling or
 * tapping retry requests more. Every load goes through requestContacts after a delay, and its
 * LiveData result reaches onContactsResult, which shows an empty-state panel or appends the page
 * via showContacts. The page counter, query and PaginationController are shared across these
 * calls, and a loading flag in the base activity blocks contact clicks while a request is pending.
 */
package net.cyritro.dyndirectory;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.caltemex.utils.global.Analytics;

import javax.inject.Inject;

import net.cyritro.dyndirectory.databinding.DirActivityDirectoryBinding;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;

/**
 * Dynamic Directory Module Activity
 * 
 * It is responsible of calling the Search query in the Directory API.
 * It uses Pagination in the requests and the responses.
 * 
 * Element to screen mappings:
 * SearchView -> Use to type the short query
 * RecyclerView -> Shows the items on screen.
 * We use PaginationController helper class to pick the next pages.
 * We use InfiniteScrollListener to request the next pages while scrolling.
 *
 */
public class DirSearchActivity extends DirBaseActivity implements SearchView.OnQueryTextListener, DirContactsAdapter.ContactsAdapterListener, InfiniteScrollListener.OnLoadMoreListener {
    public static final String TAG = "DirSearchActivity";
    /**
     * Trimmed text of the last accepted search. It starts empty, so the load started from onCreate
     * sends an empty filter.
     */
    private String query = "";
    /**
     * Injected in onCreate before the ViewModelProvider that uses it is built.
     */
    @Inject
    DirViewModelFactory viewModelFactory;
    private DirViewModel viewModel;

    private DirContactsAdapter adapter;
    /**
     * Created in setupRecyclerView with this activity as its load-more listener; showContacts
     * passes it the total item count after each page.
     */
    private InfiniteScrollListener scrollListener;
    private DirActivityDirectoryBinding binding;

    /**
     * Number of the next page to request. requestContacts writes it into the controller, and
     * showContacts calls setBlock(page++) once a page arrives. So after page 1 is shown the
     * counter is 2, and the next load asks for block 2.
     */
    private int page = 1;
    /**
     * Shared by every request; its block is rewritten before each load and restarted by
     * resetPagination.
     */
    private PaginationController paginationController = new PaginationController(page, 12);

    // lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        // Has to run before the ViewModelProvider line, which reads the injected factory.
        Directory.getDirectoryComponent().inject(this);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(DirViewModel.class);
        // Errors are observed once here, while each load adds its own result observer in
        // requestContacts.
        viewModel.getErrorMessage().observe(this, this::showError);
        // The setup calls below all use the binding, so the content view is set first.
        binding = DataBindingUtil.setContentView(this, R.layout.dir_activity_directory);

        setupToolbar();
        setupRecyclerView();
        setupSearchView();
        setupNoConnectionPanel();
        showHelpMessage();

        // Starts the first load, using the empty initial query.
        onLoadMore();
        logScreenOpened();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "onStop: ");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "onStart: ");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        super.onDestroy();
    }

    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "directory");
        logAnalytics(bundle, "openScreen");
    }

    /**
     * Logs nothing when the bundle is null or no event name is given. Only the first name is used,
     * and the event is tagged with the configured environment.
     */
    @Override
    public void logAnalytics(Bundle bundle, String... name) {

        if (bundle == null || name == null || name.length <= 0) {
            return;
        }

        Analytics.getInstance(this).logEvent(name[0], bundle, Directory.getInstance(getApplicationContext()).getStringRes().getEnvironment());
    }

    /**
     * The search event carries an empty bundle, so the query text itself is not logged.
     */
    private void logDirectorySearch() {
        Bundle bundle = new Bundle();
        logAnalytics(bundle, "directorySearch");
    }

    // Helper View space

    private void showHelpMessage() {
        String help = Directory.getInstance(getApplicationContext()).getStringRes().getHelpMessage();

        // The layout's help text stays as it is unless a non-empty message is configured.
        if ((help != null) && !help.isEmpty()) {
            binding.tvHelp.setText(help);
        }
    }

    private void setupNoConnectionPanel() {

        Directory directory = Directory.getInstance(getApplicationContext());

        binding.ivNotConnection.setBackgroundResource(R.drawable.img_no_internet);

        // In dark mode only the retry icon is tinted, in white, and the panel texts keep their
        // layout colours. Otherwise the icon and texts take the configured primary colours.
        if (Global.isDarkModeEnabled(this)) {
            binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        } else {
            binding.ivRetry.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(directory.getColourRes().getColorPrimary())));
            binding.tvTitleNoConnection.setTextColor(getResources().getColor(directory.getColourRes().getColorPrimaryDark()));
            binding.tvTitleNoData.setTextColor(getResources().getColor(directory.getColourRes().getColorPrimary()));
            binding.tvSubitleNoConnection.setTextColor(getResources().getColor(directory.getColourRes().getColorPrimary()));
        }

        binding.ivRetry.setBackgroundResource(R.drawable.ic_retry);

        // Tapping the retry row calls refresh, which repeats the current page with the current
        // query.
        binding.lltapToRetry.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                refresh();
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        scrollListener = new InfiniteScrollListener(layoutManager, this);
        scrollListener.setLoaded();
        binding.rvContacts.setLayoutManager(layoutManager);
        binding.rvContacts.addOnScrollListener(scrollListener);
        adapter = new DirContactsAdapter(getApplicationContext(), this);
        binding.rvContacts.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes back, and the item still reaches the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {

        if(!Global.isDarkModeEnabled(this)){
            binding.tvHelp.setTextColor(getResources().getColor(Directory.getInstance(getApplicationContext()).getColourRes().getColorPrimary()));
        }

        setSupportActionBar(binding.tbDirectory);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.DIRECTORY_TITLE));

            // The standard back arrow is recoloured with the primary colour using SRC_ATOP and set
            // as the up indicator; a navigation click also goes back.
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, this.getTheme());
            assert upArrow != null;
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(Directory.getInstance(this).getColourRes().getColorPrimary()), BlendModeCompat.SRC_ATOP));

            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            binding.tbDirectory.setNavigationOnClickListener(this::onNavigateBack);
        }
    }

    private void onNavigateBack(View v) {
        onBackPressed();
    }

    private void setupSearchView() {
        binding.searchView.requestFocus();
        binding.searchView.setOnQueryTextListener(this);
    }

    private void showContacts(DirContactsResponse response) {

        binding.rvContacts.setVisibility(View.VISIBLE);
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.tvHelp.setVisibility(View.GONE);
        toggleNoConnectionPanel(false);
        toggleNoDataPanel(false);
        // Records the page just shown and advances the counter; for example, block 3 is stored and
        // page becomes 4.
        paginationController.setBlock(page++);
        // The loading row added by onLoadMore is removed before the new contacts are appended.
        adapter.removeLoadingItem();

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.clDirCollapsing.getLayoutParams();
        // Once results exist, the toolbar area scrolls away with the list and returns as soon as
        // the user scrolls up.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        binding.clDirCollapsing.setLayoutParams(params);
        adapter.addContacts(response.contacts);
        scrollListener.setLoaded();
        // The total comes from the server response, not from the rows listed so far.
        scrollListener.setTotalItems(response.totalItems);

        // The subtitle reads count, label, total, for example "24 <label> 57" when 24 rows are
        // listed out of 57 results. The count is taken from the adapter after the new contacts are
        // added.
        binding.tbDirectory.setSubtitle(response.contacts.size() > 0 ? String.format("%d %s %d", adapter.getItemCount(), getResources().getString(R.string.DIRECTORY_CONTACTS_SHOWN), response.totalItems) : "");
        binding.tbDirectory.setSubtitleTextAppearance(getApplicationContext(), R.style.ToolbarSubtitleAppearance);

        if (Global.isDarkModeEnabled(this)) {
            binding.tbDirectory.setSubtitleTextColor(Color.WHITE);
        } else {
            binding.tbDirectory.setSubtitleTextColor(Color.BLACK);
        }

        // Clearing the loading flag lets list clicks through again in onListItemClicked.
        setLoading(false);
    }

    /**
     * Requests the current page of contacts and observes the new LiveData of that load; the error
     * LiveData is observed once in onCreate.
     */
    private void requestContacts() {
        paginationController.setBlock(page);
        viewModel.loadContacts(paginationController, query).observe(this, this::onContactsResult);
    }

    private void onContactsResult(DirContactsResponse response) {
        showLoader(false);
        // A null response, a null contact list or an empty list all end the load here. For
        // example, an empty list shows the no-data panel, while a null response or a null list
        // shows the no-connection panel.
        if (response == null || response.contacts == null || response.contacts.size() <= 0) {
            adapter.removeLoadingItem();
            setLoading(false);
            binding.rvContacts.setVisibility(View.GONE);
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.tvHelp.setVisibility(View.GONE);

            if (response != null && response.contacts != null) {
                toggleNoDataPanel(true);
            } else {
                toggleNoConnectionPanel(true);
            }
        } else {
            showContacts(response);
        }
    }

    /**
     * Null messages are ignored. Any other error hides the list and shows the no-connection panel,
     * whatever its text.
     */
    private void showError(String errorMessage) {
        if (errorMessage != null) {
            showLoader(false);
            adapter.removeLoadingItem();
            setLoading(false);
            binding.rvContacts.setVisibility(View.GONE);
            binding.tvHelp.setVisibility(View.GONE);
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            toggleNoConnectionPanel(true);
            Log.e(TAG, "On Directory Service Error: " + errorMessage);
        }
    }

    // SearchView.OnQueryTextListener -------------------------------------------------------------------------

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Queries under three characters only show a help toast, centred near the bottom, and
        // return false. Length is checked before trimming, so "  a " is accepted and searched as
        // "a". Three spaces also pass, but they trim to an empty query, and no load is started.
        if (query.isEmpty() || query.length() < 3) {
            Toast msg = Toast.makeText(getApplicationContext(), getResources().getString(R.string.DIRECTORY_HELP), Toast.LENGTH_SHORT);
            msg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 120);
            msg.show();
        } else {
            logDirectorySearch();
            // Pagination is reset only when the query is accepted.
            resetPagination();
            adapter.clearContacts();
            binding.rlNotFoundLayout.setVisibility(View.GONE);
            binding.rlNoData.setVisibility(View.GONE);
            binding.rlNoConnection.setVisibility(View.GONE);

            if (adapter.getItemCount() == 0) {
                showLoader(true);
            }

            binding.tbDirectory.setSubtitle("");
            this.query = query.trim();

            if (!this.query.equals("")) {
                onLoadMore();
            }

            binding.searchView.clearFocus();
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    // Pagination methods


    private void resetPagination() {
        // Restarts the controller, then copies its block back into page so the counter and the
        // controller agree before the next load.
        paginationController.withRestart(true);
        page = paginationController.getPagination().getBlock();
    }

    @Override
    public void onAllItemsLoaded() {
        // Unimplemented.
    }

    @Override
    public void onLoadMore() {
        // The flag is set first, so clicks stay blocked during the delay. The loading row is added
        // only to a non-empty list; a fresh search shows the full-screen loader instead.
        setLoading(true);

        if (adapter.getItemCount() != 0) {
            adapter.addLoadingItem();
        }

        binding.rvContacts.scrollToPosition(adapter.getItemCount() - 1);
        // The request runs one second later through a Handler on this thread; each call schedules
        // its own request.
        new Handler().postDelayed(this::requestContacts, 1000);
    }

    // Directory Listeners
    @Override
    public void onListItemClicked(DirContact contact) {
        // Clicks are ignored while a load is pending or when allowClick refuses. The contact goes
        // to the detail screen as a Parcelable under "contact_key".
        if (allowClick() && !isFlagLoadingState()) {

            Bundle b = new Bundle();
            b.putParcelable("contact_key", contact);

            Intent detailIntent = new Intent(this, DirContactDetailActivity.class);
            detailIntent.putExtras(b);
            startActivity(detailIntent);
        }
    }

    public void refresh() {
        binding.rlNotFoundLayout.setVisibility(View.GONE);
        binding.rlNoConnection.setVisibility(View.GONE);
        showLoader(true);
        // Retries after half a second with the same page and query, because page only advances
        // when results are shown.
        new Handler().postDelayed(this::requestContacts, 500);
    }

    // Views on show hide State

    public void toggleNoConnectionPanel(boolean show) {
        // Showing one panel hides the other; passing false hides the no-connection panel but shows
        // the no-data one.
        binding.rlNoConnection.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.rlNoData.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void toggleNoDataPanel(boolean show) {
        // Mirror of toggleNoConnectionPanel: false hides the no-data panel and shows the
        // no-connection one.
        binding.rlNoData.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.rlNoConnection.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void setLoading(boolean loading) {
        setFlagLoadingState(loading);
    }
}
