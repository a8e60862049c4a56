/*
 * Node of the in-memory resources tree: folders hold children, while files and links carry their
 * URL in tag. Nodes link both ways, parent up and child down, so the tree is full of back
 * references; toString avoids walking them.
 */
package org.dratalia.mobile.moodle_resources.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the resources tree: a folder (type 0), a downloadable file (type 10) or a web link
 * (type 11). For files and links the tag holds the URL; the date is in milliseconds.
 */
public class ResourceFile {

    /**
     * The field is named like java.util.UUID, which is why buildRootUUID writes the class name in
     * full.
     */
    private String UUID;
    private String id;
    private String name;
    private String tag;
    private String path;
    /**
     * 0 means folder, 10 file and 11 link, per the class comment; only 0 is tested here, by
     * isFolder.
     */
    private int type;
    private Long size;
    /**
     * Milliseconds, while LMSResource dates are in seconds; a value taken from there is multiplied
     * by 1000, so 1,600,000,000 s becomes 1,600,000,000,000 ms.
     */
    private Long date;
    private ResourceFile parent;
    /**
     * Null on a node made with new ResourceFile(); withEmptyChild gives an empty list so children
     * can be added at once.
     */
    private List<ResourceFile> child;

    /** A new node with an empty child list. */
    public static ResourceFile withEmptyChild() {
        ResourceFile file = new ResourceFile();
        file.child = new ArrayList<>();
        return file;
    }

    /** The UUID of the tree root, the same for every tree. */
    public static String buildRootUUID() {
        // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same fixed name yields the same
        // id on every call and every device. getBytes uses the platform charset, which only
        // affects non-ASCII text, and this name is ASCII.
        return java.util.UUID.nameUUIDFromBytes("moodle_resources.root".getBytes()).toString();
    }

    /**
     * Types 10 and 11, and any other value, count as not a folder.
     */
    public boolean isFolder() {
        return type == 0;
    }

    public List<ResourceFile> getChild() {
        return child;
    }

    public Long getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public ResourceFile getParent() {
        return parent;
    }

    public String getPath() {
        return path;
    }

    public Long getSize() {
        return size;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getUUID() {
        return UUID;
    }

    public void setChild(List<ResourceFile> child) {
        this.child = child;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(ResourceFile parent) {
        this.parent = parent;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    @Override
    public String toString() {
        // Prints only the number of children, never the parent or the children themselves, so the
        // back links cannot make it recurse.
        return "ResourceFile{UUID='" + UUID + "', id='" + id + "', name='" + name + "', type=" + type
                + ", children=" + (child == null ? 0 : child.size()) + '}';
    }
}
