/*
 * Holds one item as Gson reads it from JSON and carries it between Android components through a
 * Parcel. The Parcel constructor, readFromParcel and writeToParcel each handle the same nineteen
 * fields in the same order, so a field added or moved must change all three together. Booleans
 * travel as single bytes and the nullable id as a boxed value. params and sortables go through
 * their CREATORs, while highlighted and footer go as generic lists. getStringParameters turns a
 * list of Param into a query-style string.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.network.responses.items.Footer;
import com.caltemex.network.responses.items.Highlighted;
import com.caltemex.network.responses.items.Param;
import com.caltemex.network.responses.items.Sortable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every JSON-mapped field is also parceled; iconResource is transient, so Gson skips it, and
 * writeToParcel does not write it, so it is null on a copy rebuilt from a Parcel.
 */
public class BaseItem implements Parcelable {
    @SerializedName("keyName")
    private String keyName;
    @SerializedName("title")
    private String title;
    @SerializedName("destinyType")
    private String destinyType;
    @SerializedName("id")
    private Integer id;
    @SerializedName("url")
    private String url;
    /**
     * The JSON key widgetDescription fills description, which getDescription and setDescription
     * use.
     */
    @SerializedName("widgetDescription")
    private String description;
    @SerializedName("icon")
    private String icon;
    /**
     * The JSON keys isLoaded and isHideable map to loaded and hideable; a missing key leaves the
     * flag false.
     */
    @SerializedName("isLoaded")
    private boolean loaded;
    @SerializedName("isHideable")
    private boolean hideable;
    @SerializedName("deactivated")
    private boolean deactivated;
    @SerializedName("params")
    private ArrayList<Param> params;
    /**
     * The JSON key is package, a Java keyword, so the field is named packageApp.
     */
    @SerializedName("package")
    private String packageApp;
    @SerializedName("method")
    private String method;
    @SerializedName("layoutType")
    private String layoutType;
    @SerializedName("image")
    private String image;
    /**
     * Read by both getmCookie and getCookie, and set only through setmCookie.
     */
    @SerializedName("cookie")
    private String cookie;
    /**
     * highlighted, sortables and footer stay null when the JSON lacks the key; after unparceling,
     * highlighted and footer are non-null lists because the reader creates them.
     */
    @SerializedName("highlighted")
    private List<Highlighted> highlighted;
    @SerializedName("sortables")
    private List<Sortable> sortables;
    @SerializedName("footer")
    private List<Footer> footer;


    /**
     * This is not parsable
     */
    public transient Integer iconResource = null;

    /**
     * Android finds this static field by name to rebuild a BaseItem from a Parcel; it hands off to
     * the protected Parcel constructor.
     */
    public static final Creator<BaseItem> CREATOR = new Creator<BaseItem>() {
        @Override
        public BaseItem createFromParcel(Parcel source) {
            return new BaseItem(source);
        }

        @Override
        public BaseItem[] newArray(int size) {
            return new BaseItem[size];
        }
    };


    /**
     * Empty constructor for Gson and for callers that fill fields through setters.
     */
    public BaseItem() {

    }

    public BaseItem(String destinyType) {
        this.destinyType = destinyType;
    }

    /**
     * name is stored in title, the field behind getName and the JSON key title.
     */
    public BaseItem(String keyName, String name, String destinyType) {
        this.keyName = keyName;
        this.title = name;
        this.destinyType = destinyType;
    }

