/*
 * Locates every view of the photo-answer challenge layout and fills the fields of
 * FragmentChallengePhotoAnswerBinding with them. mapBindings walks the root view and uses
 * sViewsWithIds to place each view in a 20-slot array. The private constructor then passes the
 * slots on in the superclass parameter order. Afterwards it clears the container's tag, tags the
 * root and marks everything dirty. The single mDirtyFlags field, guarded by the instance lock,
 * connects invalidateAll, hasPendingBindings and executeBindings.
 */
package com.caltemex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltemex.R;

public class FragmentChallengePhotoAnswerBindingImpl extends FragmentChallengePhotoAnswerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 through 19 cover each view reached by id, and slot 0 goes to formListContainer,
        // which is why the array needs 20 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tbToolbar, 2);
        sViewsWithIds.put(R.id.tvChallengePhotoQuestion, 3);
        sViewsWithIds.put(R.id.clChallengeQuestionPicture, 4);
        sViewsWithIds.put(R.id.challengePicture, 5);
        sViewsWithIds.put(R.id.rlChallengePicture, 6);
        sViewsWithIds.put(R.id.btnOpenGallery, 7);
        sViewsWithIds.put(R.id.btnOpenCamera, 8);
        sViewsWithIds.put(R.id.fmPreviewSelectedImage, 9);
        sViewsWithIds.put(R.id.challengeAnswerPicture, 10);
        sViewsWithIds.put(R.id.imgRemove, 11);
        sViewsWithIds.put(R.id.tvAlertPhotoSize, 12);
        sViewsWithIds.put(R.id.flBtonChallenge, 13);
        sViewsWithIds.put(R.id.challengeTakePart, 14);
        sViewsWithIds.put(R.id.pannelProgressBar, 15);
        sViewsWithIds.put(R.id.progressItems, 16);
        sViewsWithIds.put(R.id.circularProgress, 17);
        sViewsWithIds.put(R.id.tvProgressValue, 18);
        sViewsWithIds.put(R.id.tvProgressMessage, 19);
    }

    public FragmentChallengePhotoAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest id slot (19) plus one for slot 0. Adding a view to the table without
        // raising this count would put its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentChallengePhotoAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. btnOpenCamera precedes
        // btnOpenGallery there, so slot 8 is passed before slot 7, and the seventh argument is
        // slot 17 cast to ProgressBar.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[14]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tag on the container in slot 0, then tags the root so this binding can later
        // be found from its view.
        this.formListContainer.setTag(null);
        setRootTag(root);
        // Sets the pending flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. The single bit 1 is enough because
                // hasPendingBindings only compares against 0.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and resetting the flags under one lock keeps a concurrent invalidateAll from
            // being cleared before it is seen.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
