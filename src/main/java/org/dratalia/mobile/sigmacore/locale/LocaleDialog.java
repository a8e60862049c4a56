/*
 * Shows a dialog with a spinner of the app's available locales, preselects the entry whose
 * language matches the stored preference, and on OK passes the chosen locale to a registered
 * callback. onCreateDialog inflates the body and lets selectCurrentLocale attach the nested
 * adapter and pick the position. The adapter wraps each locale from UtilLocale in an item that
 * prints the language name in that language. Cancel only dismisses, and the callback is reached
 * only if setCallback was called before the user confirms.
 */
package org.dratalia.mobile.sigmacore.locale;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.dratalia.mobile.sigmacore.R;

/**
 * Simple dialog that allows the user to change the default language.
 *
 */
public class LocaleDialog extends DialogFragment {
    private LocaleCallback callback;

    /**
     * Compares only the language part, so a stored "es-MX" selects the first "es" entry whatever
     * its country. If no entry matches, the loop ends without a call and the spinner keeps its
     * default selection.
     */
    private void selectCurrentLocale(Spinner spinner) {
        LocaleAdapter adapter = new LocaleAdapter(getContext());
        spinner.setAdapter(adapter);
        List<Locale> locales = adapter.getLocales();
        // Indices here line up with spinner positions because the adapter adds one item per locale
        // in list order.
        final int l = locales.size();
        Locale current = UtilLocale.getCurrentLocale(getContext());
        for (int i = 0; i < l; i++) {
            if (current.getLanguage().equals(locales.get(i).getLanguage())) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Keeps list order, one item per locale, which is the index correspondence selectCurrentLocale
     * depends on.
     */
    private static List<LocaleItem> toItems(List<Locale> locales) {
        List<LocaleItem> items = new ArrayList<>(locales.size());
        for (Locale locale : locales) {
            items.add(new LocaleItem(locale));
        }
        return items;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.locale_dialog_title);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.locale_dialog_body, null);
        final Spinner spinner = view.findViewById(R.id.locale_dialog_spinner);
        builder.setView(view);
        // Attaches the adapter and sets the selection before the dialog is built, so the spinner
        // opens on the current language.
        selectCurrentLocale(spinner);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The adapter holds only LocaleItem objects, so this cast matches what the spinner
                // returns.
                LocaleItem item = (LocaleItem) spinner.getSelectedItem();
                // The callback is set through setCallback; after recreation it may be missing, in
                // which case nothing is notified.
                if (callback != null) {
                    callback.localeChanged(item.locale);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    public void setCallback(LocaleCallback callback) {
        this.callback = callback;
    }

    /**
     * Callback to notify the client about the locale change.
     */
    public interface LocaleCallback {
        /**
         * Called after the user confirms the selected language.
         *
         * @param newLanguage the new locale
         */
        void localeChanged(Locale newLanguage);
    }

    /**
     * The spinner shows each item's toString, so a French locale renders as "Français", its own
     * language name with the first letter capitalised. A null locale renders as an empty string.
     */
    private static class LocaleItem {
        final Locale locale;

        private LocaleItem(Locale locale) {
            this.locale = locale;
        }

        @Override
        public String toString() {
            return locale != null ? StringUtils.capitalize(locale.getDisplayLanguage(locale)) : "";
        }
    }

    /**
     * Items come from the locale list cached in UtilLocale. The raw list is kept alongside so
     * positions can be mapped back to Locale objects.
     */
    private static class LocaleAdapter extends ArrayAdapter<LocaleItem> {
        private final List<Locale> locales;

        LocaleAdapter(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line);
            locales = UtilLocale.getAvailableLocales(context);
            clear();
            addAll(toItems(locales));
        }

        public List<Locale> getLocales() {
            return locales;
        }
    }
}
