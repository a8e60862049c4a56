/*
 * Builds the encrypted card file TarjetaTUI.json in app storage from a list of cards, and removes
 * it or checks that it exists. createJsonFile gathers one Tarjetum per card into a single Iso7816
 * structure and serializes it with Jackson inside an Iso7816Container. encodeJson then stores that
 * text through ArchivoCifrado, using the terminal id from getIdTerminal. The write, delete and
 * existence check all resolve the same path under the files directory.
 */
package es.seldatro.android.tui.store.helpers;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import es.seldatro.android.commons.utils.log.CrashLogger;
import es.seldatro.android.tui.hce.ArchivoCifrado;
import es.seldatro.android.tui.network.objects.Device;
import es.seldatro.android.tui.store.model.Card;
import es.seldatro.android.tui.store.model.Iso7816;
import es.seldatro.android.tui.store.model.Iso7816Container;
import es.seldatro.android.tui.store.model.Tarjetum;
import es.seldatro.android.tui.utils.DeviceFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CardHceHelper
{

    public static final String TAG = "CardHceHelper";
    public static final String TARJETA_TUI_JSON = "TarjetaTUI.json";

    private static String getFilesDir(Context context)
    {
        return context.getFilesDir().getAbsolutePath() + "/";
    }

    public static String getJsonFileName(Context context)
    {
        return getFilesDir(context) + TARJETA_TUI_JSON;
    }

    /**
     * Guarda el texto cifrado en el archivo JSON.
     */
    private static void encodeJson(Context context, String text)
    {
        // Declared outside the try so the finally block can call destruir on any instance that was
        // built, even when setting the id or saving fails.
        ArchivoCifrado archivoCifrado = null;
        try {
            archivoCifrado = new ArchivoCifrado( getJsonFileName(context) );
            archivoCifrado.establecerIdTerminal( CardHceHelper.getIdTerminal( context ) );
            archivoCifrado.guardarContenido( text );
        } catch (Exception e)
        {
            // Errors go to CrashLogger and are not rethrown, so callers cannot tell whether the
            // file was written.
            CrashLogger.getInstance().exception( TAG, "Error al guardar el archivo WG10", e );
        } finally {
            if(archivoCifrado!=null) {
                archivoCifrado.destruir();
            }
        }
    }

    public static void createJsonFile(Context context, List<Card> cards)
    {
        ObjectMapper mapper = new ObjectMapper();
        // A fresh structure that collects one entry per card; it is not loaded from any existing
        // file.
        Iso7816 iso7816 = new Iso7816();
        for (Card card : cards) {
            try {
                if (card.getIso7816() != null) {
                    Iso7816 iso = card.getIso7816();
                    // Only the first Tarjetum of each card is used, and it is tagged with the card
                    // id as text, so id 42 becomes "42".
                    Tarjetum tarjetum = iso.getEstructuraInternaTarjetas().getTarjeta().get(0);
                    tarjetum.setId(Long.toString(card.getId()));
                    iso7816.getEstructuraInternaTarjetas().getTarjeta().add(tarjetum);
                }
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        // When no entry was collected nothing is written, and a file left by an earlier call stays
        // as it was.
        if (!iso7816.getEstructuraInternaTarjetas().getTarjeta().isEmpty()) {
            try {
                encodeJson(context, mapper.writeValueAsString(new Iso7816Container( iso7816 )));
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
    }

    public static void removeJsonFile(Context context)
    {
        File file = new File(getFilesDir(context) + TARJETA_TUI_JSON);
        if (file.exists()) {
            // The result of delete is not checked.
            file.delete();
        }
    }

    public static boolean jsonFileExists(Context context)
    {
        return new File(getFilesDir(context) + TARJETA_TUI_JSON).exists();
    }

    public static String getIdTerminal(Context context)
    {
        String identifier = null;
        try {

            Device device = DeviceFactory.crearDevice( context );
            StringBuilder deviceid = new StringBuilder(device.getDeviceid());
            deviceid = new StringBuilder(deviceid.toString().replaceAll("-", ""));
            // Hyphens are removed and the result is sized to 16 characters. "ab-cd-12" becomes
            // "abcd12", which is right-padded with ten zeros to "abcd120000000000". An id longer
            // than 16 characters keeps only its first 15.
            if(deviceid.length() < 16){

                int length = deviceid.length();

                for(int i = 0; i < 16 - length; i++)
                {
                    deviceid.append("0");

                }

            }
            else if(deviceid.length() > 16)
                deviceid = new StringBuilder(deviceid.substring(0, 15));

            identifier = deviceid.toString();
        }
        catch (Throwable e)
        {
            // Any Throwable, including one from DeviceFactory, leaves identifier null, and null is
            // returned.
            e.printStackTrace();
        }
        return identifier;
    }
}
