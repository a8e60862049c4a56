/*
 * An edit text that draws its content as a row of six underlined slots, with one character above
 * each line, in place of the default background. The dp constants are turned into pixels once
 * during construction. The line paint copies the text paint and is then given the primary colour
 * at 30% alpha. Clicks are intercepted to put the cursor at the end of the text before any
 * listener set by the caller is notified. Installing a custom selection action mode callback
 * throws.
 */
package es.seldatro.android.asistencia.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import es.seldatro.android.commons.core.CommonsBase;

public class OTPEditText extends AppCompatEditText {

    private static final int GROSOR_LINEA_SUBRAYADO = 4;
    private static final int ESPACIO_ENTRE_LINEAS_SUBRAYADO = 10;
    private static final int ESPACIO_ENTRE_DIGITO_Y_SUBRAYADO = 8;
    public static final int NUMERO_DIGITOS_MAXIMO = 6;

    /**
     * Pixel sizes are the dp constants times screen density; at density 2 this gives a 8 px
     * stroke, a 20 px gap between slots and a 16 px lift of the text baseline above the line.
     */
    private float mGrosorLineaSubrayado;
    private float mEspacioEntreSubrayados;
    private float mHuecoConSubrayado;
    /**
     * Held as a float so the slot-width divisions in onDraw are done in floating point.
     */
    private float mNumeroDigitos;
    private Paint mLinesPaint;
    private View.OnClickListener mClickListener;


    public OTPEditText(Context context) {
        super(context);
        init(context, null);
    }

    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OTPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inicializa el numero de subrayados y el color principal
     * Añade el listener
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        adaptarValoresSegunDensidad(context);
        int colorPrincipal = CommonsBase.getResourcesManager().getColorPrimary();
        getPaint().setColor(colorPrincipal);
        // Copied after the colour is set, so the lines inherit the text paint's settings; stroke
        // width and the faded colour then override only those two values.
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mGrosorLineaSubrayado);
        mLinesPaint.setColor(obtenerColorPrimarioDegradado());
        // Removes the default background so only the drawn underlines mark the input.
        setBackgroundResource(0);
        // Registered through super because the override below only stores the listener; this inner
        // listener is the one the view really calls, and it forwards to the stored one.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cursor al final del texto
                setSelection(getText().length());
                // Notify click
                if (mClickListener != null) {
                    mClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Pasar el valor en dp a pixeles para que sea independiente de la pantalla
     * @param context
     */
    private void adaptarValoresSegunDensidad(Context context) {
        float densidadEsteDevice = context.getResources().getDisplayMetrics().density;
        mGrosorLineaSubrayado = GROSOR_LINEA_SUBRAYADO * densidadEsteDevice;
        mEspacioEntreSubrayados = ESPACIO_ENTRE_LINEAS_SUBRAYADO * densidadEsteDevice;
        mHuecoConSubrayado = ESPACIO_ENTRE_DIGITO_Y_SUBRAYADO * densidadEsteDevice;
        mNumeroDigitos = NUMERO_DIGITOS_MAXIMO;
    }


    /**
     * Devuelve el color principal degradado
     *
     * @return Color principal con el 30% de su opacidad
     */
    private int obtenerColorPrimarioDegradado() {
        int colorPrimario = CommonsBase.getResourcesManager().getColorPrimary();
        return Color.argb(Math.round(Color.alpha(colorPrimario) * 0.3f), Color.red(colorPrimario), Color.green(colorPrimario), Color.blue(colorPrimario));
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // Keeps the caller's listener without replacing the inner one set in init, which calls it
        // after moving the cursor.
        mClickListener = clickListener;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int widthPadded = getWidth() - getPaddingRight() - getPaddingLeft();
        float gridSpacing;
        if (mEspacioEntreSubrayados < 0) { // calculate padding automatically
            gridSpacing = widthPadded / (2 * mNumeroDigitos - 1);
        } else {
            // Slot width is the padded width minus the gaps, split evenly; with 700 px and 20 px
            // gaps: (700 - 20 * 5) / 6 = 100 px per slot.
            gridSpacing = (widthPadded - mEspacioEntreSubrayados * (mNumeroDigitos - 1)) / mNumeroDigitos;
        }
        int startX = getPaddingLeft();
        // Underlines sit on the bottom padding edge, and characters are drawn mHuecoConSubrayado
        // pixels above them.
        int bottom = getHeight() - getPaddingBottom();

        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);


        // Every slot gets an underline even when empty; a character is drawn only when the text
        // reaches that slot.
        for (int i = 0; i < mNumeroDigitos; i++) {
            canvas.drawLine(startX, bottom, startX + gridSpacing, bottom, mLinesPaint);
            if (getText().length() > i) {
                float middle = startX + gridSpacing / 2;
                canvas.drawText(text, i, i + 1,
                        middle - textWidths[0] / 2, bottom - mHuecoConSubrayado, getPaint());
            }
            // Moves to the next slot start by adding slot width and gap; with 100 and 20 the slots
            // start at paddingLeft, then 120 and 240 px further.
            startX += mEspacioEntreSubrayados < 0 ? gridSpacing * 2 : mEspacioEntreSubrayados + gridSpacing;
        }
    }


}
