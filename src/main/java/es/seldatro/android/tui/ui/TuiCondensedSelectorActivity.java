/*
 * Drives the card screen around a CardStoreHelper. At start it binds the tile list to the Room
 * table, then either shows the stored cards and refreshes the app config, or downloads the cards
 * when none are stored. A download replaces the stored cards and writes their validity, then shows
 * the pager or a message that closes the screen. The current page decides which card the code
 * button, the OTP screen and the barcode screen use, and mLoggedTask holds the last network task
 * so onDestroy can cancel it.
 */
package es.seldatro.android.tui.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.tui.AttendanceProviderHelper;
import es.seldatro.android.tui.ElatecBLEProviderHelper;
import es.seldatro.android.tui.QRActivationProviderHelper;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.SaltoProviderHelper;
import es.seldatro.android.tui.TransportProviderHelper;
import es.seldatro.android.tui.network.helpers.ValidityHelper;
import es.seldatro.android.tui.network.objects.requests.GetCardsRequest;
import es.seldatro.android.tui.network.objects.response.LoadCardsResponse;
import es.seldatro.android.tui.network.task.AppConfigTask;
import es.seldatro.android.tui.network.task.LoadCardsTask;
import es.seldatro.android.tui.network.task.LoggedTask;
import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.room.objects.UsoTui;
import es.seldatro.android.tui.room.viewmodel.UsoTuiViewModel;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.model.BarCode;
import es.seldatro.android.tui.store.model.Card;
import es.seldatro.android.tui.utils.DeviceFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The card screen: a pager with the user's cards (tap to flip, long tap to zoom, tap on the barcode to enlarge
 * it), the one-time code of the shown card, and the service tiles ("usos") that open the other modules. Without
 * stored cards it downloads them first.
 */
public class TuiCondensedSelectorActivity extends AppCompatActivity {

    private static final String TAG = "TuiCondensedSelector";

