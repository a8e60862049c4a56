package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "AppCoreCache")
public class AppCoreCache {
    @Id(autoincrement = true)
    @Property(nameInDb = "_id")
    private Long id;

    @Property(nameInDb = "userInfo")
    private String userInfo;

    @Property(nameInDb = "appInfo")
    private String appInfo;

    @Property(nameInDb = "backgroundTS")
    private Long backgroundTimeStamp;

    @Generated(hash = 1923406223)
    public AppCoreCache(Long id, String userInfo, String appInfo, Long backgroundTimeStamp) {
        this.id = id;
        this.userInfo = userInfo;
        this.appInfo = appInfo;
        this.backgroundTimeStamp = backgroundTimeStamp;
    }

    @Generated(hash = 1434811539)
    public AppCoreCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public Long getBackgroundTimeStamp() {
        return this.backgroundTimeStamp;
    }

    public void setBackgroundTimeStamp(Long backgroundTimeStamp) {
        this.backgroundTimeStamp = backgroundTimeStamp;
    }
}
