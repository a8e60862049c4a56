/*
 * Declares the callback that a speaker list uses to report which speaker was tapped.
 */
package net.cyritro.dynsymposium.ui.fragments.speakers.interfaces;

import net.cyritro.dynsymposium.global.models.SymEventDetails;

public interface SymISpeakersClickListener {
    void onClickSpeaker(SymEventDetails.Speaker speaker);
}
