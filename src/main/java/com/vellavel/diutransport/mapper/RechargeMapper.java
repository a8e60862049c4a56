/*
 * Converts a stored recharge record into the UI Recharge model by copying its date, amount, type
 * and pending flag in constructor order. Only the store-to-UI direction is overridden, and the
 * REST type parameter is Void.
 */
package com.vellavel.diutransport.mapper;

import com.vellavel.diutransport.base.EntityMapper;
import com.vellavel.diutransport.model.Recharge;

public final class RechargeMapper extends EntityMapper<Recharge, com.vellavel.diutransport.store.model.Recharge, Void> {

    public static RechargeMapper instance = null;

    /**
     * Creates the shared mapper on the first call and returns that same instance on every later
     * call.
     */
    public static RechargeMapper getInstance() {
        if (instance == null) {
            instance = new RechargeMapper();
        }
        return instance;
    }

    @Override
    public Recharge storeToUi(com.vellavel.diutransport.store.model.Recharge storeEntity) {
        // A null stored record maps to null, not to an empty Recharge.
        if (storeEntity == null) {
            return null;
        }
        return new Recharge(storeEntity.getDate(),
                storeEntity.getAmount(),
                storeEntity.getType(),
                storeEntity.isPending());
    }
}
