/*
 * Converts a network QR activation response into a QRActivationResult. It translates the response
 * code string into the enum and copies the title, description and value unchanged.
 */
package es.seldatro.android.qractivation.network.mappers;

import es.seldatro.android.qractivation.network.objects.QRResponseNetwork;
import es.seldatro.android.qractivation.result.QRActivationResult;

public final class QRActivationResponseMapper {

    /**
     * Throws so that even reflective instantiation fails; the class is used only through its
     * static method.
     */
    private QRActivationResponseMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    public static QRActivationResult convertirRespuestaQRActivacion(final QRResponseNetwork qrResponseNetwork) {
        final QRActivationResult qrActivationResult = new QRActivationResult();

        // Stays Empty for any code string that no case matches; matching is exact and
        // case-sensitive, so "qrcode" also ends as Empty.
        QRActivationResult.ResponseCode responseCode = QRActivationResult.ResponseCode.Empty;
        switch (qrResponseNetwork.getResponseCode()) {
            case "QrCode":
                responseCode = QRActivationResult.ResponseCode.QrCode;
                break;
            case "Image":
                responseCode = QRActivationResult.ResponseCode.Image;
                break;
            case "UserPhoto":
                responseCode = QRActivationResult.ResponseCode.UserPhoto;
                break;
            case "Empty":
                responseCode = QRActivationResult.ResponseCode.Empty;
                break;
        }

        qrActivationResult.setResponseCode(responseCode);
        qrActivationResult.setTitle(qrResponseNetwork.getTitle());
        qrActivationResult.setDescription(qrResponseNetwork.getDescription());

        // The value is copied as a raw string; the result fragment reads it as QR text or as an
        // image, depending on the response code.
        qrActivationResult.setResponseValue(qrResponseNetwork.getResponseValue());

        return qrActivationResult;
    }
}
