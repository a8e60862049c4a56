/*
 * Concrete binding for activity_youtube_player_social. mapBindings walks the root into an
 * eleven-slot array: slot 0 is the root LinearLayout, and slots 1 to 10 are filled by view id as
 * listed in sViewsWithIds. The private constructor hands those slots to the parent's ten fields,
 * keeps the root, registers itself on it and marks everything dirty. mDirtyFlags, guarded by
 * synchronized(this), is the only state shared by invalidateAll, hasPendingBindings and
 * executeBindings. Since no variables exist, a rebind does nothing beyond clearing it.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class ActivityYoutubePlayerSocialBindingImpl extends ActivityYoutubePlayerSocialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots are numbered from 1 because slot 0 holds the root. Each id must map to a distinct
        // slot below the array size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tbYoutubeDetail, 1);
        sViewsWithIds.put(R.id.containerYoutube, 2);
        sViewsWithIds.put(R.id.youtubePlayerView, 3);
        sViewsWithIds.put(R.id.detailContents, 4);
        sViewsWithIds.put(R.id.videoDetailTitle, 5);
        sViewsWithIds.put(R.id.videoDetailChannel, 6);
        sViewsWithIds.put(R.id.videoDetailPublishedAt, 7);
        sViewsWithIds.put(R.id.channelDetailImage, 8);
        sViewsWithIds.put(R.id.channelDetailSubs, 9);
        sViewsWithIds.put(R.id.channelDetailVideos, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityYoutubePlayerSocialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten mapped ids plus the root. The highest slot, 10 for channelDetailVideos,
        // must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityYoutubePlayerSocialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in field order, while the slot numbers come from sViewsWithIds. For
        // example, channelDetailImage is the first argument but reads slot 8, and
        // youtubePlayerView is the last argument but reads slot 3. Each cast must match the view
        // type stored at its slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.youtube.player.YouTubePlayerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has served mapBindings and is cleared here.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the constructor-time all-ones value with flag 0, so hasPendingBindings
                // returns true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The switch has no cases, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock makes later hasPendingBindings calls return false unless
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }

    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
