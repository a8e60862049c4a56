package com.caltemex.features.social.mvvm.fragments.social.mvvm.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.FragmentSocialBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.social.mvvm.activities.SocialActivity;
import com.caltemex.features.social.mvvm.fragments.social.adapter.ISocialItemClickListener;
import com.caltemex.features.social.mvvm.fragments.social.adapter.SocialItemsAdapter;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.viewmodel.SocialFragmentViewModel;
import com.caltemex.features.social.mvvm.fragments.twitter.mvvm.TwitterFragment;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.view.YoutubeFragment;
import com.caltemex.features.webview.activities.mvvm.WebViewActivity;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.SocialItemResponse;
import com.caltemex.utils.IRefreshListener;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.Objects;

import net.cyritro.libuniversiacore.AppCrueNullException;
import net.cyritro.libuniversiacore.CheckNull;
import net.cyritro.libuniversiacore.Global;

/**
 * Lists the social networks for one menu entry. Twitter and YouTube open as fragments over this
 * one; the other known types open in WebViewActivity. Must be hosted by a SocialActivity.
 */
public class SocialFragment extends BaseFragment
        implements ISocialItemClickListener, IRefreshListener {

    /* ****************************** CONSTANTES ***************************************** */
    public static final String TAG = "SocialFragment";

    // REDES SOCIALES
    public static final String SOCIAL_TWITTER = "twitter";
    /**
     * These are compared exactly, case included, with SocialNetwork.type by this fragment and by
     * SocialItemsAdapter.
     */
    public static final String SOCIAL_YOUTUBE = "youtube";
    public static final String SOCIAL_FACEBOOK = "facebook";
    public static final String SOCIAL_INSTAGRAM = "instagram";
    public static final String SOCIAL_LINKEDIN = "linkedin";

    /* ****************************** VARIABLES ***************************************** */
    /**
     * Binding del Fragment.
     */
    private FragmentSocialBinding binding;

    /**
     * ViewModel específico del Fragment.
     */
    private SocialFragmentViewModel viewModel;

    /**
     * Respuesta con la lista de redes sociales.
     */
    private SocialItemResponse socialResponse;

    /**
     * Título.
     */
    private String title;

    /**
     * KeyName a la url
     */
    private String keyName;

    /**
     * TIpo de destino
     */
    private String destinyType;

    /* ****************************** INICIALIZACIÓN ***************************************** */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Obtenemos la instancia al viewModel con el que trabajar
        viewModel = AppcrueApplication.getAppViewModelFactory().getViewModel(SocialFragmentViewModel.class);

        // These keys are written by newInstance. Without arguments, title, keyName and destinyType
        // stay null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            keyName = getArguments().getString("keyName");
            destinyType = getArguments().getString("destinyType");
        }

        logScreenOpen();
    }

    /**
     * Envía a Analytics que se ha abierto esta pantalla.
     */
    private void logScreenOpen() {
        Bundle params = new Bundle();
        params.putString("screenName", "socialList");
        logAnalytics(params, "openScreen");
    }

    /**
     * Método estático que se encarga de la creación de la instancia del Fragment.
     *
     * @param info Información relativa a la página que contiene las redes sociales.
     * @return Instancia del fragment que se acaba de crear.
     */
    public static SocialFragment newInstance(BaseItem info) {
        SocialFragment fragment = new SocialFragment();
        Bundle args = new Bundle();
        args.putString("title", info.getName());
        args.putString("destinyType", info.getDestinyType());
        args.putString("keyName",info.getKeyName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_social, container, false);

        setupToolbar();

        // Observers are registered 300 ms after the view is created, on the calling thread's
        // looper.
        new Handler().postDelayed(this::loadData, 300);

        return binding.getRoot();
    }

    private void loadData() {
        if (getSocialActivity() == null) return;
        observeViewModel();
    }

    /**
     * Inicializa los observadores de los elementos que se existen en el Modelo de la vista.
     * En caso de producirse algún cambio (en este caso únicamente en el listado de redes sociales)
     * se procede a notificar al adapter de la lista.
     */
    private void observeViewModel() {
        // The activity is the lifecycle owner, so these observers follow the activity, not this
        // fragment's view.
        viewModel.getLoading().observe(getSocialActivity(), this::showLoading);
        viewModel.getError().observe(getSocialActivity(), this::showError);
        fetchContentInfo();
    }

    private void showLoading(Boolean show) {
        if (show != null && getSocialActivity() !=null) getSocialActivity().showLoader(show);
    }

    private void showError(Integer error) {
        if (error != null) {
            // Passing this as the listener means a retry from the no-connection panel ends up in
            // onRefreshView.
            binding.rlNotFoundLayout.setVisibility(View.VISIBLE);
            binding.rlNotFoundLayout.toggleNoConnectionPanel(true, this);
        }
    }

    /**
     * Obtiene toda la información necesaria para el correcto funcionamiento del Fragmento. Información
     * de las redes sociales disponibles
     */
    private void fetchContentInfo() {
        // Also called from onRefreshView, so each refresh observes a newly requested LiveData.
        viewModel.getContentInfo(keyName, destinyType)
                .observe(getSocialActivity(), this::onContentLoaded);
    }

    /**
     * Realiza las llamadas a los métodos que necesitan trabajar con el
     * layout XML que tiene asociado el Fragment.
     *
     * @param response Respuesta con la lista de redes sociales.
     */
    private void onContentLoaded(String response) {
        if (response != null) {
            // Gson returns null for empty input, and requireNonNull then throws instead of
            // continuing with a null response.
            socialResponse = Objects.requireNonNull(
                    new Gson().fromJson(response, SocialItemResponse.class));
            if (socialResponse.socialNetworks.size() > 0) {
                binding.rlNotFoundLayout.setVisibility(View.GONE);
                setupRecyclerView();
            } else{ // Si no viene ningún resultado
                // An empty list shows the no-data panel instead of the RecyclerView.
                binding.rlNotFoundLayout.toggleNoDataPanel(true);
            }
        }
    }

    /**
     * Configura el toolbar principal de la pantalla.
     */
    private void setupToolbar() {
        // The toolbar must be installed first; otherwise getSupportActionBar returns the
        // activity's previous bar.
        getCompatActivity().setSupportActionBar(binding.tbToolbar);
        ActionBar actionBar = getSocialActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(title);
            Drawable upArrow = ResourcesCompat
                    .getDrawable(getResources(),
                            R.drawable.abc_ic_ab_back_material,
                            getSocialActivity().getTheme());
            assert upArrow != null;
            // SRC_ATOP tints the back arrow with the primary color while keeping its shape.
            upArrow.setColorFilter(
                    BlendModeColorFilterCompat
                            .createBlendModeColorFilterCompat(
                                    getResources().getColor(R.color.appCrueColorPrimary),
                                    BlendModeCompat.SRC_ATOP));
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        if (Global.isDarkModeEnabled(getActivity())){
            binding.tbToolbar.setTitleTextColor(Color.WHITE);
        }else{
            binding.tbToolbar.setTitleTextColor(Color.BLACK);
        }

        // Observador de click sobre el DS del toolbar
        binding.tbToolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
    }

    /**
     * Detecta el click sobre la flecha de navegación.
     *
     * @param v View sobre la cual se realiza el click.
     */
    private void onToolbarNavigationClick(View v) {
        getSocialActivity().onBackPressed();
    }

    /**
     * Establece el adapter del RecyclerView y lo inicializa con la lista de
     * redes sociales obtenida a lo largo del circuito de obtención de
     * información.
     */
    private void setupRecyclerView() {
        // Clearing the adapter first makes a refresh rebuild every row. The list then fades from
        // alpha 0 to 1 over 500 ms.
        binding.rvSocialItems.setAlpha(0f);
        binding.rvSocialItems.setAdapter(null);
        binding.rvSocialItems
                .setAdapter(new SocialItemsAdapter(socialResponse, this, getSocialActivity()));
        binding.rvSocialItems.setLayoutManager(new LinearLayoutManager(getSocialActivity()));
        binding.rvSocialItems.animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null);
    }

    /* ****************************** INTERFAZ SOCIAL ******************************** */

    /**
     * Se encarga de identificar la red social a la que ha dado click el usuario
     * y abrir el Fragment en función de ello.
     *
     * @param socialNetwork red social.
     */
    @Override
    public void onClickSocialItem(SocialNetwork socialNetwork) {
        // A type with no case opens nothing, but it is still logged below.
        switch (socialNetwork.type) {
            case SOCIAL_TWITTER:
                openFragment(TwitterFragment.newInstance(socialNetwork, title));
                break;
            case SOCIAL_YOUTUBE:
                openFragment(YoutubeFragment.newInstance(socialNetwork, title));
                break;
            case SOCIAL_FACEBOOK:
            case SOCIAL_INSTAGRAM:
            case SOCIAL_LINKEDIN:
                Bundle bundle=new Bundle();

                BaseItem mBaseInfoItem=new BaseItem();
                mBaseInfoItem.setDestinyType("webview");
                mBaseInfoItem.setUrl(socialNetwork.url);
                mBaseInfoItem.setName(socialNetwork.name);
                // The destination receives the item both as a parcelable and as separate keys.
                bundle.putParcelable("mBaseInfoItem",mBaseInfoItem);

                bundle.putString("urlKey", socialNetwork.url);
                bundle.putString("nameKey", socialNetwork.name);
                bundle.putString("destKey", "webview");

                // idKey is put only when social_id parses as an int. For example, "12345" gives
                // 12345, while null or "@uni" is logged and skipped, and navigation still happens.
                try{
                    int id = Integer.parseInt(socialNetwork.social_id);
                    bundle.putInt("idKey", id);
                }catch (Exception e){
                    Log.e(TAG, "onClickSocialItem: "+e.getMessage());
                }
                bundle.putString("sourceKey", "Social");
                bundle.putBoolean("animationKey", true);
                NavigationManager.navigateToActivity(getActivity(), WebViewActivity.class, bundle, true);
                break;
        }

        // Logged for every click after navigating, whatever the type.
        logSocialNetworkWatched(socialNetwork);
    }

    /**
     * Envía un evento cuando se ha seleccionado una red social.
     * @param socialNetwork red social seleccionada.
     */
    private void logSocialNetworkWatched(SocialNetwork socialNetwork) {
        Bundle params = new Bundle();
        // identifier may be null or empty, since social_id is not checked here.
        params.putString("identifier", socialNetwork.social_id);
        params.putString("name", socialNetwork.type);
        logAnalytics(params, "watchSocialNetwork");
    }

    /**
     * Abre el fragmento recibido por parámetro.
     *
     * @param fragment Fragmento a abrir.
     */
    private void openFragment(Fragment fragment) {
        // add keeps this fragment underneath, and addToBackStack lets back remove the new one.
        // getTag is still null before the add, so the back-stack entry has no name.
        // commitAllowingStateLoss does not throw after the state is saved, but the transaction may
        // then be lost.
        try {
            //Comprobación de nulidad
            if (CheckNull.of(fragment) != null) {

                //Añadimos el Fragment con animaciones a la pila de navegación
                getSocialActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.animator.slide_from_right,
                                R.animator.slide_to_left,
                                R.animator.slide_from_left,
                                R.animator.slide_to_right)
                        .add(R.id.flSocialContainer, fragment)
                        .addToBackStack(fragment.getTag())
                        .commitAllowingStateLoss();
            }
        } catch (AppCrueNullException e) {
            e.printStackTrace();
        }
    }

    /* ********************************* GETTERS AND SETTERS ************************************* */

    private SocialActivity getSocialActivity() {
        // Returns null once the fragment is detached, and throws ClassCastException if the host is
        // not a SocialActivity.
        return (SocialActivity) getActivity();
    }

    @Override
    public void onRefreshView(Boolean... flags) {
        // A refresh only requests the content again; the loading and error observers stay as they
        // are.
        fetchContentInfo();
    }
}
