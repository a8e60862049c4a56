package com.caltemex.features.contact.fragments;

import com.caltemex.global.models.ContactLocations;

/**
 * Receives the clicks on contact items that have a location.
 */

public interface IContactFragmentView {
    /**
     * Called only for items whose hasLocation flag is true.
     */
    void onLocatedContactItemClick(ContactLocations contactLocationsResponse);
}
