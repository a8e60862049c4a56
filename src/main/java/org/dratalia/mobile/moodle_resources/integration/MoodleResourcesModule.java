/*
 * Registers the Moodle resources feature with the host framework through its module interfaces. It
 * supplies the fragment to show first, a fixed numeric ID and string key, and the drawable, string
 * and color resource IDs used to present the module.
 */
package org.dratalia.mobile.moodle_resources.integration;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.dratalia.mobile.moodle_resources.R;
import org.dratalia.mobile.moodle_resources.mvp.MoodleResMainFragment;
import org.dratalia.mobile.sigmacore.integration.DecoratedModule;
import org.dratalia.mobile.sigmacore.integration.Module;

public class MoodleResourcesModule implements
        Module,
        DecoratedModule
{
    /**
     * Returned by getModuleID and printed by toString, so both report the same value.
     */
    public static final int MODULE_ID = 4;

    @Override
    public Fragment declareInitialFragment(Context context)
    {
        return new MoodleResMainFragment();
    }

    @Override
    public List<String> declareDatabases()
    {
        return null;
    }

    @Override
    public int getBannerImage()
    {
        return R.drawable.moodle_res;
    }

    @Override
    public int getModuleID()
    {
        return MODULE_ID;
    }

    @Override
    public int getModuleIcon()
    {
        return R.drawable.ic_import_contacts_black_36dp;
    }

    @Override
    public int getModuleName()
    {
        return R.string.mresources_module_name;
    }

    @Override
    public String getModuleKey()
    {
        return "MOODLERESOURCES";
    }

    @Override
    public int getColor()
    {
        return R.color.md_amber_900;
    }

    @Override
    public String toString()
    {
        // With MODULE_ID 4 this yields "(4) MOODLERESOURCES v2.0.2".
        return String.format("(%d) %s v%s",MODULE_ID,getModuleKey(),"2.0.2");
    }
}
