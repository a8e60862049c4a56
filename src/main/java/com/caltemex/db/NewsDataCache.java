package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "NewsDataCache")
public class NewsDataCache {
    @Id
    @NotNull
    @Property(nameInDb = "regkey")
    public String mRegKey;

    @Property(nameInDb = "news")
    public String mSerializedNews;

    @Property(nameInDb = "newsCT")
    public Long mNewsCachedTimestamp;

    @Generated(hash = 478338000)
    public NewsDataCache(String mRegKey, String mSerializedNews, Long mNewsCachedTimestamp) {
        this.mRegKey = mRegKey;
        this.mSerializedNews = mSerializedNews;
        this.mNewsCachedTimestamp = mNewsCachedTimestamp;
    }

    @Generated(hash = 69525868)
    public NewsDataCache() {
    }

    public String getMSerializedNews() {
        return this.mSerializedNews;
    }

    public void setMSerializedNews(String mSerializedNews) {
        this.mSerializedNews = mSerializedNews;
    }

    public Long getMNewsCachedTimestamp() {
        return this.mNewsCachedTimestamp;
    }

    public void setMNewsCachedTimestamp(Long mNewsCachedTimestamp) {
        this.mNewsCachedTimestamp = mNewsCachedTimestamp;
    }

    public String getMRegKey() {
        return this.mRegKey;
    }
    public void setMRegKey(String mRegKey) {
        this.mRegKey = mRegKey;
    }
}
