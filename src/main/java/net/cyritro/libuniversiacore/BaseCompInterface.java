package net.cyritro.libuniversiacore;

/**
 * Marker of the data a host app hands to a component of the library family (connection library,
 * symposium, directory) through {@link AppCrueCompInterface#configure(BaseCompInterface)}.
 */
public interface BaseCompInterface {
}
