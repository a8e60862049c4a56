/*
 * Maps each type to one instance, so callers fetch repositories by interface.
 */
package connect.login.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the library's repositories by type.
 */
public class RepositoryFactory {

    private final Map<Class<?>, Object> repositories = new HashMap<>();

    public RepositoryFactory() {
    }

    public <T> void register(Class<T> type, T repository) {
        // Registering a type again replaces the earlier instance.
        repositories.put(type, repository);
    }

    public <T> T getRepository(Class<T> type) {
        // An unregistered type gives null.
        return type.cast(repositories.get(type));
    }
}
