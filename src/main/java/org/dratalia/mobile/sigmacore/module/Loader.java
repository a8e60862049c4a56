/*
 * Looks modules up by numeric id or by key, and lists all modules and all services.
 */
package org.dratalia.mobile.sigmacore.module;

import java.util.List;

import org.dratalia.mobile.sigmacore.integration.Module;
import org.dratalia.mobile.sigmacore.model.ident.Servicio;

/**
 * Catalogue of the modules present in the build.
 */
public interface Loader {

    Module findModuleById(int id);

    Module findModuleByKey(String key);

    List<Module> getModules();

    List<Servicio> getServices();
}
