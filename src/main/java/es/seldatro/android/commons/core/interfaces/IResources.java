/*
 * Supplies app-specific branding and text: primary and secondary colours as ints, a gradient
 * drawable, a logo reference, the language, and header and section strings; CommonsBase keeps one
 * registered implementation for shared lookup.
 */
package es.seldatro.android.commons.core.interfaces;

import android.graphics.drawable.GradientDrawable;

/**
 * Interface with all resources managed in the app.
 */
public interface IResources {

	int getColorSecundary();

	int getColorPrimary();

	GradientDrawable getGradientFromUniversityColors();

	String getUniversityLogo();

	String getLanguage();

	String getHeaderLogin();

	String getHeaderPublic();

	String getHeaderSectionsPublic();

	String getHotNewsPublic();

	String getYourUniversityPublic();

	String getProspectStudentsPublic();

	String getHelpPublic();

	String getServiceDepartmentPublic();

	String getUniversityStudyPublic();

}
