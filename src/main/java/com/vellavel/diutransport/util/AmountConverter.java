/*
 * Renders long money amounts as decimal text by reading the long as an unscaled value with a fixed
 * number of fraction digits, using one of two shared instances.
 */
package com.vellavel.diutransport.util;

import java.math.BigDecimal;

/**
 * Amounts as decimal text: card balances and trip values are kept in thousandths of a euro, recharges in
 * cents.
 */
public final class AmountConverter {

    private static final AmountConverter BALANCE = new AmountConverter(3);
    private static final AmountConverter RECHARGE = new AmountConverter(2);

    private final int decimals;

    private AmountConverter(int decimals) {
        this.decimals = decimals;
    }

    public static AmountConverter getBalanceConverter() {
        return BALANCE;
    }

    public static AmountConverter getRechargeConverter() {
        return RECHARGE;
    }

    /**
     * For example 1350 gives "1.350" as a balance and "13.50" as a recharge.
     */
    public String getDecimalAmountString(long amount) {
        // Only the decimal point moves, so nothing is rounded and no exponent appears; e.g. -5 as
        // a recharge gives "-0.05".
        return BigDecimal.valueOf(amount, decimals).toPlainString();
    }
}
