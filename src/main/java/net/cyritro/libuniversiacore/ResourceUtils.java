/*
 * Loads a drawable or string by its resource name in the language saved by LocaleHelper, not the
 * device language. It builds a separate Resources from the context's assets, a copy of its display
 * metrics and a configuration carrying that locale. The name is resolved to an id in the app
 * package through the context's own resources, and the value is loaded through the new Resources.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.Locale;

public class ResourceUtils<T> {

    public static final String TAG = "ResourceUtils";

    @SuppressWarnings("unchecked")
    public T getResourceByIdName(Context context, final String name, final Class<T> type) throws Exception {

        String locale = LocaleHelper.getInstance(context).getLanguage();

        Configuration c = context.getResources().getConfiguration();
        // The locale is set directly on the Configuration object returned by the context's
        // resources, before that object is handed to the new Resources.
        c.locale = new Locale(locale);

        DisplayMetrics d = new DisplayMetrics();
        d.setTo(context.getResources().getDisplayMetrics());
        // Resources are built with a copy of the context's DisplayMetrics, so density-dependent
        // values match the context's resources.
        Resources resources = new Resources(context.getAssets(), d, c);

        if (type == Drawable.class) {
            // getIdentifier returns 0 for an unknown name, and loading id 0 throws
            // Resources.NotFoundException.
            return  (T)resources.getDrawable(context.getResources().getIdentifier(
                    name, ResourcesType.DRAWABLE.getValue(), context.getPackageName()));
        } else if (type == String.class) {
            return  (T)resources.getString(context.getResources().getIdentifier(
                    name, ResourcesType.STRING.getValue(), context.getPackageName()));
        } else {
            // Any type other than Drawable or String ends here.
            throw  new Exception("Resource not found");
        }

    }

    /**
     * Each value is the resource type name that getIdentifier expects.
     */
    public enum ResourcesType {
        STRING("string"),
        DRAWABLE("drawable");

        String mValue;

        ResourcesType(String value) {
            mValue = value;
        }

        public String getValue() {
            return  mValue;
        }
    }

}
