/*
 * Converts between the integer amounts handled with CardData and amount strings formatted for the
 * es-ES locale, which uses a comma for decimals and a dot for thousands. Balances are treated as
 * thousandths and recharge amounts as hundredths. The getters divide by the matching power of ten
 * and format the result. obtenerValorRecarga goes the other way and turns a typed amount into
 * hundredths.
 */
package es.seldatro.android.didtransporte.ui.util;

import com.vellavel.diutransport.model.CardData;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class ConversorCantidades {

    private static final int DECIMALES_BALANCE = 3;
    private static final int DECIMALES_RECARGA = 2;

    /**
     * Divides the card balance by 10^(2-1) = 10 and then truncates, so 20305 becomes 2030.5 and
     * then 2030.
     */
    public static long obtenerValorBalance(CardData cardData) {
        long balance = cardData.getBalance();

        BigDecimal  bigBalance = new BigDecimal(balance);
        BigDecimal bigDivision= bigBalance.divide(new BigDecimal(10).pow(DECIMALES_RECARGA-1));

        return bigDivision.longValue();
    }

    // Devuelve el saldo de la tarjeta en formato "2.030,55"
    public static String getBalanceAsString(long balance) {

        // With three decimals, 2030550 becomes 2030.55 and is formatted as "2.030,55".
        double newBalance = getBalanceAsDouble(balance, DECIMALES_BALANCE);

        // Only a minimum of two fraction digits is set, so a third nonzero digit can still appear,
        // as in "2.030,555".
        NumberFormat format = NumberFormat.getInstance(new Locale("es", "ES"));
        format.setMinimumFractionDigits(2);
        return format.format(newBalance);
    }

    // Convierte el saldo de la tarjeta en una cantidad decimal
    private static double getBalanceAsDouble(long balance, int decimalsToDivide) {

        BigDecimal bigBalance = new BigDecimal(balance);
        BigDecimal bigBalanceDivided = bigBalance.divide(new BigDecimal(10).pow(decimalsToDivide));

        return bigBalanceDivided.doubleValue();
    }

    // Devuelve el importe para recargar la tarjeta en formato "20,05"
    public static String getRecargaAsString(long balance) {

        // With two decimals, 2005 becomes 20.05 and is formatted as "20,05".
        double newBalance = getBalanceAsDouble(balance, DECIMALES_RECARGA);

        NumberFormat format = NumberFormat.getInstance(new Locale("es", "ES"));
        format.setMinimumFractionDigits(2);
        return format.format(newBalance);
    }

    // Devuelve el valor com√∫n para una recarga
    public static int obtenerValorRecarga(String numberAsString) throws ParseException {

        NumberFormat format = NumberFormat.getInstance(new Locale("es", "ES"));
        format.setMinimumFractionDigits(2);

        // Parsing reads the number at the start of the text and throws ParseException if there is
        // none. "20,05" gives 20.05.
        Number number = format.parse(numberAsString);
        BigDecimal bigRecharge = new BigDecimal(number.toString());
        // Multiplies by 100 to get hundredths, so 20.05 becomes 2005.
        bigRecharge = bigRecharge.multiply(new BigDecimal(10).pow(2));


        // intValue drops fractions below a hundredth, so "0,004" gives 0 and is rejected below.
        int res = bigRecharge.intValue();

        if (res == 0) {
            throw new IllegalArgumentException("El valor de la recarga no puede ser 0");
        }

        return res;
    }
}
