/*
 * ZXing Writer that dispatches on format. For the six one-dimensional formats it encodes the
 * content once to count its modules. It then asks the matching writer again, using that count as
 * the width and 1 as the height, which gives a single-row matrix for the caller to stretch. QR
 * codes go through ZXing's Encoder and are rendered here at one pixel per module inside a quiet
 * zone. Any other format, CODE_93, UPC_A and UPC_E included, throws IllegalArgumentException.
 */
package es.seldatro.android.tui.zxinghelper;

import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

/**
 * Encoder que genera los códigos de barras con su tamaño mínimo, sin tener en cuenta el ancho y alto pedidos.
 */
public final class NarrowFormatWriter implements Writer {


    /**
     * With null hints the QR path keeps error correction L and a quiet zone of 4.
     */
    public com.google.zxing.common.BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height) throws com.google.zxing.WriterException {
        return encode(contents, format, width, height, null);
    }


    /**
     * Gives the length of the bare module pattern; the content is encoded again afterwards to
     * build the matrix.
     */
    private int getLinealCodeWriterMinWidth(String contents, OneDimensionalCodeWriter writer){
        return writer.encode(contents).length;
    }

    public com.google.zxing.common.BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height, Map<com.google.zxing.EncodeHintType,?> hints) throws com.google.zxing.WriterException {
        com.google.zxing.common.BitMatrix bitMatrix ;

                switch(format) {
                    case EAN_8:
                        // Height 1 gives one row, and the width is the module count, so no extra
                        // pixels per module are asked for.
                        bitMatrix = (new EAN8Writer()).encode(contents, format, getLinealCodeWriterMinWidth(contents,new EAN8Writer()), 1, hints);
                        break;
                    case EAN_13:
                        bitMatrix = (new EAN13Writer()).encode(contents, format, getLinealCodeWriterMinWidth(contents,new EAN13Writer()), 1, hints);
                        break;
                    case CODE_39:
                        bitMatrix = (new Code39Writer()).encode(contents, format, getLinealCodeWriterMinWidth(contents,new Code39Writer()), 1, hints);
                        break;
                    case CODE_128:
                        bitMatrix = (new Code128Writer()).encode(contents, format, getLinealCodeWriterMinWidth(contents,new Code128Writer()), 1, hints);
                        break;
                    case ITF:
                        bitMatrix = (new ITFWriter()).encode(contents, format, getLinealCodeWriterMinWidth(contents,new ITFWriter()), 1, hints);
                        break;
                    case CODABAR:
                        bitMatrix = (new CodaBarWriter()).encode(contents, format, getLinealCodeWriterMinWidth(contents,new CodaBarWriter()), 1, hints);
                        break;
                    case QR_CODE:
                        ErrorCorrectionLevel ecLevel = ErrorCorrectionLevel.L;
                        int quietZone = 4;

                        if (hints != null)
                        {
                            // Hint values are cast directly, so a value of another type throws
                            // ClassCastException.
                            ErrorCorrectionLevel requestedECLevel = (ErrorCorrectionLevel) hints.get(EncodeHintType.ERROR_CORRECTION);

                            if (requestedECLevel != null)
                            {
                                ecLevel = requestedECLevel;
                            }

                            Integer quietZoneInt = (Integer) hints.get(EncodeHintType.MARGIN);

                            if (quietZoneInt != null)
                            {
                                quietZone = quietZoneInt;
                            }
                        }

                        // All hints, not just the two read above, are passed on to the Encoder.
                        QRCode code = Encoder.encode(contents, ecLevel, hints);
                        // Passing the matrix's own size as the wanted size makes the output
                        // exactly the QR size plus the quiet zone, at one pixel per module.
                        bitMatrix = renderResultQRCode(code, code.getMatrix().getWidth(), code.getMatrix().getHeight(), quietZone);

                        break;

                    default:
                        throw new IllegalArgumentException("No encoder available for format " + format);
                }

        return bitMatrix;
    }

    private static com.google.zxing.common.BitMatrix renderResultQRCode(QRCode code, int width, int height, int quietZone)
    {
        ByteMatrix input = code.getMatrix();
        if (input == null)
        {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        // The quiet zone is added on both sides: a 21-module code with quietZone 4 gives 29.
        int qrWidth = inputWidth + (quietZone << 1);
        int qrHeight = inputHeight + (quietZone << 1);
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);

        // A whole-number scale that fits both axes; with the size passed from encode and a
        // non-negative quiet zone it is 1, e.g. min(29 / 29, 29 / 29).
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // Centres the code; in the 21-module example the padding is (29 - 21) / 2 = 4, which is
        // the quiet zone.
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

        // A new BitMatrix starts with every bit unset, so the padding and quiet zone stay light.
        com.google.zxing.common.BitMatrix output = new com.google.zxing.common.BitMatrix(outputWidth, outputHeight);


        for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple)
        {
            // Write the contents of this row of the barcode
            for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple)
            {
                if (input.get(inputX, inputY) == 1)
                {
                    // Each dark module fills a square of multiple by multiple bits.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
            }
        }

        return output;
    }
}
