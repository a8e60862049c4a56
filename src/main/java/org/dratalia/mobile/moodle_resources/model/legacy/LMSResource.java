/*
 * Read-only resource of a module: type "file" marks a download and any other type a link; both
 * carry their URL.
 */
package org.dratalia.mobile.moodle_resources.model.legacy;

/**
 * A resource of a Moodle module: a file ("file") or a link (any other type); the date is in
 * seconds.
 */
public class LMSResource {

    private String name;
    private String url;
    private String type;
    /**
     * Boxed, so size and date may be null and must be checked before unboxing.
     */
    private Long size;
    /**
     * Seconds, unlike ResourceFile's milliseconds: 1,600,000,000 here is 1,600,000,000,000 there.
     */
    private Long date;

    public Long getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public Long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
