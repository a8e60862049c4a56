/*
 * Matcher entry that also carries an entity class, which is set only after construction.
 */
package es.seldatro.android.tui.store.provider.ormlite;

import es.seldatro.android.tui.store.provider.sqlite.SQLiteMatcherEntry;

public class OrmLiteMatcherEntry extends SQLiteMatcherEntry {

    /**
     * Neither constructor sets this field, so getClazz returns null until setClazz is called.
     */
    private Class clazz;

    public OrmLiteMatcherEntry(String pattern, String constant) {
        super(pattern, constant);
    }

    public OrmLiteMatcherEntry(String pattern, String constant,
        SQLiteMatcherEntry.Type type, String uriParam) {
        super(pattern, constant, type, uriParam);
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }
}
