/*
 * Defines the callback through which the language list reports the locale a user tapped.
 */
package com.caltemex.features.settings.activities.languages;

import com.caltemex.global.models.Locale;

public interface ILangsClickListener {
    void selectLang(Locale language);
}
