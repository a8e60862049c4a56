package org.dratalia.mobile.sigmacore.integration;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Basic definition of a module.
 */
public interface Module {

    /**
     * Three arguments in order: an int, then two strings. For example 7, "x", "1.0" gives "(7) x
     * v1.0".
     */
    String STRING_FORMAT = "(%d) %s v%s";

    /**
     * Unique module ID among all modules.
     *
     * @return int ID.
     */
    int getModuleID();

    /**
     * Module name used for description and presentation proposes. Must be localized.
     *
     * @return The string resource ID of module name.
     */
    @StringRes
    int getModuleName();

    /**
     * Module key used for identification proposes. Must be unique among all modules.
     */
    String getModuleKey();

    /**
     * Drawable resource ID of module icon.
     */
    @DrawableRes
    int getModuleIcon();



    /**
     * Retrieve the names of the SQLite databases to be created for the Module.
     *
     * @return a List containing the database names, or null or an empty list if no database is needed.
     */
    List<String> declareDatabases();

    /**
     * Returns the module entry fragment.
     */
    Fragment declareInitialFragment(Context context);



}
