/*
 * Lazily built singleton Loader. The first call to getInstance or getImpl initializes the holder
 * class, whose constructor instantiates each listed class by reflection in list order. Each loaded
 * module is indexed by key and by id, gets a Servicio built from its id and key, and is collected
 * as a Cleanable when it is one. After construction nothing is added. The module and service
 * getters return copies, while getCleanables hands out the live list.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dratalia.mobile.sigmacore.integration.Module;
import org.dratalia.mobile.sigmacore.model.ident.Servicio;
import org.dratalia.mobile.sigmacore.module.Loader;

class ModuleRegistry implements Loader {

    // Module implementations are instantiated by reflection; classes not present in the build are skipped.
    private static final String[] MODULE_CLASS_NAMES = {
            "org.dratalia.mobile.home.HomeModule",
            "org.dratalia.mobile.samov.SamovModule",
            "org.dratalia.mobile.convocaliamodule.integration.ConvocaliaInfo",
            "org.dratalia.mobile.rss.RssModule",
            "org.dratalia.mobile.encuestas.EncuestasModule",
            "org.dratalia.mobile.avisos.integration.AvisosModule",
            "org.dratalia.mobile.moodle_resources.integration.MoodleResourcesModule",
            "org.dratalia.mobile.citaciones.integration.CitacionesModule",
            "org.dratalia.mobile.academicmobile.modules.ConfigurationModule",
            "org.dratalia.mobile.academicmobile.modules.AboutModule",
            "org.dratalia.mobile.moodle_grades.integration.MoodleGradesModule",
            "org.dratalia.mobile.perfil.integration.PerfilModule",
            "org.dratalia.mobile.titulos.integration.TitulosModule",
            "org.dratalia.mobile.calendar.CalendarModule",
            "org.dratalia.mobile.pizarra.PizarraModule",
            "org.dratalia.mobile.moodle_url.MoodleUrlModule",
    };

    /**
     * All five collections are filled only in loadModules. When two modules share a key or id, the
     * map keeps the later one, while the lists keep both.
     */
    private final List<Module> modules;
    private final HashMap<String, Module> modulesByKey;
    private final SparseArray<Module> modulesById;
    private final List<Servicio> services;
    private final List<Cleaner.Cleanable> cleanables;

    private ModuleRegistry() {
        // Sized to the class list as an upper bound, since skipped classes add nothing.
        modules = new ArrayList<>(MODULE_CLASS_NAMES.length);
        modulesByKey = new HashMap<>();
        modulesById = new SparseArray<>();

        services = new ArrayList<>(MODULE_CLASS_NAMES.length);
        cleanables = new ArrayList<>(MODULE_CLASS_NAMES.length);

        loadModules();
    }

    public static Loader getInstance() {
        return ModuleRegistry.InstanceHolder.INSTANCE;
    }

    static ModuleRegistry getImpl() {
        return ModuleRegistry.InstanceHolder.INSTANCE;
    }

    private void loadModules() {
        for (String moduleClassName : MODULE_CLASS_NAMES) {
            try {
                Log.v("Loader (vc)", "load start: " + moduleClassName);

                // Needs a public no-arg constructor, and the class must implement Module or the
                // cast throws. All reads from the module happen before any collection is touched,
                // so a failure here leaves no partial entry.
                Module module = (Module) Class.forName(moduleClassName).newInstance();
                Servicio servicio = new Servicio();
                servicio.setInternalServiceId(module.getModuleID());
                servicio.setServiceName(module.getModuleKey());

                modules.add(module);
                modulesByKey.put(module.getModuleKey(), module);
                modulesById.put(module.getModuleID(), module);

                services.add(servicio);

                if (module instanceof Cleaner.Cleanable) {
                    cleanables.add((Cleaner.Cleanable) module);
                }

                Log.v("Loader (vc)", "load end: " + module);
            } catch (ClassNotFoundException e) {
                Log.w("Loader (vc)", "load failed: could not find module class " + moduleClassName);
            } catch (Exception e) {
                Log.e("Loader (vc)", "load failed: " + moduleClassName, e);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so callers share the registry's instance.
     */
    List<Cleaner.Cleanable> getCleanables() {
        return cleanables;
    }

    @Override
    public Module findModuleById(int key) {
        // SparseArray.get returns null for an unknown id.
        return modulesById.get(key);
    }

    @Override
    public Module findModuleByKey(String key) {
        return modulesByKey.get(key);
    }

    @Override
    public List<Module> getModules() {
        // Copies, so callers can't alter the registry's order or contents.
        return new ArrayList<>(modules);
    }

    @Override
    public List<Servicio> getServices() {
        return new ArrayList<>(services);
    }

    /**
     * The JVM initializes this class on first access and does so thread-safely, which makes the
     * singleton lazy without locking.
     */
    private static class InstanceHolder {

        static final ModuleRegistry INSTANCE = new ModuleRegistry();
    }
}
