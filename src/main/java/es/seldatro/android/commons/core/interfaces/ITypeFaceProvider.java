/*
 * Applies fonts to Android text rendering, either to a Paint or to a View. Each overload takes a
 * Context and a style string. Some also take a size, or an attribute id that points to where the
 * font is defined. Every variant declares the checked TypeFaceProviderException, so each call site
 * must catch or rethrow it. The string getters expose font identifiers for the regular, italic,
 * bold, extra-bold and OCBR faces. One implementation is registered in CommonsBase and read from
 * there by other code.
 */
package es.seldatro.android.commons.core.interfaces;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * To manipulate the Fonts.
 * <p>
 * Main methods are the 'overrideFonts' that override the font in views,
 * paint object and context
 */
public interface ITypeFaceProvider {

    /**
     * Override the current fonts for the Context.
     *
     * @param context The {@link android.content.Context}
     * @param paint   the Paint object
     * @param style   the new font style
     */
    void overrideFonts(Context context, Paint paint, String style) throws TypeFaceProviderException;

    /**
     * Override the current fonts for the Context.
     *
     * @param context The {@link android.content.Context}
     * @param paint   the Paint object
     * @param style   the new font style
     * @param size    the new font size
     */
    void overrideFonts(Context context, Paint paint, String style, float size) throws TypeFaceProviderException;

    /**
     * Override the current fonts for the Context.
     *
     * @param context The {@link android.content.Context}
     * @param view    The {@link android.view.View} whose Font will be changed
     * @param style   the new font style
     */
    void overrideFonts(Context context, View view, String style) throws TypeFaceProviderException;

    /**
     * Override the current fonts for the Context.
     *
     * @param context The {@link android.content.Context}
     * @param view    The {@link android.view.View} whose Font will be changed
     * @param style   the new font style
     * @param size    the new font size
     */
    void overrideFonts(Context context, View view, String style, float size) throws TypeFaceProviderException;

    /**
     * Override the current fonts for the Context.
     *
     * @param context The {@link android.content.Context}
     * @param view    The {@link android.view.View} whose Font will be changed
     * @param attrsId The attributes enum with where the new font is
     * @param style   the new font style
     */
    void overrideFonts(Context context, View view, int attrsId, String style) throws TypeFaceProviderException;

    /**
     * Override the current fonts for the Context.
     *
     * @param context The {@link android.content.Context}
     * @param view    The {@link android.view.View} whose Font will be changed
     * @param attrsId The attributes enum with where the new font is
     * @param style   the new font style
     * @param size    the new font size
     */
    void overrideFonts(Context context, View view, int attrsId, String style, float size) throws TypeFaceProviderException;

    /**
     * These return identifiers as plain strings; how a string maps to an actual font depends
     * entirely on the implementation, so callers should treat them as opaque values.
     */
    String getFontRegular();

    String getFontItalic();

    String getFontBold();

    String getFontOCBR();

    String getFontExtraBold();
}
