package es.seldatro.android.tui;

import android.content.Context;
import android.util.Log;

import es.seldatro.android.commons.core.interfaces.IModuleProvider;

import java.util.Map;

/**
 * Loads an optional module's provider by class name and delegates show to it, falling back to a
 * dummy when the module is disabled, absent or fails to instantiate.
 */
public abstract class ModuleProviderHelper implements IModuleProvider {

    private static final String TAG = ModuleProviderHelper.class.getSimpleName();

    protected static abstract class DummyProvider implements IModuleProvider {

        public static DummyProvider createDummyDefault() {
            return new DummyProvider() {
                @Override
                public void show(Context context,
                                 Map<String, String> arguments) {
                    // El dummy provider no debe hacer nada
                }
            };
        }
    }

    private final String providerName;
    private IModuleProvider instance;

    protected ModuleProviderHelper(final String providerName) {
        this.providerName = providerName;
    }

    public abstract boolean isModuleEnabled();

    public abstract IModuleProvider createDummyProvider();

    /**
     * Comprueba que el módulo esté presente, inspeccionando la existencia de la clase mediante ForName
     * @return true si el módulo está presente
     */
    private boolean isModulePresent() {

        boolean present = false;
        try {
            Class.forName(providerName);
            present = true;
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "El módulo " + providerName + " no está presente", e);
        }

        return present;
    }

    /**
     * Genera (si es necesario, la primera vez) una instancia del proveedor correspondiente para interactuar con el modulo
     */
    @SuppressWarnings("unchecked")
    protected IModuleProvider getProvider() {

        // When the module is disabled, an earlier real instance is still returned; only a null
        // instance gets replaced by the dummy.
        if (isModuleEnabled() && isModulePresent()) {

            // Crear la instancia la primera vez
            if (instance == null || instance instanceof DummyProvider) {
                try {
                    Class<?> clase = Class.forName(providerName);
                    Object obj = clase.newInstance();
                    // An object that is not an IModuleProvider is dropped and the dummy fallback
                    // applies.
                    if (obj instanceof IModuleProvider) {
                        instance = (IModuleProvider) obj;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error al instanciar el módulo" + providerName, e);
                }
            }
        }

        // Si no se hubiera conseguido instanciar, se crea una instancia vacía de un DummyProvider
        if (instance == null) {
            // This dummy is cached and is replaced on a later call once the module becomes
            // available.
            instance = createDummyProvider();
        }

        return instance;
    }

    @Override
    public void show(Context context, Map<String, String> arguments) {
        getProvider().show(context, arguments);
    }



}
