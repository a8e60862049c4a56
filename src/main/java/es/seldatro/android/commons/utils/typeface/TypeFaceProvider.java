/*
 * Static entry points that hand font styling of a view to the provider configured in CommonsBase.
 * Both overloads look up the provider first and fail with a checked exception when none is set.
 */
package es.seldatro.android.commons.utils.typeface;

import android.content.Context;
import android.view.View;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ITypeFaceProvider;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;

/**
 * Applies the host app's fonts (the {@link ITypeFaceProvider} set in {@link CommonsBase}) to views.
 */
public final class TypeFaceProvider {

    private TypeFaceProvider() {
    }

    public static void overrideFonts(Context context, View view, String style) throws TypeFaceProviderException {
        getProvider().overrideFonts(context, view, style);
    }

    /**
     * Same as the overload above, with an explicit text size passed through to the provider.
     */
    public static void overrideFonts(Context context, View view, String style, float size) throws TypeFaceProviderException {
        getProvider().overrideFonts(context, view, style, size);
    }

    /**
     * Reads CommonsBase on every call, so a provider set after start-up takes effect. A missing
     * provider becomes a TypeFaceProviderException instead of a NullPointerException.
     */
    private static ITypeFaceProvider getProvider() throws TypeFaceProviderException {
        ITypeFaceProvider provider = CommonsBase.getTypeFaceProvider();
        if (provider == null) {
            throw new TypeFaceProviderException("No se ha configurado el proveedor de fuentes");
        }
        return provider;
    }
}
