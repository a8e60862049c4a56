/*
 * Loads widget lists stored as JSON in encrypted preferences and reconciles them with the widgets
 * the caller holds, alongside helpers for item layout, filtering app widgets, param lookup and
 * intent extras. getAllSaved fills a Widgets holder with the highlighted, sortable and footer
 * lists exactly as saved. getActiveAndLockedWidgets uses the saved lists only for their ids and
 * order, and picks the matching objects from the caller's list. Both methods read the same
 * preference keys and parse them with Gson. Instance methods are reached through the lazily
 * created shared instance, while removeUnavailableApps is static.
 */
package com.caltemex.features.dashboard.activities.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.caltemex.global.models.Widgets;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.items.Footer;
import com.caltemex.network.responses.items.Highlighted;
import com.caltemex.network.responses.items.Param;
import com.caltemex.network.responses.items.Sortable;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.StringUtils;

public class WidgetsUtils {

    /**
     * Shared instance, created on the first getInstance call and held in a static field from then
     * on.
     */
    private static WidgetsUtils mInstance;

    private WidgetsUtils() {

    }

    public static WidgetsUtils getInstance(){
        if (mInstance == null) {
            mInstance = new WidgetsUtils();
        }
        return (mInstance);
    }

    /**
     * Recuperamos los widgets guardados en SharedPreferences y los volcamos en la clase "Widgets"
     * para las respectivas listas de widgets: highlighted, sortable y footer.
     */

    public Widgets getAllSaved(Widgets savedWidgets) {
        // Mutates and returns the passed holder. A list is cleared only when its saved string is
        // non-empty, so when nothing is saved the caller's contents stay as they were.
        AppCrueCryptedPrefs mPrefs = AppCrueCryptedPrefs.getInstance();

        String savedWidgetsHig = mPrefs.getHightlightedWidgets();
        if (!StringUtils.isEmptyOrNull(savedWidgetsHig)) {
            savedWidgets.highlighted.clear();

            Gson gsonWidgetsHig = new Gson();
            // Gson throws JsonSyntaxException on malformed text and nothing here catches it, so
            // the caller receives it after any earlier lists have already been replaced.
            List<Highlighted> widgetsHig = gsonWidgetsHig.fromJson(
                    savedWidgetsHig,
                    new TypeToken<List<Highlighted>>() {}.getType());
            savedWidgets.highlighted.addAll(widgetsHig);
        }

        // Active widgets must be read before deactivated ones because this step clears sortable;
        // in the reverse order the deactivated entries would be wiped.
        String savedWidgetsAct = mPrefs.getActiveWidgets();
        if (!StringUtils.isEmptyOrNull(savedWidgetsAct)) {
            savedWidgets.sortable.clear();

            Gson gsonWidgetsAct = new Gson();
            List<Sortable> widgetsAct = gsonWidgetsAct.fromJson(
                    savedWidgetsAct,
                    new TypeToken<List<Sortable>>() {}.getType());
            savedWidgets.sortable.addAll(widgetsAct);
        }

        String savedWidgetsDeact = mPrefs.getDeactivedWidgets();
        // If no active widgets were saved, sortable is not cleared, and the deactivated entries
        // are appended to whatever the holder already had.
        if (!StringUtils.isEmptyOrNull(savedWidgetsDeact)) {
            // Los desactivados se añaden a la misma lista sortable, sin limpiarla

            Gson gsonWidgetsDeact = new Gson();
            List<Sortable> widgetsDeact = gsonWidgetsDeact.fromJson(
                    savedWidgetsDeact,
                    new TypeToken<List<Sortable>>() {}.getType());
            savedWidgets.sortable.addAll(widgetsDeact);
        }

        String savedWidgetsFoot = mPrefs.getFooterWidgets();
        if (!StringUtils.isEmptyOrNull(savedWidgetsFoot)) {
            savedWidgets.footer.clear();

            Gson gsonWidgetsFoot = new Gson();
            List<Footer> widgetsFoot = gsonWidgetsFoot.fromJson(
                    savedWidgetsFoot,
                    new TypeToken<List<Footer>>() {}.getType());
            savedWidgets.footer.addAll(widgetsFoot);
        }

        return savedWidgets;
    }

