/*
 * Applies font files bundled in the app assets to views and Paint objects, caching each loaded
 * Typeface by font name. The overrideFonts overloads funnel into two worker methods, one walking a
 * view tree and one setting a Paint. Both get their Typeface from getTypeFace, which reads a file
 * only on the first request for that name. The getFont accessors return the name constants, which
 * callers pass back in as the font argument.
 */
package net.cyritro.base.implementations;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import es.seldatro.android.commons.core.interfaces.ITypeFaceProvider;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;

import java.util.HashMap;

/**
 * Implementation of {@link ITypeFaceProvider} that loads fonts from the assets.
 */
public class TypeFaceProviderImp implements ITypeFaceProvider {
    public static final String TAG = "TypeFaceProviderImp";


    /**
     * A font name becomes an asset path as folder + "/" + name + extension, so FONT_BOLD is read
     * from the fonts folder with .otf appended to its name.
     */
    public static final String TYPEFACE_FOLDER = "fonts";
    public static final String TYPEFACE_EXTENSION = ".otf";
    public static final String FONT_REGULAR = "OpenSans-Regular";
    public static final String FONT_BOLD = "OpenSans-Bold";
    public static final String FONT_SEMIBOLD = "OpenSans-SemiBold";
    public static final String FONT_EXTRABOLD = "OpenSans-ExtraBold";
    public static final String FONT_LIGHT = "OpenSans-Light";
    public static final String FONT_ITALIC ="OpenSans-Italic";

    public static final String FONT_BOLD_ITALIC = "OpenSans-BoldItalic";
    public static final String FONT_SEMIBOLD_ITALIC = "OpenSans-SemiBoldItalic";
    public static final String FONT_EXTRABOLD_ITALIC = "OpenSans-ExtraBoldItalic";
    public static final String FONT_LIGHT_ITALIC = "OpenSans-LightItalic";

    public static final String FONT_MUSEOSANS_100 = "MuseoSans-100";
    public static final String FONT_MUSEOSANS_300 = "MuseoSans_300";
    public static final String FONT_MUSEOSANS_500 = "MuseoSans_500";
    public static final String FONT_MUSEOSANS_700 = "MuseoSans_700";

    public static final String FONT_OCRB = "OCRB";

    /**
     * Static cache shared by all instances and keyed by font name; once loaded, an entry stays for
     * the life of the process.
     */
    private static final HashMap<String,Typeface> sTypeFaces = new HashMap<>(4);


    public TypeFaceProviderImp() {
    }

    /**
     * Returns the cached Typeface for the name, or loads it from assets and stores it, so later
     * calls for the same font skip the asset read.
     */
    private static Typeface getTypeFace(Context context, String font) {
        Typeface tf = sTypeFaces.get(font);
        if(tf==null) {
            String path = TYPEFACE_FOLDER+"/"+font+TYPEFACE_EXTENSION;
            tf = Typeface.createFromAsset(context.getAssets(), path);
            sTypeFaces.put(font,tf);
        }
        return tf;
    }

    /**
     * Looks the target up under rooView and throws TypeFaceProviderException when the root is null
     * or has no view with that id, before any font is applied.
     */
    @Override
    public void overrideFonts(final Context context, final View rooView, int viewId, final String font, float textSize) throws TypeFaceProviderException{
        if(rooView==null) {
            throw new TypeFaceProviderException("rooView cannot be null");
        }
        View view = rooView.findViewById(viewId);
        if(view==null) {
            throw new TypeFaceProviderException("Make sure you are in the correct layout. The view does not exists in " + rooView.getClass());
        }
        overrideFonts(context,view,font, textSize);
    }


    @Override
    public void overrideFonts(final Context context, final View rooView, int viewId, final String font) throws TypeFaceProviderException {
        // A textSize of 0 means the current text size is kept.
        overrideFonts(context,rooView,viewId,font,0);
    }

    @Override
    public void overrideFonts(final Context context, final View view,final String font,float textSize) throws TypeFaceProviderException {

        // Any exception thrown while loading or applying the font is caught below and not passed
        // on, so a view tree may be left partly updated.
        try {
            // A ViewGroup is handled by recursing into each child, so every TextView anywhere
            // below the given view gets the font.
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child, font, textSize);
                }
            } else if (view instanceof TextView) {
                TextView textView = ((TextView) view);
                textView.setTypeface(getTypeFace(context, font));
                // Zero is the flag for leaving the size alone; TextView.setTextSize(float) treats
                // other values as scaled pixels, so 14 gives 14sp.
                if(textSize!=0f) {
                    textView.setTextSize(textSize);
                }
            } else if (view instanceof EditText ) {
                EditText textView = ((EditText) view);
                textView.setTypeface(getTypeFace(context, font));
                if(textSize!=0f) {
                    textView.setTextSize(textSize);
                }

            } else if (view instanceof Button) {
                Button textView = ((Button) view);
                textView.setTypeface(getTypeFace(context, font));
                if(textSize!=0f) {
                    textView.setTextSize(textSize);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void overrideFonts(final Context context, final View view,final String font) throws TypeFaceProviderException{
        overrideFonts(context,view,font,0);
    }

    @Override
    public void overrideFonts(Context context, Paint paint, String font, float textSize) throws TypeFaceProviderException {
        // Same rules as for views: the typeface comes from the cache and a non-zero size, in
        // pixels for Paint, replaces the text size; exceptions are caught and dropped.
        try {
            paint.setTypeface(getTypeFace(context, font));
            if(textSize!=0f) {
                paint.setTextSize(textSize);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void overrideFonts(Context context, Paint paint, String font) throws TypeFaceProviderException {
        overrideFonts(context,paint,font,0);
    }

    @Override
    public String getFontRegular () {
        return FONT_REGULAR;
    }

    @Override
    public String getFontBold () {
        return FONT_BOLD;
    }

    @Override
    public String getFontExtraBold () {
        return FONT_EXTRABOLD;
    }

    @Override
    public String getFontItalic() {
        return FONT_ITALIC;
    }

    @Override
    public String getFontOCBR() {
        return FONT_OCRB;
    }

}