    public BaseItem(String keyName, String name, String destinyType, String url) {
        this.keyName = keyName;
        this.title = name;
        this.destinyType = destinyType;
        this.url = url;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one step out of place shifts
     * every later value. readValue gives back a null id as null, and each boolean is true for any
     * nonzero byte.
     */
    protected BaseItem(Parcel in) {
        this.keyName = in.readString();
        this.title = in.readString();
        this.destinyType = in.readString();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
        this.description = in.readString();
        this.icon = in.readString();
        this.loaded = in.readByte() != 0;
        this.hideable = in.readByte() != 0;
        this.deactivated = in.readByte() != 0;
        this.params = in.createTypedArrayList(Param.CREATOR);
        this.packageApp = in.readString();
        this.method = in.readString();
        this.layoutType = in.readString();
        this.image = in.readString();
        this.cookie = in.readString();
        // readList appends into an existing list, so a fresh list is created first; highlighted
        // and footer are therefore never null after this constructor.
        this.highlighted = new ArrayList<>();
        in.readList(highlighted, Highlighted.class.getClassLoader());
        // Pairs with writeTypedList and sits between highlighted and footer to match the write
        // order.
        this.sortables = in.createTypedArrayList(Sortable.CREATOR);
        this.footer = new ArrayList<>();
        in.readList(footer, Footer.class.getClassLoader());
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    /**
     * The name accessors read and write title.
     */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getDestinyType() {
        return destinyType;
    }

    public void setDestinyType(String destinyType) {
        this.destinyType = destinyType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean isLoaded) {
        this.loaded = isLoaded;
    }

    public boolean isHideable() {
        return hideable;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    public void setDeactivated(boolean deactivated) {
        this.deactivated = deactivated;
    }

    /**
     * When params is null this returns a new empty list without storing it, so items added to that
     * list do not reach this item; setParams attaches a list.
     */
    public ArrayList<Param> getParams() {
        return params == null ? new ArrayList<>() : params;
    }

    public void setParams(ArrayList<Param> params) {
        this.params = params;
    }

    public String getPackageApp() {
        return packageApp;
    }

    public void setPackageApp(String packageApp) {
        this.packageApp = packageApp;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * getmCookie and getCookie both return cookie.
     */
    public String getmCookie() {
        return cookie;
    }

    public void setmCookie(String mCookie) {
        this.cookie = mCookie;
    }

    public List<Highlighted> getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(List<Highlighted> highlighted) {
        this.highlighted = highlighted;
    }

    public List<Sortable> getSortable() {
        return sortables;
    }

    public void setSortable(List<Sortable> sortables) {
        this.sortables = sortables;
    }

    public List<Footer> getFooter() {
        return footer;
    }

    public void setFooter(List<Footer> footer) {
        this.footer = footer;
    }

    /**
     * Returns the same static CREATOR.
     */
    public static Creator<BaseItem> getCREATOR() {
        return CREATOR;
    }

    public String getCookie() {
        return cookie;
    }

    /**
     * Joins each Param as name=value with & between them, in list order. A null or empty value
     * yields name=, a null name is written as the text null, and nothing is encoded. Example:
     * [(a,"1"),(b,null),(c,"3")] gives a=1&b=&c=3. An empty list gives an empty string, and the
     * list itself must not be null. Only the argument is read, not this item's params.
     */
    public String getStringParameters(List<Param> parameters) {
        StringBuilder parametersUrl = new StringBuilder();
        for (Param param : parameters) {
            parametersUrl.append(param.name).append("=").append(param.value != null && !param.value.isEmpty() ? param.value : "")
                    .append("&");
        }
        // Drops the trailing & the loop leaves; the length check keeps an empty builder from
        // calling deleteCharAt(-1).
        if (parametersUrl.length() > 0) {
            parametersUrl.deleteCharAt(parametersUrl.length() - 1);
        }

        return parametersUrl.toString();
    }

    /**
     * Writes in the order the Parcel constructor and readFromParcel read. writeValue keeps a null
     * id apart from 0, and each boolean becomes byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyName);
        dest.writeString(this.title);
        dest.writeString(this.destinyType);
        dest.writeValue(this.id);
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeString(this.icon);
        dest.writeByte(this.loaded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deactivated ? (byte) 1 : (byte) 0);
        // Typed lists carry no class name per element and need the matching CREATOR on read;
        // writeList stores each element's class so readList can rebuild it with the given class
        // loader.
        dest.writeTypedList(this.params);
        dest.writeString(this.packageApp);
        dest.writeString(this.method);
        dest.writeString(this.layoutType);
        dest.writeString(this.image);
        dest.writeString(this.cookie);
        dest.writeList(highlighted);
        dest.writeTypedList(sortables);
        dest.writeList(footer);
    }

    /**
     * Refills this existing object with the same steps as the Parcel constructor, replacing every
     * parceled field; iconResource keeps its current value.
     */
    public void readFromParcel(Parcel source) {
        this.keyName = source.readString();
        this.title = source.readString();
        this.destinyType = source.readString();
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.url = source.readString();
        this.description = source.readString();
        this.icon = source.readString();
        this.loaded = source.readByte() != 0;
        this.hideable = source.readByte() != 0;
        this.deactivated = source.readByte() != 0;
        this.params = source.createTypedArrayList(Param.CREATOR);
        this.packageApp = source.readString();
        this.method = source.readString();
        this.layoutType = source.readString();
        this.image = source.readString();
        this.cookie = source.readString();
        this.highlighted = new ArrayList<>();
        source.readList(highlighted, Highlighted.class.getClassLoader());
        this.sortables = source.createTypedArrayList(Sortable.CREATOR);
        this.footer = new ArrayList<>();
        source.readList(footer, Footer.class.getClassLoader());
    }

    /**
     * Labels differ from field names: title prints as name, url as mUrl, cookie as mCookie and
     * sortables as sortable.
     */
    @Override
    public String toString() {
        return "BaseItem{" +
                "keyName='" + keyName + '\'' +
                ", name='" + title + '\'' +
                ", destinyType='" + destinyType + '\'' +
                ", id=" + id +
                ", mUrl='" + url + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", isLoaded=" + loaded +
                ", isHideable=" + hideable +
                ", deactivated=" + deactivated +
                ", params=" + params +
                ", packageApp='" + packageApp + '\'' +
                ", method='" + method + '\'' +
                ", layoutType='" + layoutType + '\'' +
                ", image='" + image + '\'' +
                ", mCookie='" + cookie + '\'' +
                ", highlighted=" + highlighted +
                ", sortable=" + sortables +
                ", footer=" + footer +
                '}';
    }

    /**
     * 0 means the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
