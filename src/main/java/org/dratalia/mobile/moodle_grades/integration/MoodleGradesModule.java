/*
 * Registers the Moodle grades module with the core app under ID 7 and key MOODLEGRADES, supplying
 * its icon, its name and the fragment that opens it.
 */
package org.dratalia.mobile.moodle_grades.integration;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.dratalia.mobile.moodle_grades.R;
import org.dratalia.mobile.moodle_grades.mvp.view.MoodleGradesFragment;
import org.dratalia.mobile.sigmacore.integration.Module;

public class MoodleGradesModule implements Module {
	@Override
	public int getModuleID() {
		return 7;
	}

	@Override
	public String getModuleKey() {
		return "MOODLEGRADES";
	}

	@Override
	public String toString() {
		// Yields, for example, "(7) MOODLEGRADES v2.0.1".
		return String.format(
				"(%d) %s v%s",
				getModuleID(),
				getModuleKey(),
				"2.0.1"
		);
	}

	@Override
	public int getModuleIcon() {
		return R.drawable.ic_assignment_black_36dp;
	}

	@Override
	public int getModuleName() {
		return R.string.moodle_grades_name;
	}

	@Override
	public List<String> declareDatabases() {
		return null;
	}

	@Override
	public Fragment declareInitialFragment(Context context) {
		// A fresh fragment is built on every call, and the context argument is not used.
		return new MoodleGradesFragment();
	}
}
