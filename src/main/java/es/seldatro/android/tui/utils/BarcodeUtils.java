/*
 * Renders text as a barcode Bitmap. A BarCode type is mapped to a ZXing format, and
 * NarrowFormatWriter encodes the text at its smallest size. Each matrix cell is painted into an
 * ARGB_8888 bitmap, which is then enlarged without filtering to just past the requested size. The
 * text can then be burned into a cleared strip along the bottom, and the whole image can be turned
 * a quarter turn.
 */
package es.seldatro.android.tui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.tui.store.model.BarCode;
import es.seldatro.android.tui.zxinghelper.NarrowFormatWriter;

import java.util.HashMap;
import java.util.Map;

public class BarcodeUtils
{
    private static final String TAG = "BarcodeUtils";

    public static BarcodeFormat convertBarCodeTypeToBarCodeFormat(BarCode.BarCodeType type)
    {
        // Falls back to CODE_39 for any type not listed; GS1_DATABAR is mapped to ITF. A null type
        // makes the switch throw NullPointerException.
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_39;

        switch(type)
        {
            case CODABAR:
                barcodeFormat = BarcodeFormat.CODABAR;
                break;
            case CODE_39:
                barcodeFormat = BarcodeFormat.CODE_39;
                break;
            case CODE_93:
                barcodeFormat = BarcodeFormat.CODE_93;
                break;
            case CODE_128:
                barcodeFormat = BarcodeFormat.CODE_128;
                break;
            case ITF:
                barcodeFormat = BarcodeFormat.ITF;
                break;
            case UPC_A:
                barcodeFormat = BarcodeFormat.UPC_A;
                break;
            case UPC_E:
                barcodeFormat = BarcodeFormat.UPC_E;
                break;
            case EAN_8:
                barcodeFormat = BarcodeFormat.EAN_8;
                break;
            case EAN_13:
                barcodeFormat = BarcodeFormat.EAN_13;
                break;
            case GS1_DATABAR:
                barcodeFormat = BarcodeFormat.ITF;
                break;
        }
        return barcodeFormat;
    }

    public static Bitmap generateBitmap(Context context, String text, BarcodeFormat barCodeFormat, int width, int height, boolean rotate, boolean burnText)
    {
        // Semi-transparent white background
        return BarcodeUtils.generateBitmap(context, text, barCodeFormat, width, height, 0x90FFFFFF, Color.BLACK, rotate, burnText);
    }

    public static Bitmap generateBitmap(Context context, String text, BarcodeFormat barCodeFormat,int width, int height, int bgColor, int fgColor, boolean rotate, boolean burnText)
    {
        com.google.zxing.common.BitMatrix bm = null;
        // Left empty, so for QR codes NarrowFormatWriter keeps its default error correction and
        // quiet zone.
        Map<EncodeHintType, Object> hints = new HashMap<>(1);

        NarrowFormatWriter writer = new NarrowFormatWriter();

        try
        {
            bm = writer.encode(text, barCodeFormat, width, height, hints);
        }
        catch (IllegalArgumentException iae)
        {
            // Unsupported formats and contents the writer rejects both end here with null, so
            // callers must handle a null bitmap.
            iae.printStackTrace();
            return null;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }


        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        int[] pixels = new int[bmWidth * bmHeight];

        for (int y = 0; y < bmHeight; y++)
        {
            final int offset = y * bmWidth;
            for (int x = 0; x < bmWidth; x++)
            {
                pixels[offset + x] = bm.get(x, y) ? fgColor : bgColor;
            }
        }
        Bitmap imageCode = Bitmap.createBitmap(bmWidth, bmHeight,Bitmap.Config.ARGB_8888);
        imageCode.setPixels(pixels, 0, bmWidth, 0, 0, bmWidth, bmHeight);

        // Only CODE_39 output is turned 180 degrees, and this happens before scaling.
        if(barCodeFormat == BarcodeFormat.CODE_39)
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(180);
            imageCode = Bitmap.createBitmap(imageCode,0,0,imageCode.getWidth(),imageCode.getHeight(), matrix, true);
        }

        // Each axis gets an integer factor of 1 + requested / matrix size, so the result is always
        // larger than requested: a 95-module, 1-row matrix asked for 300x100 gets factors 4 and
        // 101, giving 380x101. Passing false for filter keeps bar edges hard.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(imageCode, bmWidth * (1+(width/bmWidth)) , bmHeight * (1+(height/bmHeight)), false);

        // Text is burned before the -90 rotation, so it lies along the bottom edge of the
        // unrotated image.
        if (burnText)
            BarcodeUtils.writeFootText(context, scaledBitmap, fgColor, text);

        if (rotate)
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            scaledBitmap = Bitmap.createBitmap(scaledBitmap,0,0,scaledBitmap.getWidth(),scaledBitmap.getHeight(), matrix, true);
        }

        return scaledBitmap;
    }

    /**
     * Draws onto the bitmap itself through a Canvas, so the bitmap must be mutable.
     */
    public static void writeFootText(Context context, Bitmap bitmap, int color, String text) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        String textString = text;

        try {
            // If the font cannot be overridden, only a warning is logged and the Paint keeps its
            // default typeface.
            CommonsBase.getTypeFaceProvider().overrideFonts(context, paint, CommonsBase.getTypeFaceProvider().getFontOCBR());
        } catch (TypeFaceProviderException tfpe) {
            Log.w(TAG, "No se puede cambiar la fuente");
        }

        // Text is sized so its bounds are 20% of the bitmap height, e.g. 20.2 px for a bitmap 101
        // px tall.
        Rect rectanguloMedida = setTextSizeForHeigth(paint, canvas.getHeight()*0.2f, textString);
        float textWidth = paint.measureText(textString);

        // Centres the text horizontally; the value goes negative, and the text is clipped at both
        // sides, when the text is wider than the bitmap.
        int posX = (int)((canvas.getWidth()-textWidth)/2);
        int posY = canvas.getHeight();

        paint.setColor(Color.TRANSPARENT);
        // The strip spans the full width and rises from the bottom edge by the text height plus 10
        // px.
        Rect rectangleDraw = new Rect(0,posY-rectanguloMedida.height()-10,canvas.getWidth(),posY);
        // SRC_OUT with a transparent source leaves zero alpha, so the strip is cleared to
        // transparent rather than painted over.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawRect(rectangleDraw, paint);

        paint.setColor(color);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setAntiAlias(true);
        // The baseline sits 5 px above the bottom edge, inside the cleared strip.
        canvas.drawText(textString, posX, posY-5, paint);
    }

    /**
     * Measures the text at a probe size of 48 and scales linearly to the wanted height: bounds 35
     * px tall at size 48 and a target of 20.2 px give 48 * 20.2 / 35 ≈ 27.7. Empty text has
     * zero-height bounds, and the float division then gives infinity rather than throwing.
     */
    private static Rect setTextSizeForHeigth(Paint paint, float heigth,
                                             String text) {
        // Update the text bounds
        Rect bounds = new Rect();
        float textSize = 48;
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Calculate the desired size as a proportion of the test text size.
        textSize = textSize * heigth / bounds.height();
        // Set the paint for that size.
        paint.setTextSize(textSize);
        // Update the text bounds
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }
}
