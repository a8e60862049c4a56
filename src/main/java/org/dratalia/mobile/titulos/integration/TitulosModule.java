/*
 * Module descriptor for the titles feature: fixed id 9, key TITULOS, name and icon resources, and
 * a new TitulosFragment as the entry screen.
 */
package org.dratalia.mobile.titulos.integration;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.dratalia.mobile.sigmacore.integration.Module;
import org.dratalia.mobile.titulos.R;
import org.dratalia.mobile.titulos.mvp.TitulosFragment;

public class TitulosModule implements Module {
    public int getModuleID() { return 9; }
    public String getModuleKey() { return "TITULOS"; }
    public int getModuleName() { return R.string.module_titulos; }
    public int getModuleIcon() { return R.drawable.ic_titulos; }
    public List<String> declareDatabases() { return null; }

    public Fragment declareInitialFragment(Context context) {
        return new TitulosFragment();
    }

    @Override
    public String toString() {
        // Repeats the id and key as literals instead of calling the getters, giving "(9) TITULOS
        // v2.0.2"; both places must be kept in step.
        return String.format(
                "(%d) %s v%s",
                9,
                "TITULOS",
                "2.0.2");
    }
}
