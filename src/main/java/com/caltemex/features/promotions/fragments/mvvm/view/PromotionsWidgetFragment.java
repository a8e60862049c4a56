/*
 * Shows a horizontal row of at most nine promotions, fed by the shared promotions view model. The
 * constructor injects dependencies. onCreateView inflates the layout, registers for bus events and
 * reads the current promotion and title from the arguments. onViewCreated then observes the list,
 * error and loading streams. When a list arrives it is stored in mPromotions and showWidget trims
 * it, optionally to the current promotion's category, and binds it to a new adapter. Clicks log
 * analytics and open the promotion detail. Participation events mark a button as subscribed and
 * rebuild the adapter. mPromotions stays null until the first list arrives, and the error, loading
 * and event handlers use that null to mean no data yet.
 */
package com.caltemex.features.promotions.fragments.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.PromosWidgetLayoutBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionDetailActivity;
import com.caltemex.features.promotions.activities.mvvm.view.PromotionsActivity;
import com.caltemex.features.promotions.fragments.adapters.PromotionsWidgetAdapter;
import com.caltemex.features.promotions.fragments.listeners.PromotionClickListener;
import com.caltemex.features.promotions.fragments.mvvm.viewmodel.PromotionsViewModel;
import com.caltemex.global.models.Promotion;
import com.caltemex.global.models.Promotions;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.PromotionsResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PaginationController;

import org.greenrobot.eventbus.Subscribe;

@Singleton
public class PromotionsWidgetFragment extends BaseFragment implements PromotionClickListener {

    public static final String TAG = "PromotionsWidget";
    /**
     * Cap applied in updateAdapter: a list of 12 promotions is cut to its first 9, and a list of 5
     * is shown whole.
     */
    public static final int MAX_PROMOS_IN_WIDGET = 9;

    private PromosWidgetLayoutBinding binding;
    private PromotionsViewModel viewModel;
    /**
     * Null until the first successful load; several handlers read this null as no data yet.
     */
    private Promotions mPromotions;
    /**
     * Promotion taken from the arguments; it sets the category for the related filter and is also
     * handed to the adapter.
     */
    private Promotion mPromotion;
    /**
     * Empty means showWidget falls back to the generic promotions title.
     */
    private String title = "";
    private final PaginationController pagination = new PaginationController(1, MAX_PROMOS_IN_WIDGET);
    private BaseItem widgetItem;
    /**
     * When true, only promotions sharing mPromotion's category are shown, and clicks are logged as
     * related-item clicks.
     */
    private Boolean isRelatedPromotions = false;
    @Inject
    Context context;


    public static PromotionsWidgetFragment newInstance(BaseItem widgetItem) {
        return new PromotionsWidgetFragment();
    }

    public void setWidget(BaseItem widget) {
        widgetItem = widget;
    }

    /**
     * Dependencies are injected through the application component. If the component is
     * unavailable, the constructor logs whether the application instance is null and asks the
     * application to restart.
     */
    public PromotionsWidgetFragment() {
        if (AppcrueApplication.getAppInstance() != null && AppcrueApplication.getAppInstance().getAppComponent() != null) {
            AppcrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        } else {
            Log.e("DisclaimersViewModel", "Error Appinstance is null? : " + (AppcrueApplication.getAppInstance() == null));
            AppcrueApplication.getAppInstance().restartApp();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.promos_widget_layout, container, false);

        // Pairs with the unregister in onDestroy, so bus events reach this fragment only between
        // view creation and destruction.
        AppCrueBus.registerAppCrueBus(this);

        parseArguments();

        return binding.getRoot();
    }

