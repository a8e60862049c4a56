/*
 * Registers the surveys module with the core integration layer. It gives a fixed key and numeric
 * id, resource ids for the color, name, icon and banner, the one database file the module owns,
 * and the list fragment the host shows first.
 */
package org.dratalia.mobile.encuestas;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.main.EncuestasListFragment;
import org.dratalia.mobile.sigmacore.integration.DecoratedModule;
import org.dratalia.mobile.sigmacore.integration.Module;

public class EncuestasModule implements DecoratedModule, Module {

	public static final String MODULE_KEY = "ENCUESTAS";
	public static final int MODULE_ID     = 2;

	/**
	 * Nombre de la base de datos
	 */
	public static final String DATABASE_NAME = "encuestas.db";

	@Override
	public int getColor() {
		// Returns a color resource id, not a resolved color value, so the caller must look it up
		// through a Context.
		return R.color.md_green_900;
	}

	@Override
	public List<String> declareDatabases() {
		// The host gets an unmodifiable one-element list, so it cannot add databases to it.
		return Collections.singletonList(DATABASE_NAME);
	}

	@Override
	public String getModuleKey() {
		return MODULE_KEY;
	}

	@Override
	public int getModuleID() {
		return MODULE_ID;
	}

	@Override
	public int getModuleName() {
		return R.string.encuestas_module_name;
	}

	@Override
	public int getModuleIcon() {
		return R.drawable.ic_equalizer_black_36dp;
	}

	@Override
	public int getBannerImage() {
		return R.drawable.survey;
	}

	@Override
	public Fragment declareInitialFragment(Context context) {
		return new EncuestasListFragment();
	}

	@Override
	public String toString() {
		// With the constants this gives text such as "(2) ENCUESTAS v" followed by the fixed
		// version literal.
		return String.format("(%d) %s v%s", MODULE_ID, MODULE_KEY, "2.0.2");
	}
}
