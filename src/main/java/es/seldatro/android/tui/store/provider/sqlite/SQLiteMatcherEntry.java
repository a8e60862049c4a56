/*
 * Immutable description of one store path. The short constructor works out the type from the
 * pattern text and leaves the path parameter unset.
 */
package es.seldatro.android.tui.store.provider.sqlite;

/**
 * One content path of the store: its pattern (e.g. "cards" or "cards/#"), the constant it stands for, whether it
 * names a collection or a single row, and the path parameter of a single row.
 */
public class SQLiteMatcherEntry {

    public enum Type {
        DIR,
        ITEM
    }

    private final String pattern;
    private final String constant;
    private final Type type;
    private final String uriParam;

    public SQLiteMatcherEntry(String pattern, String constant) {
        this(pattern, constant, pattern.endsWith("/#") ? Type.ITEM : Type.DIR, null);
    }

    public SQLiteMatcherEntry(String pattern, String constant, Type type, String uriParam) {
        this.pattern = pattern;
        this.constant = constant;
        this.type = type;
        this.uriParam = uriParam;
    }

    public String getPattern() {
        return pattern;
    }

    public String getConstant() {
        return constant;
    }

    public Type getType() {
        return type;
    }

    public String getUriParam() {
        return uriParam;
    }
}
