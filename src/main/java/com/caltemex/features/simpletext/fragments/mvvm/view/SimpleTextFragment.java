/*
 * Shows one item of HTML text under a collapsing toolbar. Arguments from newInstance supply the
 * title, key name and destiny type. onCreateView builds the toolbar, then a delayed start
 * subscribes to the view model's loading and error streams and asks it for the content. The JSON
 * that comes back is parsed with Gson into a SimpleTextItemResponse, which fills the header image
 * and the text view. Failures or missing keys show the no-connection panel with this fragment as
 * its refresh listener, so a retry calls loadContentInfo again.
 */
package com.caltemex.features.simpletext.fragments.mvvm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentSimpleTextBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.simpletext.activities.SimpleTextActivity;
import com.caltemex.features.simpletext.fragments.mvvm.viewmodel.SimpleTextViewModel;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.SimpleTextItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.texts.HtmlParser;

import java.util.Objects;

import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.CollapsingToolbarConfigurator;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.TextUtils;

@SuppressLint("NonConstantResourceId")
public class SimpleTextFragment extends BaseFragment implements IRefreshListener {

    // constants
    public static final String TAG = "SimpleTextFragment";

    //data
    private SimpleTextViewModel viewModel;
    private String title;
    private String keyName;
    private String destinyType;
    private FragmentSimpleTextBinding binding;
    private SimpleTextItemResponse contentResponse;
    private Handler observeHandler;
    /**
     * Kept as one instance so the Runnable posted in onCreateView is the same one removeCallbacks
     * finds in onDestroyView; a new method reference would not match.
     */
    private final Runnable startObservingRunnable = this::startObserving;

    public SimpleTextFragment() {
    }

    /**
     * Only the item's name, destiny type and key name travel in the arguments, so they survive
     * fragment recreation; the item itself is not kept.
     */
    public static SimpleTextFragment newInstance(BaseItem item) {
        SimpleTextFragment fragment = new SimpleTextFragment();
        Bundle args = new Bundle();
        args.putString("title", item.getName());
        args.putString("destinyType", item.getDestinyType());
        args.putString("keyName", item.getKeyName());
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
        logScreenOpened();
    }

    private void logScreenOpened(){
        Bundle params = new Bundle();
        params.putString("screenName","simpleText");
        logAnalytics(params, "openScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(SimpleTextViewModel.class);
        // Inflated before setupToolbar, which reaches every toolbar view through this binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simple_text, container, false);
        setupToolbar();
        // Observation starts 300 ms after the view is created; onDestroyView cancels it if the view
        // goes first.
        observeHandler = new Handler();
        observeHandler.postDelayed(startObservingRunnable, 300);
        return binding.getRoot();
    }



    private void startObserving() {
        observeViewModel();
    }

    private void observeViewModel() {
        // Observers use the view lifecycle owner, so they stop receiving values once the view is
        // destroyed and are not left attached to an old view.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getError().observe(getViewLifecycleOwner(), this::onErrorChanged);
        loadContentInfo();
    }

    private void onLoadingChanged(Boolean loading) {
        // Null values are skipped, and the loader is shown or hidden only while the fragment is
        // attached to a host activity.
        if(loading != null && getSimpleTextActivity() != null)
            getSimpleTextActivity().showLoader(loading);
    }

    private void onErrorChanged(Integer code) {
        if(code != null)
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
    }


    private void loadContentInfo() {
        // Both keyName and destinyType must pass validateString; otherwise no request is made and
        // the no-connection panel is shown straight away.
        if (TextUtils.validateString(keyName) && TextUtils.validateString(destinyType)) {
            viewModel.getContentInfo(keyName, destinyType).observe(
                    getViewLifecycleOwner(),
                    this::parseContentInfo
            );
        } else {
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            Log.e(TAG, "observeContentInfoViewModel: Can't execute simpletextviewmodel, some data is empty or null");
        }
    }


    private void parseContentInfo(String jsonContent) {

        // A null value changes nothing on screen.
        if (jsonContent != null) {
            try {
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                Gson gson = new Gson();
                SimpleTextItemResponse response = gson.fromJson(jsonContent, SimpleTextItemResponse.class);
                // Gson can return null rather than throw; requireNonNull turns that into an
                // exception, so it reaches the catch below instead of populating from a null
                // response.
                contentResponse = Objects.requireNonNull(response);
                populateText();
            } catch (Exception e) {
                e.printStackTrace();
                // The catch also covers failures inside populateText; the panel is made visible
                // again because it was hidden before parsing began.
                binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
                binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
            }
        }
    }

    /*********************** configura la informacion necesaria en la toolbar*******/
    private void setupToolbar() {
        configureToolbar();
    }


    private void populateText() {
        loadHeaderImage();
        HtmlParser.TextViewParams textViewParams =
                new HtmlParser.TextViewParams("Simple Text", -1, title, contentResponse.text);
        binding.simpleTextText.setText(
                HtmlParser.setTextViewHTML(
                        textViewParams, getSimpleTextActivity(), WebViewActivity.class, "Produccion", false, true
                )
        );
        // Without LinkMovementMethod the clickable spans in the parsed text would not respond to
        // taps.
        binding.simpleTextText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadHeaderImage() {
        BitmapsUtils.GlideLoadImage(getContext(), contentResponse.image, R.drawable.not_found_drawable,
                binding.simpleTextImgHeader, null, null, true, true, null);
    }

    /**************** Funcion para configurar el toolbar **************************
     * Asigna todos los valores requeridos al toolbar y posteriormente
     * ejecuta el metodo CollapsingToolbarConfigurator.setupToolbar para animaciones
     * necesarias en el toolbar y su implementación para el material design
     */
    private void configureToolbar() {
        binding.simpleTextCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
        binding.simpleTextCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);

        CollapsingToolbarConfigurator.setupToolbar(getCompatActivity(),
                binding.simpleTextCollapsingToolbar,
                binding.simpleTextAppBar,
                binding.tbToolbar,
                binding.imgCurvedTopSimpleText,
                title.toUpperCase(),
                70f,
                R.font.opensans_bold,
                R.font.opensans_extrabold,
                null,
                true,
                CollapsingToolbarConfigurator.ToolbarAnimationMode.SCALE_MODE);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, getSimpleTextActivity().getTheme());
        assert drawable != null;
        // SRC_ATOP tints the stock back arrow white while keeping its shape.
        drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        getSimpleTextActivity().getSupportActionBar().setHomeAsUpIndicator(drawable);

        // With dark mode off, the white title colours are applied once more after setupToolbar has
        // run.
        if (!Global.isDarkModeEnabled(getCompatActivity())) {
            binding.simpleTextCollapsingToolbar.setExpandedTitleColor(Color.WHITE);
            binding.simpleTextCollapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        }
    }

    @Override
    public void onDestroyView() {
        // observeHandler stays null when onCreateView never ran, hence the check.
        if (observeHandler != null)
            observeHandler.removeCallbacks(startObservingRunnable);
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private SimpleTextActivity getSimpleTextActivity() {
        return (SimpleTextActivity) getActivity();
    }

    @Override
    public void onRefreshView(Boolean... refreshing) {
        // Only the content request is repeated; the loading and error observers registered in
        // observeViewModel stay in place.
        loadContentInfo();
    }


}
