package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "ChallengesDataCache")
public class ChallengesDataCache {
    @Id
    @NotNull
    @Property(nameInDb = "regkey")
    public String mRegKey;

    @Property(nameInDb = "challenges")
    public String mSerializedChallenges;

    @Property(nameInDb = "challengesCT")
    public Long mChallengesCachedTimestamp;

    @Generated(hash = 826452410)
    public ChallengesDataCache(String mRegKey, String mSerializedChallenges, Long mChallengesCachedTimestamp) {
        this.mRegKey = mRegKey;
        this.mSerializedChallenges = mSerializedChallenges;
        this.mChallengesCachedTimestamp = mChallengesCachedTimestamp;
    }

    @Generated(hash = 1745027961)
    public ChallengesDataCache() {
    }

    public String getMRegKey() {
        return this.mRegKey;
    }

    public void setMRegKey(String mRegKey) {
        this.mRegKey = mRegKey;
    }

    public String getMSerializedChallenges() {
        return this.mSerializedChallenges;
    }

    public void setMSerializedChallenges(String mSerializedChallenges) {
        this.mSerializedChallenges = mSerializedChallenges;
    }

    public Long getMChallengesCachedTimestamp() {
        return this.mChallengesCachedTimestamp;
    }

    public void setMChallengesCachedTimestamp(Long mChallengesCachedTimestamp) {
        this.mChallengesCachedTimestamp = mChallengesCachedTimestamp;
    }
}