    private CardStoreHelper mCardStoreHelper;
    private CondensedSelectorPageAdapter mPageAdapter;
    private ViewPager mViewPager;
    private Button mButtonCode;
    /**
     * Built again for each message (progress, warning, error), since each needs its own builder
     * options; the field always holds the last one shown.
     */
    private MensajeModal mMensajeModal;
    /**
     * Holds only the last task started, so onDestroy cancels that one and not an earlier one.
     */
    private LoggedTask mLoggedTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_condensed_selector);
        // Without the commons resources the screen closes at once, before any listener, view model
        // or task is set up.
        if (CommonsBase.getResourcesManager() == null) {
            Log.e(TAG, "Commons no está inicializado");
            finish();
            return;
        }
        Toolbar toolbar = findViewById(R.id.toolbarTui);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        setTitle(R.string.tui_title);

        mCardStoreHelper = new CardStoreHelper(this);
        mViewPager = findViewById(R.id.viewPagerCards);
        mButtonCode = findViewById(R.id.buttonCode);
        mButtonCode.setOnClickListener(v -> showOtpCode());
        // Built empty and hidden, so the message frame stays out of the way until a download or an
        // error needs it.
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage)).build();
        mMensajeModal.ocultarMensaje();

        // Static listeners on the fragment class, set before the adapter exists, send barcode taps
        // and corruption reports from every card page to this activity; a corrupt card triggers a
        // full download.
        CondensedSelectorFragment.setOnCodeClickListener(v -> showBarCode());
        CondensedSelectorFragment.setOnCorruptionListener(this::downloadCards);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCodeButton();
            }
        });

        // Tiles are observed before any download, so any later change to the usostui table shows
        // up in the list.
        initUsos();
        // updateUsos runs only when cards are already stored; after a download it is not called.
        if (mCardStoreHelper.getTotalTarjetas() == 0) {
            downloadCards();
        } else {
            showCards();
            updateUsos();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLoggedTask != null) {
            mLoggedTask.cancel();
        }
        super.onDestroy();
    }

    private void initUsos() {
        RecyclerView recyclerView = findViewById(R.id.recyclerViewUsos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UsoTuiRecyclerViewAdapter adapter = new UsoTuiRecyclerViewAdapter(this);
        recyclerView.setAdapter(adapter);
        new ViewModelProvider(this).get(UsoTuiViewModel.class).getAll().observe(this, usos -> {
            if (usos != null) {
                adapter.setItems(usos);
            }
        });
        // Tile taps reach openUso through the UsosViewModel scoped to this activity.
        new ViewModelProvider(this).get(UsosViewModel.class).usoTuiClicked().observe(this, this::openUso);
    }

    private void showCards() {
        // Called first so the adapter reads the store as it is now, for example right after
        // storeCards has replaced the cards.
        mCardStoreHelper.invalidate();
        mPageAdapter = new CondensedSelectorPageAdapter(this, getSupportFragmentManager(), mCardStoreHelper);
        mViewPager.setAdapter(mPageAdapter);
        int defaultCardId = mCardStoreHelper.getDefaultCardId();
        // Scans every page without stopping: if no card matches the default id the pager stays on
        // page 0, and if several match, the last one wins.
        for (int i = 0; i < mPageAdapter.getCount(); i++) {
            if (mPageAdapter.getCardId(i) == defaultCardId) {
                mViewPager.setCurrentItem(i, false);
            }
        }
        // Called directly because the code does not rely on onPageSelected firing for the first
        // card shown.
        updateCodeButton();
    }

    private Card getShownCard() {
        // Returns null before the first showCards and while the store is empty, so every code
        // action does nothing then.
        if (mPageAdapter == null || mPageAdapter.getCount() == 0) {
            return null;
        }
        return mPageAdapter.getCard(mViewPager.getCurrentItem());
    }

    private void updateCodeButton() {
        Card card = getShownCard();
        // For example, a card with QRCODE shows the button, while NONE or an unset code type hides
        // it with GONE, so it takes no space.
        boolean withCode = card != null && card.getCodeType() != null
                && card.getCodeType() != Card.CodeOutputType.NONE;
        mButtonCode.setVisibility(withCode ? View.VISIBLE : View.GONE);
    }

    /**
     * The one-time code of the shown card, as a barcode or a QR code as the card says.
     */
    private void showOtpCode() {
        Card card = getShownCard();
        if (card == null) {
            return;
        }
        Intent intent = new Intent(this, TuiCodeActivity.class);
        // Any code type other than QRCODE opens the barcode OTP view.
        boolean qr = card.getCodeType() == Card.CodeOutputType.QRCODE;
        intent.putExtra(TuiCodeActivity.CODE_TYPE, qr ? TuiCodeActivity.QR_CODE_OTP : TuiCodeActivity.BAR_CODE_OTP);
        intent.putExtra(TuiCodeActivity.CARD_ID, card.getId());
        // The symbology is sent even for QR; it comes from the render's barcode, or CODE_128 when
        // there is none, and is passed as the enum name.
        BarCode barCode = card.getRender() != null ? card.getRender().getBarcode() : null;
        intent.putExtra(TuiCodeActivity.STRING_CODE_TYPE, (barCode != null && barCode.getType() != null
                ? barCode.getType() : BarCode.BarCodeType.CODE_128).name());
        startActivity(intent);
    }

    /**
     * The printed barcode of the shown card, enlarged.
     */
    private void showBarCode() {
        Card card = getShownCard();
        // Needs a render with a barcode; the tap is ignored on a card without one.
        if (card == null || card.getRender() == null || card.getRender().getBarcode() == null) {
            return;
        }
        BarCode barCode = card.getRender().getBarcode();
        Intent intent = new Intent(this, TuiCodeActivity.class);
        intent.putExtra(TuiCodeActivity.CODE_TYPE, TuiCodeActivity.BAR_CODE);
        intent.putExtra(TuiCodeActivity.DATA_TO_CODE, barCode.getValue());
        intent.putExtra(TuiCodeActivity.STRING_CODE_TYPE,
                (barCode.getType() != null ? barCode.getType() : BarCode.BarCodeType.CODE_128).name());
        intent.putExtra(TuiCodeActivity.CARD_ID, card.getId());
        startActivity(intent);
    }

    /**
     * Downloads the user's cards (the service config and tiles come with it) and shows them.
     */
    private void downloadCards() {
        // A progress message with no accept listener replaces whatever message was shown.
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                .setMessage(R.string.tui_sin_tarjetas_descargando).setShowProgress(true).build();
        mMensajeModal.mostrarMensaje();
        GetCardsRequest request = new GetCardsRequest(DeviceFactory.crearDevice(this),
                new GetCardsRequest.Params(true, false));
        // Both callbacks end in a final state: the stored cards are shown, or a message appears
        // whose accept closes the screen.
        mLoggedTask = new LoadCardsTask.Builder().context(this).request(request)
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .listener(new LoadCardsTask.Listener() {
                    @Override
                    public void onLoadCompleted(LoadCardsResponse response) {
                        storeCards(response);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        showError(errorResponse);
                    }
                })
                .build();
        // If the task cannot start, the generic error is shown, since showError(null) falls back
        // to R.string.error_get_cards.
        try {
            mLoggedTask.execute();
        } catch (Exception e) {
            Log.e(TAG, "Excepción al obtener las tarjetas", e);
            showError(null);
        }
    }

    private void storeCards(LoadCardsResponse response) {
        try {
            // The old cards go first, so a null response leaves the store empty and ends in the
            // no-cards warning.
            mCardStoreHelper.removeCards();
            if (response != null) {
                mCardStoreHelper.writeCards(response.getCards());
                // Validity is written only after the cards were written without an exception.
                new ValidityHelper.Builder().settings(new TuiSettings(this)).build()
                        .writeValidity(response.getValidity());
            }
            mCardStoreHelper.invalidate();
        } catch (Exception e) {
            Log.e(TAG, "Excepción al guardar las tarjetas", e);
        }
        // For example, a response with zero cards shows the warning, and its accept closes the
        // screen.
        if (mCardStoreHelper.getTotalTarjetas() == 0) {
            mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                    .setMessage(R.string.error_sin_tarjetas)
                    .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_WARNING)
                    .setAcceptOnClickListener(v -> finish()).build();
            mMensajeModal.mostrarMensaje();
        } else {
            mMensajeModal.ocultarMensaje();
            showCards();
        }
    }

    private void showError(ErrorResponse errorResponse) {
        // The server's message wins when present; a null response or message falls back to the
        // generic text.
        String message = errorResponse != null && errorResponse.getMensaje() != null
                ? errorResponse.getMensaje() : getString(R.string.error_get_cards);
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                .setMessage(message)
                .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
                .setAcceptOnClickListener(v -> finish()).build();
        mMensajeModal.mostrarMensaje();
    }

    private void updateUsos() {
        try {
            // Built without a listener, so nothing here reads its result and the tiles change only
            // through the observed table; replacing mLoggedTask means onDestroy cancels this task.
            mLoggedTask = new AppConfigTask.Builder().context(this)
                    .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled()).build();
            mLoggedTask.execute();
        } catch (Exception e) {
            Log.w(TAG, "No se han podido actualizar los usos", e);
        }
    }

    /**
     * Opens the module behind a tile; tiles that only inform (identification, library...) open nothing.
     */
    private void openUso(UsoTui usoTui) {
        // A tap on a null tile, or on a tile without a type, opens nothing.
        if (usoTui == null || usoTui.getType() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        switch (usoTui.getType()) {
            case IC_ATTENDANCE:
                // The attendance and access tiles pass their action as serviceUrl, null if the
                // tile has none.
                params.put("serviceUrl", usoTui.getAction());
                new AttendanceProviderHelper().show(this, params);
                break;
            case IC_ACCESS:
                params.put("serviceUrl", usoTui.getAction());
                new SaltoProviderHelper().show(this, params);
                break;
            case IC_QR_ACTIVATION:
                // The QR activation screen gets the tile's text as its title, not its action.
                params.put("title", usoTui.getValue());
                new QRActivationProviderHelper().show(this, params);
                break;
            case IC_ELATEC_BLE:
                new ElatecBLEProviderHelper().show(this, params);
                break;
            case IC_TRANSPORT:
                new TransportProviderHelper().show(this, params);
                break;
            // Identification, library, dining room, parking, payments, printing, vending and bike
            // renting tiles end here and open nothing.
            default:
                break;
        }
    }
}