    /**
     * Common analytics fields for a promotion: its id as a string, the detail screen name, its
     * title and a "widget" access marker.
     */
    private Bundle createAnalyticsBundle(Promotion promo) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(promo.getId()));
        bundle.putString("screenName", "promotionDetail");
        bundle.putString("name", promo.getTitle());
        bundle.putString("access", "widget");
        return bundle;
    }

    private void logWatchAnalytics(Promotion promo) {
        Bundle bundle = createAnalyticsBundle(promo);
        logAnalytics(bundle, "watchPromotion");
    }

    /**
     * Same fields as a watch event, plus an origin type that marks the click as coming from the
     * related list.
     */
    private void logRelatedClickAnalytics(Promotion promo) {
        Bundle bundle = createAnalyticsBundle(promo);
        bundle.putString("originItemType", "relatedPromotion");
        logAnalytics(bundle, "clickRelatedItem");
    }

    /**
     * Missing arguments leave mPromotion null and the title empty, which gives the default title.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {

            if (args.containsKey(Promotion.TAG))
                mPromotion = args.getParcelable(Promotion.TAG);

            if (args.containsKey("Title_key")) {
                title = args.getString("Title_key");
            }

        } else Log.w(TAG, "parseArguments: NO WIDGET ARGUMENTS");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing starts here, after onCreateView has inflated the binding, so the callbacks can
        // touch the views.
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(PromotionsViewModel.class);
        observeViewModel();
    }

    private void showWidget() {
        binding.rlPromosWidget.setVisibility(View.VISIBLE);

        // Logs an empty analytics bundle each time the widget is shown.
        logAnalytics(new Bundle());

        // The accessibility description joins the see-more and promotions strings with a space.
        binding.txtWidgetSeeAll.setContentDescription(getString(R.string.MY_PROFILE_NOTIFICATIONS_SEE_MORE) + " " + getString(R.string.PROMOTIONS));
        binding.txtWidgetSeeAll.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                NavigationManager.navigateToActivity(getActivity(), PromotionsActivity.class, null, true);
            }
        });

        //Set title if has
        binding.txtWidgetTitle.setText(title.isEmpty() ? getString(R.string.PROMOTIONS) : title);

        updateAdapter();
    }

    /**
     * Requires mPromotions to be non-null. The trimmed sublist is written back into the shared
     * mPromotions object, so later calls, such as from participation events, start from the
     * already trimmed and filtered list. If no promotions remain, the whole widget is hidden.
     */
    private void updateAdapter() {

        if (mPromotions.getPromotionList() != null) {
            List<Promotion> promotions = mPromotions.getPromotionList();

            // Needs mPromotion from the arguments, because the filter compares against its
            // category id.
            if (isRelatedPromotions)
                promotions = filterRelatedPromotions();

            //Show less Promotions
            if (promotions.size() >= MAX_PROMOS_IN_WIDGET)
                mPromotions.setPromotionList(promotions.subList(0, MAX_PROMOS_IN_WIDGET));
            else
                mPromotions.setPromotionList(promotions.subList(0, promotions.size()));
        }
        final PromotionsWidgetAdapter adapter = new PromotionsWidgetAdapter(getCompatActivity(), mPromotions, mPromotion);

        if (adapter.getPromotions() == null || adapter.getPromotions().size() == 0) {
            binding.rlPromosWidget.setVisibility(View.GONE);
        } else {
            adapter.setPromoClickListener(this);

            binding.rvPromotions.setAdapter(adapter);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            binding.rvPromotions.setLayoutManager(linearLayoutManager);

            showDataPanel();
            // Inside a detail screen the see-all link is hidden, even though it was wired in
            // showWidget.
            if (getActivity() instanceof PromotionDetailActivity) {
                binding.txtWidgetSeeAll.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps promotions whose category id equals mPromotion's category id. Promotions with a null
     * category are dropped with a warning. For example, ids A, null, B with a current category of
     * A give a list holding only the first promotion.
     */
    private List<Promotion> filterRelatedPromotions() {
        List<Promotion> relatedPromos = new ArrayList<>();
        for (int i = 0; i < mPromotions.getPromotionList().size(); i++) {
            if (mPromotions.getPromotionList().get(i).getPromotionsCatId() != null) {
                if (mPromotions.getPromotionList().get(i).getPromotionsCatId().equals(mPromotion.getPromotionsCatId()))
                    relatedPromos.add(mPromotions.getPromotionList().get(i));
            } else
                Log.w(TAG, "filterRelatedPromos: Category Id is null for this promotion -> " + mPromotions.getPromotionList().get(i).getTitle());
        }
        return relatedPromos;
    }

    public void observeViewModel() {
        // Observers are bound to the fragment's view lifecycle, and earlier ones for the same
        // view are removed first so they do not accumulate.
        LifecycleOwner owner = getViewLifecycleOwner();
        LiveData<PromotionsResponse> listData = viewModel.getListData(null);
        listData.removeObservers(owner);
        viewModel.getError().removeObservers(owner);
        viewModel.getLoading().removeObservers(owner);
        listData.observe(owner, this::onPromotionsLoaded);
        viewModel.getError().observe(owner, this::onError);
        viewModel.getLoading().observe(owner, this::onLoadingChanged);
    }

    private void onPromotionsLoaded(PromotionsResponse promotionsResponse) {
        mPromotions = promotionsResponse.getPromotions();
        // showWidget resolves strings and builds an adapter, so it runs only while the fragment is
        // attached to an activity.
        if (getActivity() != null && getContext() != null) showWidget();
    }

    /**
     * A null error is ignored. A 401 triggers the logout event and a 409 the restart event. Any
     * other code shows the error panel only while no list has loaded; otherwise the existing data
     * stays visible.
     */
    private void onError(Integer error) {
        if (error != null) {
            if (error == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Log.w(TAG, "onChallengesError: SENDING EVENT LOGOUT!! ");
                ((BaseActivity) getCompatActivity()).launchLogoutEvent(true);
            } else if (error == HttpURLConnection.HTTP_CONFLICT) {
                Log.w(TAG, "onChallengesError: SENDING EVENT LOGOUT!! ");
                ((BaseActivity) getCompatActivity()).launchRestartEvent();
            } else if (mPromotions == null) {//Show error panel when no data has been retrieved!!
                showErrorPanel();
                Log.e(TAG, "getErrorNotifications() onChanged: " + error);
            } else {
                showDataPanel();
            }
        }
    }

    /**
     * With no data, both on and off are applied. Once data exists, only off is applied, so a
     * reload never hides a list that is already shown.
     */
    private void onLoadingChanged(Boolean loading) {
        if (mPromotions == null) {//Only allow to set loading on (true) when no data is available
            setLoadingVisible(loading);
        } else if (!loading) {//Only allow set loading to (false) when has data
            setLoadingVisible(loading);
        }
    }

    private void showErrorPanel() {
        binding.framePromosLoader.rlNotFoundWidgetLayout.setVisibility(View.VISIBLE);
        // The error panel's retry goes to refreshListener, which observes the view model again.
        binding.framePromosLoader.rlNotFoundWidgetLayout.toggleErrorPanel(true, refreshListener);
        binding.framePromosLoader.imgLoader.setVisibility(View.GONE);
        binding.rvPromotions.setVisibility(View.GONE);

        // INVISIBLE keeps the link's space in the layout while hiding it.
        binding.txtWidgetSeeAll.setVisibility(View.INVISIBLE);
    }

    private void showDataPanel() {
        binding.framePromosLoader.rlNotFoundWidgetLayout.toggleNoDataPanel(false);
        binding.framePromosLoader.imgLoader.setVisibility(View.GONE);
        binding.rvPromotions.setVisibility(View.VISIBLE);
    }

    /**
     * The loader and the list are shown one at a time: loading shows the loader and hides the
     * list, and the reverse when loading ends.
     */
    private void setLoadingVisible(boolean loading) {
        binding.framePromosLoader.imgLoader.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.rvPromotions.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Retrying calls observeViewModel again, which replaces the observers on the same LiveData.
     */
    private IRefreshListener refreshListener = args -> onRefreshRequested(args);

    private void onRefreshRequested(Boolean[] args) {
        observeViewModel();
    }

    @Override
    public void onPromotionClick(Promotion promotion) {
        // The analytics event depends on the mode: related-item click in related mode, a watch
        // event otherwise.
        if (isRelatedPromotions)
            logRelatedClickAnalytics(promotion);
        else
            logWatchAnalytics(promotion);

        //Go to detail Promo
        if (getActivity() instanceof PromotionDetailActivity)
            getActivity().finish();

        Bundle args = new Bundle();
        args.putParcelable("PROMO_DETAIL_KEY", promotion);
        args.putString("PROMOTION_ORIGIN", "promotionsWidget");
        // The detail is opened for a result with PromotionDetailActivity.UPDATE_PROMO as the
        // request code.
        NavigationManager.navigateToActivityForResult(getActivity(), PromotionDetailActivity.class, args, PromotionDetailActivity.UPDATE_PROMO);
    }

    @Subscribe
    public void onParticipateEvent(ParticipateEvent event) {
        if (event.getType() == ParticipateEvent.EventType.PROMOTION) {
            // Ignored until mPromotions is loaded; only the first promotion with a matching id is
            // updated.
            if (mPromotions == null)
                return;
            for (Promotion currentPromo : mPromotions.getPromotionList()) {
                if (currentPromo.getId().intValue() == event.promoId) {
                    // Button position 0 updates the first button, and any other position updates
                    // the second. The matched promotion needs buttons at those indexes.
                    if (event.buttonPos == 0)
                        currentPromo.getButtons().get(0).setSubscribed(true);
                    else
                        currentPromo.getButtons().get(1).setSubscribed(true);
                    updateAdapter(); //Update adapter
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        AppCrueBus.unRegisterAppCrueBus(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onViewCreated fetches the view model again from the factory.
        viewModel = null;
    }

    public Boolean getRelatedPromotions() {
        return isRelatedPromotions;
    }

    public void setIsRelatedPromotions(Boolean relatedPromotions) {
        this.isRelatedPromotions = relatedPromotions;
    }
}
