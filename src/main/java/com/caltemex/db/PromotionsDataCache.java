package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "PromotionsDataCache")
public class PromotionsDataCache {
    @Id
    @NotNull
    @Property(nameInDb = "regkey")
    public String mRegKey;

    @Property(nameInDb = "promotions")
    public String mSerializedPromos;

    @Property(nameInDb = "promotionsCT")
    public Long mPromotionsCachedTimestamp;

    @Generated(hash = 216848894)
    public PromotionsDataCache(String mRegKey, String mSerializedPromos,
            Long mPromotionsCachedTimestamp) {
        this.mRegKey = mRegKey;
        this.mSerializedPromos = mSerializedPromos;
        this.mPromotionsCachedTimestamp = mPromotionsCachedTimestamp;
    }

    @Generated(hash = 1184871132)
    public PromotionsDataCache() {
    }

    public String getSerializedPromos() {
        return this.mSerializedPromos;
    }

    public void setSerializedPromos(String mSerializedPromos) {
        this.mSerializedPromos = mSerializedPromos;
    }

    public Long getPromotionsCachedTimestamp() {
        return this.mPromotionsCachedTimestamp;
    }

    public void setPromotionsCachedTimestamp(Long mPromotionsCachedTimestamp) {
        this.mPromotionsCachedTimestamp = mPromotionsCachedTimestamp;
    }

    public String getRegKey() {
        return this.mRegKey;
    }
    public void setRegKey(String mRegKey) {
        this.mRegKey = mRegKey;
    }

    public String getMRegKey() {
        return this.mRegKey;
    }
    public void setMRegKey(String mRegKey) {
        this.mRegKey = mRegKey;
    }
    
    public String getMSerializedPromos() {
        return this.mSerializedPromos;
    }
    public void setMSerializedPromos(String mSerializedPromos) {
        this.mSerializedPromos = mSerializedPromos;
    }

    public Long getMPromotionsCachedTimestamp() {
        return this.mPromotionsCachedTimestamp;
    }
    public void setMPromotionsCachedTimestamp(Long mPromotionsCachedTimestamp) {
        this.mPromotionsCachedTimestamp = mPromotionsCachedTimestamp;
    }

}
