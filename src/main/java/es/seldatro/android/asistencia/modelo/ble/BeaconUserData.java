package es.seldatro.android.asistencia.modelo.ble;

/**
 * Clase que encapsula los datos del beacon que está asociado con el "user agent" o
 * cliente que transmite.
 * Para no tener conflictos con otros beacons que puedan existir en el entorno, la unidad emisora
 * enviará el código de asistencia codificado en BCD en los campos major y minor. Además la unidad
 * enviará el uuid configurado y que será el mismo al que se suscribirá la unidad receptora.
 */

public class BeaconUserData {

    //Dato que se pasa en la publicidad de BLE (Advertisement Data)
    private String uuid;

    //Datos asociados a los campos "Major" y "Minor"
    private String major;
    private String minor;

    //Distancia a la que se encuentra el Beacon
    private double distancia;

    //Código del usuario (BCD)
    private int codigoAsistencia;


    /**
     * Constructor que se usa como unidad transmisora de BLE
     */
    public BeaconUserData(String uuid, byte[] major, byte[] minor) {
        // Both arrays must hold exactly two bytes; only the first byte of the minor is read
        // afterwards.
        if (major.length != 2 || minor.length != 2) {
            throw new IllegalArgumentException("Los parámetros de asistencia no son correctos");
        }
        this.uuid = uuid;
        // %02x on a negative byte is applied to the two's-complement byte value, so 0x99 prints as
        // "99" rather than a sign-extended value.
        this.major = String.format("0x%02x%02x", major[0], major[1]);
        this.minor = String.format("0x%02x", minor[0]);
        // The hex digits of the BCD bytes read as decimal digits, e.g. major {0x12,0x34} and minor
        // {0x56,...} give "123456".
        String bcd = String.format("%02x%02x%02x", major[0], major[1], minor[0]);
        // Hex digits a-f cannot be parsed as decimal, so a non-BCD byte makes this constructor
        // throw.
        this.codigoAsistencia = bcdACodigoAsistencia(bcd);
    }

    /**
     * Constructor para user agent
     * @param codigoAsistencia Un valor de 6 dígitos (BCD)
     */
    public BeaconUserData(String uuid, int codigoAsistencia) {
        this.uuid = uuid;
        this.codigoAsistencia = codigoAsistencia;
        // The result is little-endian by digit pair: bcd[0] holds the two lowest digits and bcd[2]
        // the two highest.
        byte[] bcd = codigoAsistenciaABcd(codigoAsistencia);
        // For 123456 the bytes are {0x56,0x34,0x12}, so major is 0x1234.
        int major = ((bcd[2] << 8) & 0x0000ff00) | (bcd[1] & 0x000000ff);
        // The low pair is shifted into the high byte, so 123456 gives 0x5600 here.
        int minor = ((bcd[0] << 8) & 0x0000ff00); //De los dos bytes disponibles en el minor solo usamos 1.
        this.major = String.format("0x%04x", major);
        this.minor = String.format("0x%02x", minor);
    }

    /**
     * Accepts 0 to 999999 only; each byte stores one digit in its low nibble and the next digit in
     * its high nibble.
     */
    private static byte[] codigoAsistenciaABcd(int codigoAsistencia) {
        if (codigoAsistencia < 0 || codigoAsistencia > 999999) {
            throw new IllegalArgumentException("El código de asistencia no es correcto");
        }

        byte[] bcdResult = new byte[3]; //3 bytes x 2 dígitos/byte = 6 dígitos
        for (int i = 0; i < 3; i++) {
            bcdResult[i] = (byte)(codigoAsistencia % 10);
            codigoAsistencia /= 10;
            // The high nibble takes the next more significant digit, e.g. 56 becomes 0x56.
            bcdResult[i] |= (byte)((byte)(codigoAsistencia % 10) << 4);
            codigoAsistencia /= 10;
        }
        return bcdResult;
    }

    private static int bcdACodigoAsistencia(String bcd) {
        if (bcd.length() != 6) {
            throw new IllegalArgumentException("El valor de major o minor no tiene una longitud correcta: " + bcd);
        }
        int codigoAsistencia;
        try {
            // A six-character string of decimal digits always fits in an int; leading zeros are
            // accepted.
            codigoAsistencia = Integer.parseInt(bcd);
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException("El valor de major o minor no es correcto " + bcd);
        }
        return codigoAsistencia;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    public int getCodigoAsistencia() {
        return codigoAsistencia;
    }

    public String getCodigoAsistenciaString() {
        // Pads to six digits so codes below 100000 keep their leading zeros.
        return String.format("%06d", codigoAsistencia);
    }
}
