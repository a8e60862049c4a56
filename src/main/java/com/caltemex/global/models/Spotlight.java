/*
 * Keeps a list of SpotlightItem entries, read from the "spotlights" JSON key, that records which
 * named spotlights have been shown. isShown reads one entry's flag. saveSpotlightShown sets an
 * entry's flag and adds the entry if the name is not yet listed.
 */
package com.caltemex.global.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Spotlight {

    @SerializedName("spotlights")
    public List<SpotlightItem> mSpotlights;

    /**
     * The no-arg constructor starts with an empty list, so both methods work on a fresh instance.
     */
    public Spotlight() {
        super();
        if( mSpotlights == null ){
            mSpotlights = new ArrayList<>();
        }
    }

    /**
     * A linear scan where the first matching name decides. An unknown name returns false. A null
     * name throws.
     */
    public boolean isShown(String name ){
        for(int i = 0; i < mSpotlights.size(); i++ ){
            if( name.equals(mSpotlights.get(i).name) ){
                return mSpotlights.get(i).shown;
            }
        }
        return false;
    }

    /**
     * Only the first match is updated, so repeated calls never add duplicates.
     */
    public void saveSpotlightShown(String name){
        for(int i = 0; i < mSpotlights.size(); i++ ){
            if( name.equals(mSpotlights.get(i).name) ){
                mSpotlights.get(i).shown = true;
                return;
            }
        }
        SpotlightItem spotlightItem = new SpotlightItem();
        spotlightItem.name = name;
        spotlightItem.shown = true;
        mSpotlights.add(spotlightItem);
    }
}
