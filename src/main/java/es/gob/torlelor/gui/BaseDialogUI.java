package es.gob.torlelor.gui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import es.gob.torlelor.util.Logger;

/**
 * Clase padre de las UIs de los di&aacute;logos de aplicaci&oacute;n.
 */
class BaseDialogUI {

    /**
     * This field is static, so one context is shared by every dialog UI.
     */
    protected static Context _appContext = null;
    /**
     * The logger is static but reassigned by every constructor, so all instances log under the
     * name of the most recently constructed one.
     */
    protected static Logger logger;
    protected int _textColor = Color.BLACK;
    protected int _backgroundColor = Color.WHITE;
    protected Typeface _typeFace = null;

    /**
     * Construye una nueva vista de di&aacute;logo.
     * @param name Nombre de la vista de di&aacute;logo.
     */
    BaseDialogUI(final String name) {
        logger = new Logger(name);
    }

    /**
     * Establece el contexto de la aplicaci&oacute;n Android.
     * @param context Contexto de la aplicaci&oacute;n Android.
     */
    public static void setAppContext(final Context context) {
        _appContext = context;
    }

    /**
     * Recupera el contexto de la aplicaci&oacute;n Android.
     * @return Contexto de la aplicaci&oacute;n Android.
     */
    public static Context getAppContext() {
        return _appContext;
    }

    /**
     * Establece el color de la fuente con la que se mostrar&aacute;n todos los Textos del di&aacute;logo.
     * Si este valor no se proporcionase tomar&aacute; el color negro por defecto.
     * @param textColor C&oacute;digo del color con el que se mostraran todos los Textos del di&aacute;logo.
     */
    public void setTextColor(final String textColor) {
    	// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", and also color names, for example
    	// "#FF0000" for red. Any other text throws IllegalArgumentException.
    	setTextColor(Color.parseColor(textColor));
    }

    /**
     * Establece el color de la fuente con la que se mostrar&aacute;n todos los Textos del di&aacute;logo.
     * Si este valor no se proporcionase tomar&aacute; el color negro por defecto.
     * @param textColor Color con el que se mostrar&aacute;n todos los Textos del di&aacute;logo.
     */
    public void setTextColor(final int textColor) {
    	_textColor = textColor;
    }

    /**
     * Establece el color de fondo del di&aacute;logo.
     * @param backgroundColor C&oacute;digo del color con el que establecer el color del fondo del di&aacute;logo.
     */
    public void setBackgroundColor(final String backgroundColor) {
    	// Color strings are parsed the same way as in setTextColor, and invalid text throws
    	// IllegalArgumentException.
    	setBackgroundColor(Color.parseColor(backgroundColor));
    }

    /**
     * Establece el color de fondo del di&aacute;logo.
     * @param backgroundColor Color con el que establecer el color del fondo del di&aacute;logo.
     */
    public void setBackgroundColor(final int backgroundColor) {
    	_backgroundColor = backgroundColor;
    }

    /**
     * Establece el tipo de fuente con el que se van a mostrar los textos en el di&aacute;logo.
     * @param typeface Tipo de fuente con el que se van a mostrar los textos en el di&aacute;logo.
     */
    public void setTextTypeFace(final Typeface typeface) {
      	_typeFace = typeface;
    }

	/**
	 * Recupera el tipo de fuente con el que se mostrar&aacute;n los textos en los di&aacute;logos.
	 * @return Tipo de fuente con el que se mostrar&aacute;n los textos en el di&aacute;logo.
	 */
	protected Typeface getTextTypeFace() {
		if (_typeFace != null) {
			return _typeFace;
		}
		// When no typeface is set, a normal sans-serif face is created on each call.
		return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
	}

}
