/*
 * Puts the Salto access-control module behind ModuleProviderHelper. It loads the Salto provider
 * reflectively when Commons enables it and the class exists. Otherwise it falls back to a dummy
 * that does nothing.
 */
package es.seldatro.android.tui;

import es.seldatro.android.commons.core.interfaces.IModuleProvider;

import net.cyritro.base.Commons;

public class SaltoProviderHelper extends ModuleProviderHelper {

    public static final String PROVIDER = "es.seldatro.android.saltolock.SaltoProvider";

    public SaltoProviderHelper() {
        super(PROVIDER);
    }

    @Override
    public boolean isModuleEnabled() {
        return Commons.isSaltoAccessCtrlEnabled();
    }

    @Override
    public IModuleProvider createDummyProvider() {
        return DummyProvider.createDummyDefault();
    }

}
