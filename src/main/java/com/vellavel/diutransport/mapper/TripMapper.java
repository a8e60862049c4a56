/*
 * Converts stored trip records in two directions: into a TransactionRest request body and into the
 * UI Trip model. Both read the same stored fields, and a null record yields null in both
 * directions.
 */
package com.vellavel.diutransport.mapper;

import com.vellavel.diutransport.base.EntityMapper;
import com.vellavel.diutransport.model.Trip;
import com.vellavel.diutransport.rest.model.request.TransactionRest;
import com.vellavel.diutransport.util.AmountConverter;

public final class TripMapper extends EntityMapper<Trip, com.vellavel.diutransport.store.model.Trip, TransactionRest> {

    public static TripMapper instance = null;

    public static TripMapper getInstance() {
        if (instance == null) {
            instance = new TripMapper();
        }
        return instance;
    }

    @Override
    public TransactionRest storeToRest(com.vellavel.diutransport.store.model.Trip storeEntity) {
        if (storeEntity == null) {
            return null;
        }
        TransactionRest transaction = new TransactionRest();
        // The stored value goes through the balance converter, so the request carries a decimal
        // amount string instead of the raw long.
        transaction.setAmount(AmountConverter.getBalanceConverter().getDecimalAmountString(storeEntity.getValue()));
        // The date is sent as its plain string form, with no date formatting applied.
        transaction.setDate(String.valueOf(storeEntity.getDate()));
        transaction.setNt(storeEntity.getNt());
        // Balance, nt and type are copied without conversion, unlike the amount.
        transaction.setBalance(storeEntity.getBalance());
        transaction.setType(storeEntity.getType());
        return transaction;
    }

    @Override
    public Trip storeToUi(com.vellavel.diutransport.store.model.Trip storeEntity) {
        if (storeEntity == null) {
            return null;
        }
        // The UI model keeps the raw value, so any decimal formatting happens only on the REST
        // path.
        return new Trip(storeEntity.getValue(),
                storeEntity.getDate(),
                storeEntity.getType(),
                storeEntity.isPending());
    }
}