    /**
     * @param widgets
     * */
    public List<BaseItem> getActiveAndLockedWidgets (List<BaseItem> widgets) {
        // Builds the result in three sections, highlighted, then active, then footer, each drawn
        // from the given list. The deactivated preference is not read here.
        try {
            List<BaseItem> activeWidgets = new ArrayList<>();

            // HIGHLIGHTED
            String savedWidgetsHig = AppCrueCryptedPrefs.getInstance().getHightlightedWidgets();
            if (savedWidgetsHig != null && !savedWidgetsHig.isEmpty()) {
                Gson gsonWidgetsHig = new Gson();
                // Saved entries are used only for their ids and their order; the objects that get
                // added come from the given list.
                final List<BaseItem> widgetsHig = gsonWidgetsHig.fromJson(savedWidgetsHig, new TypeToken<List<BaseItem>>() {}.getType());

                List<BaseItem> widgetsNonRemure = new ArrayList<>();
                // Output follows the saved order, and every input widget sharing a saved id is
                // added, so duplicate ids repeat. For example, saved ids [B, A] with input [A, B,
                // C] give [B, A] and drop C. Saved entries with a null id match nothing.
                for (BaseItem hig : widgetsHig) {
                    for (BaseItem widget : widgets) {
                        if (hig.getId() != null && hig.getId().equals(widget.getId())) {
                            widgetsNonRemure.add(widget);
                        }
                    }
                }
                activeWidgets.addAll(widgetsNonRemure);
            } else { // no hay guardado
                for (BaseItem widget : widgets) {
                    if (widget instanceof Highlighted) {
                        activeWidgets.add(widget);
                    }
                }
            }

            // ACTIVOS
            String savedWidgetsAct = AppCrueCryptedPrefs.getInstance().getActiveWidgets();
            if (savedWidgetsAct != null && !savedWidgetsAct.isEmpty()) {
                Gson gsonWidgetsAct = new Gson();
                final List<BaseItem> widgetsAct = gsonWidgetsAct.fromJson(savedWidgetsAct, new TypeToken<List<BaseItem>>() {}.getType());

                List<BaseItem> widgetsNonRefuse = new ArrayList<>();
                for (BaseItem app : widgetsAct) {
                    for (BaseItem widget : widgets) {
                        if (app.getId() != null && app.getId().equals(widget.getId())) {
                            widgetsNonRefuse.add(widget);
                        }
                    }
                }
                activeWidgets.addAll(widgetsNonRefuse);
            } else {
                // Same fallback by type, keeping all Sortable instances from the given list.
                for (BaseItem widget : widgets) {
                    if (widget instanceof Sortable) {
                        activeWidgets.add(widget);
                    }
                }
            }

            // LOCKED
            String savedWidgetsFoot = AppCrueCryptedPrefs.getInstance().getFooterWidgets();
            if (savedWidgetsFoot != null && !savedWidgetsFoot.isEmpty()) {
                Gson gsonWidgetsFoot = new Gson();
                final List<BaseItem> widgetsFoot = gsonWidgetsFoot.fromJson(savedWidgetsFoot, new TypeToken<List<BaseItem>>() {}.getType());

                List<BaseItem> widgetsNonRefuse = new ArrayList<>();
                for (BaseItem app : widgetsFoot) {
                    for (BaseItem widget : widgets) {
                        if (app.getId() != null && app.getId().equals(widget.getId())) {
                            widgetsNonRefuse.add(widget);
                        }
                    }
                }
                activeWidgets.addAll(widgetsNonRefuse);
            } else {
                for (BaseItem widget : widgets) {
                    if (widget instanceof Footer) {
                        activeWidgets.add(widget);
                    }
                }
            }

            // Any list size passes this check, so the collected list is returned even when empty.
            // The given list comes back only when parsing threw.
            if (activeWidgets.size() >= 0) {
                return activeWidgets;
            }

        } catch (JsonSyntaxException e) {
            // A malformed saved string in any section lands here; sections already built are
            // discarded and the input is returned unchanged.
            e.printStackTrace();
            Log.e(this.getClass().getSimpleName(), "JsonSyntaxException: " + e.getMessage());
        }

        return widgets;
    }

