/*
 * A matcher is built through getInstance, which creates it by reflection, lets the subclass
 * register its paths and then caches it for the rest of the process. Each addClass call adds a
 * UriMatcher path whose match code is the entry's position in the entry list, so a code from
 * getUriMatcher().match can index getEntries() directly.
 */
package es.seldatro.android.tui.store.provider.ormlite;

import android.content.UriMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps the content paths of an authority to the ORMLite model classes behind them. Subclasses register their
 * paths in {@link #instantiate()}; {@link #getInstance(Class, String)} keeps one filled matcher per class and
 * authority.
 */
public abstract class OrmLiteUriMatcher {

    /**
     * Keyed by the subclass's full name, "@" and the authority; it is never emptied and is touched
     * only under the class lock in getInstance.
     */
    private static final Map<String, OrmLiteUriMatcher> INSTANCES = new HashMap<>();

    private final String authority;
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final List<OrmLiteMatcherEntry> entries = new ArrayList<>();

    public OrmLiteUriMatcher(String authority) {
        this.authority = authority;
    }

    /**
     * Registers the paths of this matcher through {@link #addClass(String, Class)}.
     */
    public abstract void instantiate();

    /**
     * An unmatched URI makes match return NO_MATCH (-1), which is not a valid index into the
     * entries.
     */
    public void addClass(String pattern, Class clazz) {
        OrmLiteMatcherEntry entry = new OrmLiteMatcherEntry(pattern, pattern);
        entry.setClazz(clazz);
        // The code is taken before the entry is added, so the first path gets 0, the second 1, and
        // so on.
        uriMatcher.addURI(authority, pattern, entries.size());
        entries.add(entry);
    }

    /**
     * The model classes of all registered paths, each once, in registration order.
     */
    public Set<Class<?>> getClasses() {
        Set<Class<?>> classes = new LinkedHashSet<>();
        for (OrmLiteMatcherEntry entry : entries) {
            classes.add(entry.getClazz());
        }
        return classes;
    }

    public List<OrmLiteMatcherEntry> getEntries() {
        return entries;
    }

    public UriMatcher getUriMatcher() {
        return uriMatcher;
    }

    public String getAuthority() {
        return authority;
    }

    public static synchronized <M extends OrmLiteUriMatcher> M getInstance(Class<M> clazz, String authority) {
        String key = clazz.getName() + "@" + authority;
        OrmLiteUriMatcher matcher = INSTANCES.get(key);
        if (matcher == null) {
            try {
                // The subclass needs a public constructor taking the authority string; without
                // one, the reflective call fails and is rethrown as IllegalStateException.
                matcher = clazz.getConstructor(String.class).newInstance(authority);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No se puede crear " + clazz.getName(), e);
            }
            // instantiate runs before caching, so if it throws nothing is stored and the next call
            // starts over.
            matcher.instantiate();
            INSTANCES.put(key, matcher);
        }
        return clazz.cast(matcher);
    }
}
