/*
 * Callback through which the programme list reports which programme was tapped.
 */
package net.cyritro.dynsymposium.ui.fragments.programme.interfaces;

import net.cyritro.dynsymposium.global.models.SymEventDetails;

public interface SymIProgrammeClickListener {

    void onClickProgramme(SymEventDetails.Programme programme);

}