    /**
     * @param context Contexto relativo al Caller
     *
     * @return Retorna los LayoutParams necesarios para aplicar márgenes y el ancho correcto a cada item de widget
     * */
    public FrameLayout.LayoutParams getWidgetItemWidthAndMargins (Context context) {
        FrameLayout.LayoutParams lp = null;

        // Width is 80% of the full display width taken from system resources, truncated; a 1080 px
        // wide screen gives 864 px. The context is used only for the margins.
        int screenWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.8);
        lp = new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp, converted with the context's density and truncated to whole
        // pixels; at density 3.0 the values 2, 6, 14 and 6 dp become 6, 18, 42 and 18 px.
        int marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        int marginBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        return lp;
    }

    /**
     * Removes in place every widget whose destination type is exactly "app" but has a null or
     * empty package name, then returns the same list; other destination types are kept.
     */
    public static List<BaseItem> removeUnavailableApps(List<BaseItem> widgets) {
        for (int i=0; i<widgets.size();i++){
            if(widgets.get(i).getDestinyType().equals("app")){
                if((widgets.get(i).getPackageApp()==null)||widgets.get(i).getPackageApp().isEmpty()){
                    widgets.remove(widgets.get(i));
                    // el siguiente elemento ocupa ahora la posición i
                    i--;
                }
            }
        }
        return widgets;
    }

    // Simple búsqueda de tag en lista
    public boolean searchParamsNameValue (List<Param> params, String name, String value) {
        // Only the first param whose name matches ignoring case decides the result. With a null
        // value, a name match alone returns true; otherwise the value must also match ignoring
        // case. For params [(lang, ES), (lang, EN)], name "LANG" with value "en" returns false,
        // because the search stops at ES. A null or empty list gives false.
        boolean found = false;

        if (params != null && !params.isEmpty()) {
            for (Param param : params) {
                if (param.name.equalsIgnoreCase(name)) {
                    if (value != null) {
                        found = param.value.equalsIgnoreCase(value);
                    } else {
                        found = true;
                    }
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Agregamos los parámetros de la widget al intent de llamada para abrir un activity externo.
     *
     * @param intent - Intent de llamada de start/open Activity
     * @param widget - Widget que contiene los parámetros de carga de Activity
     * @return Intent con los parámetros de la widget
     */
    public Intent addParamsToIntent (Intent intent, BaseItem widget) {
        // Each param becomes an extra keyed by its name, in list order, so a repeated name keeps
        // the last value. A param named accessToken, matched case-sensitively, gets the last
        // stored token instead of its own value. The same intent is modified and returned.
        if (widget.getParams() != null) {
            for (int i = 0; i < widget.getParams().size(); i++) {
                //agregar param a intent
                if (widget.getParams().get(i).getName().equals(WidgetParamsKeys.KEY_ACCESS_TOKEN))
                    intent.putExtra(WidgetParamsKeys.KEY_ACCESS_TOKEN, AppCrueCryptedPrefs.getInstance().getLastStoredToken());
                else
                    intent.putExtra(widget.getParams().get(i).getName(), widget.getParams().get(i).getValue());
            }
        }
        return intent;
    }

    /**
     * Param name that addParamsToIntent replaces with the stored access token.
     */
    public static class WidgetParamsKeys {
        public static final String KEY_ACCESS_TOKEN = "accessToken";
    }

}
