package es.seldatro.android.tui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.util.Log;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.tui.network.helpers.SessionHelper;
import es.seldatro.android.tui.network.helpers.IValidityHelper;
import es.seldatro.android.tui.network.helpers.ValidityHelper;
import es.seldatro.android.tui.network.objects.requests.GetCardsRequest;
import es.seldatro.android.tui.network.objects.response.LoadCardsResponse;
import es.seldatro.android.tui.network.task.LoadCardsTask;
import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.room.VirtualDatabase;
import es.seldatro.android.tui.store.helpers.CardHceHelper;
import es.seldatro.android.tui.store.helpers.CardRenderHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelperException;
import es.seldatro.android.tui.store.model.Card;
import es.seldatro.android.tui.ui.TuiCondensedSelectorActivity;
import es.seldatro.android.tui.utils.DeviceFactory;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TuiViewer {

    private static final String TAG = "TuiViewer";

    /**
     * Set by showDefaultCard and cleared by downloadCards; while true, a finishing download does
     * not write cards.
     */
    private static Boolean bIgnore = false;

    private static Boolean inLogout = false;

    private TuiViewer() {
        // Constructor privado, es una clase utilidad.
    }

    private static void saveInterfaceParams(Context context) {
        try {
            TuiSettings settings = new TuiSettings(context);
            settings.writePrimaryColor(CommonsBase.getResourcesManager().getColorPrimary());
            settings.writeSecondaryColor(CommonsBase.getResourcesManager().getColorSecundary());
        } catch (Exception e) {
            Log.e(TAG, "saveInterfaceParams", e);
        }
    }

    /**
     * Muestra la tarjeta por defecto (si existe) en la pantalla del TUI. En caso de no existir, se
     * llamará al módulo de alta ({@link EnrolmentProviderHelper#show(Context, Map)}.
     * @param context  Contexto para lanzar la nueva activity.
     */
    public static void showDefaultCard(Context context) {

        // Locking on a Boolean that is then reassigned changes the monitor, so later blocks may
        // lock a different object; the field value, not the lock, is what matters here.
        synchronized (bIgnore) {
            bIgnore = true;
        }

        // Stops with an error dialog when the host app has not yet registered resources, login or
        // typefaces.
        if (CommonsBase.getResourcesManager() == null ||
                CommonsBase.getLoginProvider() == null ||
                CommonsBase.getTypeFaceProvider() == null) {

            Log.e(TAG, "El objeto no está correctamente inicializado.");
            new AlertDialog.Builder(context)
                    .setTitle(R.string.unexpected_error_title)
                    .setMessage(R.string.unexpected_init_error)
                    .setPositiveButton(R.string.buttonTextAceptar, null).create().show();
            return;
        }

        saveInterfaceParams(context);

        CardStoreHelper helper = new CardStoreHelper(context);
        // With no stored cards the enrolment module is shown; if it is absent, its fallback opens
        // the selector anyway.
        if (helper.getTotalTarjetas() == 0) {
            new EnrolmentProviderHelper().show(context, null);
        } else {
            // Mostrar el TUI, ya como app embebida
            Intent intent = new Intent(context, TuiCondensedSelectorActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Obtiene el bitmap de la tarjeta por defecto, en el caso que exista. En caso contrario, devuelve null
     *
     * @param context Contexto
     * @return  el bitmap de la tarjeta por defecto o, en su defecto, null;
     */
    public static Bitmap getDefaultCardBitmap(Context context) {

        try {
            CardStoreHelper helper = new CardStoreHelper(context);
            // Returns null both when there are no cards and when reading or rendering fails.
            if (helper.getTotalTarjetas() > 0) {
                return CardRenderHelper.readFrontBitmap(context, helper.getDefaultCard().getRender());
            }
        } catch (Exception e) {
            Log.e(TAG, "Excepción al obtener el bitmap", e);
        }
        return null;
    }

    /**
     * Comprueba si hay, al menos, una tarjeta en la store. En caso de no exitir, pide una lista de
     * tarjetas al servidor en modo background.
     * @param context Contexto
     */
    public static void checkCards(Context context) {
        CardStoreHelper helper = new CardStoreHelper(context);
        if (helper.getTotalTarjetas() == 0) {
            downloadCards(context);
        }
    }

    /**
     * Obtiene (o actualiza) las tarjetas del usuario. Se llamará al listener cuando se terminen de
     * descargar las tarjetas.
     *
     * @param context Contexto
     */
    public static void downloadCards(Context context) {

        // Clearing the flag allows the result to be stored, and logout first wipes local cards,
        // actions and session on a background thread.
        synchronized (bIgnore) {
            bIgnore = false;
            // Logout runs asynchronously, so it may still be clearing cards when the download
            // finishes.
            logout(context);
        }

        GetCardsRequest request = new GetCardsRequest(DeviceFactory.crearDevice(context),
                new GetCardsRequest.Params(true, false));

        LoadCardsTask task = new LoadCardsTask.Builder().context(context).request(request)
                .listener(newLoadCardsListener(context))
                .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled())
                .build();
        try {
            task.execute();
        } catch (Exception e){
            Log.e(TAG, "Excepción al obtener las tarjetas", e);
        }
    }

    private static LoadCardsTask.Listener newLoadCardsListener(final Context context) {
        return new LoadCardsTask.Listener() {
            @Override
            public void onLoadCompleted(LoadCardsResponse loadCardsResponse) {
                Log.d(TAG, "downloadCards.onLoadCompleted");
                try {
                    synchronized (bIgnore) {
                        // Results are discarded if showDefaultCard ran since the download started.
                        if (!bIgnore) {
                            CardStoreHelper helper = new CardStoreHelper(context);
                            // Existing cards are replaced wholesale, not merged.
                            helper.removeCards();
                            helper.writeCards(loadCardsResponse.getCards());
                            helper.invalidate();

                            IValidityHelper validity = new ValidityHelper.Builder()
                                    .settings(new TuiSettings(context))
                                    .build();
                            validity.writeValidity(loadCardsResponse.getValidity());
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Excepción al cargar las tarjetas", e);
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Errors are only logged; the local cards are left as logout left them.
                Log.d(TAG, "downloadCards.onLoadError");
            }
        };
    }

    /**
     * Elimina las cartas asociadas al usuario y resetea su status. Se debe llamar cuando el usuario
     * se desloguea de la plataforma web. Para active/deactivate, por ejemplo, no se debe llamar a
     * esta función, ya que se perderían localmente las tarjetas.
     *
     * @param context Contexto
     */
    public static void logout(final Context context) {

        //Donot try logout if already running
        synchronized (inLogout) {
            // A second call while logout is running does nothing at all, not even queueing another
            // cleanup.
            if (!inLogout) {
                inLogout = true;
                new Thread(() -> {
                    try {

                        //Remove cards
                        new CardStoreHelper(context).removeCards();
                        //Clear actions
                        VirtualDatabase.getInstance(context).actionDao().clear();
                        //Clear TUI config version
                        new TuiSettings(context).setConfigVersion(0);
                        // Limpiar la sesión
                        new SessionHelper.Builder().settings(new TuiSettings(context)).build()
                                .cleanSession();
                    } catch (Exception e) {
                        Log.e(TAG, "Excepción al deslogar", e);
                    } finally {
                        // Cleared in finally so a failed cleanup does not block later logouts.
                        TuiViewer.inLogout = false;
                    }
                }).start();
            }
        }
    }

    /**
     * Información sobre los posibles estados del HCE
     */
    public enum HCE_STATUS {
        /**
         * Host Card Emulation no soportado en el dispositivo
         */
        NOT_SUPPORTED,
        /**
         * No se encuentra el fichero de información HCE de la TUI
         */
        HCE_TUI_NOT_FOUND,
        /**
         * NFC no se encuentra encendido. Sin el NFC no podremos usar el HCE.
         */
        NFC_NOT_ENABLED,
        /**
         * Si el NDEF Push se encuentra activado, los lectores NFC entregan el contenido NDEF
         * al receptor y se pierde el contenido. Es recomendable desactivarlo en cualquier caso.
         *
         * Si NDEF Push y HCE se encuentran activados el comportamiento resultante no se define.
         */
        NDEF_PUSH_ENABLED,
        /**
         * Todo listo para usar el modo HCE.
         */
        ALL_READY
    }

    /**
     *  Obtiene el status actual del HCE. <br/><br/>
     *  Esta operación funciona exclusivamente como información. Si en la comprobación
     *  indica que no todo está listo, debe de ayudar al usuario a solventar el problema.
     *  Además recomendamos ejecutar nuevamente esta comprobación hasta que ALL_READY,
     *  despues de que el usuario trate de solventar el problema.
     * @param context           Contexto actual.
     * @return                  Código de status del HCE.
     */
    public static HCE_STATUS getHceStatus(Context context) {

        HCE_STATUS result = HCE_STATUS.NOT_SUPPORTED;

        // The checks run in order and the first failure is reported: HCE support, then the TUI HCE
        // file, then NFC on, then NDEF push off.
        if (context.getPackageManager().hasSystemFeature("android.hardware.nfc.hce")) {

            if (!CardHceHelper.jsonFileExists(context)) {
                result = HCE_STATUS.HCE_TUI_NOT_FOUND;
            } else {
                NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
                if (!adapter.isEnabled()) {
                    result = HCE_STATUS.NFC_NOT_ENABLED;
                } else if (adapter.isNdefPushEnabled()) {
                    result = HCE_STATUS.NDEF_PUSH_ENABLED;
                } else {
                    result = HCE_STATUS.ALL_READY;
                }
            }
        }

        return result;
    }

    /**
     * Returns key/value pairs for diagnostics: the card total, then CardID, Role and Renewal for
     * each card, and finally the HCE status.
     */
    public static List<Map.Entry<String, String>> getCurrentStatus(Context context) {
        List<Map.Entry<String, String>> resultado = new ArrayList<>();

        // Status de las tarjeta
        CardStoreHelper helper = new CardStoreHelper(context);
        resultado.add(new AbstractMap.SimpleEntry<>("TotalTarjetas", Long.toString(helper.getTotalTarjetas())));

        try {
            int defaultCardId = helper.getDefaultCardId();
            for (Card card : helper.getCards()) {
                if (defaultCardId != card.getId()) {
                    resultado.add(new AbstractMap.SimpleEntry<>("CardID", Long.toString(card.getId())));
                }
                else {
                    // The default card is shown by id with a "(favorita)" suffix, for example "12
                    // (favorita)".
                    resultado.add(new AbstractMap.SimpleEntry<>("CardID", card.getId() + " (favorita)"));
                }
                resultado.add(new AbstractMap.SimpleEntry<>("Role", card.getRoleDescription()));
                resultado.add(new AbstractMap.SimpleEntry<>("Renewal", card.getRenewal().toString()));
            }


        } catch (CardStoreHelperException e) {
            Log.e(TAG, "Excepción al obtener el estado", e);
        }

        // Status HCE
        resultado.add(new AbstractMap.SimpleEntry<>("HCE Status", getHceStatus(context).toString()));

        return resultado;
    }
}
