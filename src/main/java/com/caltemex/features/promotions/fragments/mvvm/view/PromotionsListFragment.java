/*
 * Shows every promotion in a two-column paged grid with category filters, loading each page
 * through the host PromotionsActivity's repository. onCreateView builds the grid and calls
 * onLoadMore, which runs loadPromotions after a one-second delay. updateViewsWithNewData then
 * appends the page, marks pagination complete when there is no next page, and clears the loading
 * placeholders. reloadDataWithFilters rebuilds filterQuery, resets pagination and the adapter, and
 * starts again. While resumed, the fragment takes subscription events from the bus and marks the
 * matching promotion buttons as subscribed.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.caltemex.R;
import com.caltemex.databinding.PromosListLayoutBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.promotions.fragments.adapters.PromotionsAllAdapter;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.features.promotions.fragments.mvvm.repository.PromotionsRepository;
import com.caltemex.global.models.Promotion;
import com.caltemex.global.models.Promotions;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.requests.PromotionsRequest;
import com.caltemex.network.responses.PromoCategory;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.navigation.NavigationManager;

import java.net.HttpURLConnection;
import java.util.List;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.ChipView;
import net.cyritro.libuniversiacore.InfiniteScrollListener;
import net.cyritro.libuniversiacore.PaginationController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromotionsListFragment extends BaseFragment implements PromotionClickListener, InfiniteScrollListener.OnLoadMoreListener {


   public static final String TAG = "PromotionsListFragment";

   /**
    * Argument key for the header title, read only when the arguments also contain
    * PromotionsResponse.TAG.
    */
   public static final String FRAME_TITLE = "Title_key";

   private InfiniteScrollListener scrollListener;
   private PromotionsAllAdapter adapter;

   /**
    * Holds the selected category tags, each followed by "|"; an empty string means no filter.
    */
   private String filterQuery = "";
   private String title;

   /**
    * Set to true by loadPromotions and back to false by hideLoadingItems.
    */
   public boolean mIsLoading = false;

   private List<PromoCategory> categories;

   /**
    * Holds only the most recent page, not every page loaded so far.
    */
   private Promotions promotions;
   private Promotions otherPromotions;

   private PromosListLayoutBinding binding;

   private final int pageSize = 12;
   /**
    * The same controller is used for every request; onLoadMore checks it first, and restartFlags
    * resets it for a new filter.
    */
   private final PaginationController paginationController = new PaginationController(1, pageSize);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setupAnalytics();
      // Without PromotionsResponse.TAG in the arguments the title stays null, and setupChipViews
      // then sets a null header text.
      if (getArguments() != null && getArguments().containsKey(PromotionsResponse.TAG)) {
         title = (getArguments().containsKey(FRAME_TITLE)) ? getArguments().getString(FRAME_TITLE) : getResources().getString(R.string.PROMOTIONS_ALL);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      binding = DataBindingUtil.inflate(inflater, R.layout.promos_list_layout, container, false);
      setupRecyclerView();
      // setupRecyclerView has to run first, because onLoadMore reads the adapter and the scroll
      // listener is created there.
      onLoadMore();
      return binding.getRoot();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Pairs with the unregister in onPause, so bus events reach this fragment only while it is
      // resumed.
      AppCrueBus.registerAppCrueBus(this);
   }


   @Override
   public void onLoadMore() {
      // Stops once a response has reported that there is no next page.
      if (paginationController.isFullFilled()) return;

      // A null loading entry is added only when items are already shown, so the first load adds no
      // placeholder row.
      if (adapter.getItemCount() != 0) {
         setLoadingState(true);
      }
      // Scrolls to the last row so the loading entry is visible; with an empty adapter the
      // position is -1.
      binding.rvAllPromos.scrollToPosition(adapter.getItemCount() - 1);
      // The request starts one second later on the thread that called onLoadMore.
      new Handler().postDelayed(PromotionsListFragment.this::loadPromotions, 1000);

   }

   @Override
   public void onAllItemsLoaded() {
   }

   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
   public void onPromotionSubscribed(ParticipateEvent event) {
      Log.i(TAG, "onPromotionSubscribed: Updating promoList with received event -> " + event.toString());
      // Only events whose message is "PROMOLIST" are meant for this list.
      if ("PROMOLIST".equals(event.getMessage())) {
         updatePromoStatusById(event.promoId, event.promoButton, event.buttonPos);
      }
   }

   /**
    * A btnPos of 0 updates the first button and any other value updates the second, so a matching
    * promotion needs that many buttons. Both the adapter's list and the activity's highlighted
    * list are changed, so the two screens stay in step.
    */
   public void updatePromoStatusById(Integer promoId, Promotion.PromoButton promoButton, Integer btnPos) {
      Log.d(TAG, "updatePromoStatusById");
      for (Promotion promo : adapter.getPromotions()) {
         List<Promotion.PromoButton> promoButtonList = promo.getButtons();
         if (promoId.equals(promo.getId())) {
            if (btnPos == 0) {
               promoButtonList.get(0).setSubscribed(true);
               promoButtonList.get(0).setTextSubscribed(promoButton.getTextSubscribed());
            } else {
               promoButtonList.get(1).setSubscribed(true);
               promoButtonList.get(1).setTextSubscribed(promoButton.getTextSubscribed());
            }
         }
      }
      for (Promotion promo : getPromotionsActivity().getPromotionsData().getPromotions().getHighlighted()) {
         List<Promotion.PromoButton> promoButtonList = promo.getButtons();
         if (promoId.equals(promo.getId())) {
            if (btnPos == 0) {
               promoButtonList.get(0).setSubscribed(true);
               promoButtonList.get(0).setTextSubscribed(promoButton.getTextSubscribed());
            } else {
               promoButtonList.get(1).setSubscribed(true);
               promoButtonList.get(1).setTextSubscribed(promoButton.getTextSubscribed());
            }
         }
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      AppCrueBus.unRegisterAppCrueBus(this);
   }

   private void loadPromotions() {
      Log.d(TAG, "getRepoPromotions");

      mIsLoading = true;

      PromotionsRequest promotionsRequest = RequestManager
            .getInstance()
            .getRequest(PromotionsRequest.class);

      // Asks for all promotions, filtered by the current query, together with the category list
      // that setupChipViews needs to build the chips.
      promotionsRequest.setGroupBy("all");
      promotionsRequest.setFilterBy(filterQuery);
      promotionsRequest.setShowCategories(true);

      if (getActivity() != null) {
         // The shared paginationController is passed so that the repository copies its page
         // parameters into the request.
         getPromotionsActivity().getPromotionsRepository().getPromotions(paginationController, new PromotionsRepository.PromotionsListener() {
            @Override
            public void onPromotionsReceived(PromotionsResponse promotionsResponse) {
               Log.d(TAG, "onPromotionsReceived");
               updateViewsWithNewData(promotionsResponse);
            }

            @Override
            public void onPromotionsCacheRead(PromotionsResponse promotionsResponse) {
               Log.d(TAG, "onPromotionsCacheRead");
               updateViewsWithNewData(promotionsResponse);
            }

            @Override
            public void onPromotionsError(Integer errorCode) {
               // The user has left the screen; there is no activity or view to update.
               if (getActivity() == null) return;
               if (errorCode != null) {
                  // 401 logs out, 409 restarts, and any other code shows an error toast, and the
                  // empty panel while no promotion is listed. A null code only hides the loading
                  // items.
                  if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                     getPromotionsActivity().launchLogoutEvent(true);
                  }else if (errorCode == HttpURLConnection.HTTP_CONFLICT){
                     getPromotionsActivity().launchRestartEvent();
                  }else {
                     NavigationManager.showCustomToast(getActivity(), getString(R.string.OTHER_ERROR), Toast.LENGTH_LONG);
                     if (adapter.getItemCount() == 0) showNoDataPanel();
                  }
               }
               hideLoadingItems();
            }
         }, promotionsRequest);
      }

   }

   /**
    * true appends a null loading entry, and false removes it only when more than one item is
    * present. The same state is pushed to the host when it is a BaseActivity.
    */
   private void setLoadingState(boolean isLoading) {
      if (isLoading) {
         adapter.addNullData();
      } else {
         if (adapter.getItemCount() > 1) {
            adapter.removeNull();
         }
      }
      if (getActivity() != null && getActivity() instanceof BaseActivity) {
         ((BaseActivity) getActivity()).setFlagLoadingState(isLoading);
      }
   }

   private void hideLoadingItems() {
      Log.d(TAG, "hideLoadingItems");
      binding.loadMoreLottie.setVisibility(View.GONE);
      setLoadingState(false);
      this.mIsLoading = false;
   }

   private void updateViewsWithNewData(PromotionsResponse response) {
      Log.d(TAG, "updateViewsWithNewData");

      // The end of the data is recorded only when pagination is present and nextPage is null; a
      // response without pagination leaves more pages possible.
      if (response != null && response.getPagination() != null && response.getPagination().getNextPage() == null) {
         paginationController.setFullFilled(true);
      }

      // An empty page shows the no-data panel only when no earlier page is shown.
      if (response == null || response.getPromotions() == null || response.getPromotions().getPromotionList() == null || response.getPromotions().getPromotionList().size() <= 0) {
         if (adapter.getItemCount() == 0) showNoDataPanel();
      } else {
         // After a non-empty page the scroll listener is told that a next page exists and loading
         // is done; the real end is tracked by paginationController, which onLoadMore checks
         // first.
         scrollListener.setHasNextPage(true);
         scrollListener.setLoaded();
         scrollListener.setTotalItems(1000);
         setupDataWithResponse(response);
         setupChipViews();
      }
      hideLoadingItems();
   }

   /**
    * Adds this page to the adapter and keeps the categories from the latest response that included
    * them; a response without categories keeps the earlier list.
    */
   private void setupDataWithResponse(PromotionsResponse response) {
      setLoadingState(false);

      Log.d(TAG, "setupDataWithResponse");
      promotions = response.getPromotions();
      if (adapter == null) {
         adapter = new PromotionsAllAdapter(getPromotionsActivity());
      }
      adapter.addPromosData(promotions.getPromotionList());
      scrollListener.setLoaded();

      if (response.getListCategories() != null) {
         categories = response.getListCategories();
      }

      if (adapter.getItemCount() > 0) {
         binding.rvAllPromos.setVisibility(View.VISIBLE);
      }
      binding.loadMoreLottie.setVisibility(View.GONE);

      setupOtherPromotions();
   }

   /**
    * Copies only the current page's promotions into a new Promotions object.
    */
   private void setupOtherPromotions() {
      Log.d(TAG, "setupOtherPromotions");
      otherPromotions = new Promotions();

      otherPromotions.getPromotionList().addAll(promotions.getPromotionList());
   }

   private void logWatchPromotionDetail(Promotion promo) {
      Log.d(TAG, "logWatchPromotionDetail");
      Bundle params = new Bundle();
      params.putString("identifier", String.valueOf(promo.getId()));
      params.putString("name", promo.getTitle());
      params.putString("access", "list");
      logAnalytics(params, "watchPromotion");
   }


   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   /**
    * Must run before the next load, because onLoadMore returns at once while the controller is
    * marked full.
    */
   private void restartFlags() {
      Log.d(TAG, "restartFlags");
      paginationController.withRestart(true);
      binding.rlNotFoundLayout.setVisibility(View.GONE);
      paginationController.setFullFilled(false);
   }


   /**
    * Chips tagged 3 and 7 give the filter "3|7|", and no chips give the empty filter. The adapter
    * is cleared before onLoadMore, so the filtered results replace the old list instead of being
    * appended to it.
    */
   public void reloadDataWithFilters(List<ChipView> selectedCategories) {
      Log.d(TAG, "reloadDataWithFilters");
      binding.loadMoreLottie.setVisibility(View.GONE);

      filterQuery = "";
      restartFlags();

      if (selectedCategories != null && selectedCategories.size() > 0) {
         for (ChipView c : selectedCategories) {
            filterQuery += c.getTag() + "|";
         }
      }

      adapter.resetPromosData();
      onLoadMore();
   }

   /**
    * With a non-empty category list the chips are built by the activity; with an empty one the
    * header title is shown instead. Nothing happens until some response has supplied categories.
    */
   private void setupChipViews() {
      Log.d(TAG, "setupChipViews");
      if (binding != null && categories != null) {
         binding.txtAllPromosTitle.setText(title);
         if (categories != null && categories.size() > 0 && getPromotionsActivity() != null) {
            ((PromotionsActivity) getActivity()).setupChipFiltersView(categories);
         } else {
            binding.txtAllPromosTitle.setVisibility(View.VISIBLE);
         }
      }
   }

   private void setupRecyclerView() {
      Log.d(TAG, "setupRecyclerView");
      adapter = new PromotionsAllAdapter(getActivity());
      adapter.setItemClickListener(this);

      // View type 0 takes one of the two columns and type 1 takes the full width; any other type
      // returns -1.
      GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            switch (adapter.getItemViewType(position)) {
               case 0: {
                  return 1;
               }
               case 1: {
                  return layoutManager.getSpanCount();
               }
               default:
                  return -1;
            }
         }
      });

      // The scroll listener calls back into onLoadMore on this fragment.
      scrollListener = new InfiniteScrollListener(layoutManager, this);
      scrollListener.setOnlyNotify(true);
      scrollListener.setLoaded();

      binding.rvAllPromos.setAdapter(adapter);
      binding.rvAllPromos.setLayoutManager(layoutManager);
      binding.rvAllPromos.addOnScrollListener(scrollListener);
      binding.rlNotFoundLayout.setVisibility(View.GONE);
      binding.rvAllPromos.setVisibility(View.VISIBLE);

      // An empty adapter keeps the grid hidden until a page arrives.
      if (adapter.getItemCount() == 0) {
         binding.rvAllPromos.setVisibility(View.GONE);
      }
   }

   private void setupAnalytics() {
      Log.d(TAG, "setupAnalytics");
      Bundle params = new Bundle();
      params.putString("screenName", "promotionsList");
      logAnalytics(params, "openScreen");
   }


   /**
    * Used when a response or an error leaves the adapter with no items.
    */
   private void showNoDataPanel() {
      Log.d(TAG, "showNoDataPanel");
      binding.rvAllPromos.setVisibility(View.GONE);
      binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
      binding.rlNotFoundLayout.toggleNoDataPanelEmptyLabel(true);
      Log.w(TAG, "setupRecyclerView: Promotions data is null");
   }

   @Override
   public void onPromotionClick(final Promotion promotion) {
      Log.d(TAG, "onPromotionClick");
      logWatchPromotionDetail(promotion);
      openPromotion(promotion);
   }

   /**
    * Starts the detail screen for a result with the UPDATE_PROMO request code and marks the origin
    * as promotionsList.
    */
   private void openPromotion(final Promotion promotion) {
      Log.d(TAG, "openPromotion");
      Bundle promotionDetail = new Bundle();
      promotionDetail.putParcelable("PROMO_DETAIL_KEY", promotion);
      promotionDetail.putString("PROMOTION_ORIGIN", "promotionsList");
      NavigationManager.navigateToActivityForResult(getActivity(), PromotionDetailActivity.class, promotionDetail, PromotionDetailActivity.UPDATE_PROMO);
   }

   /**
    * The cast throws ClassCastException when the host is not a PromotionsActivity, and the method
    * returns null once the fragment is detached.
    */
   private PromotionsActivity getPromotionsActivity() {
      return (PromotionsActivity) getActivity();
   }

}
