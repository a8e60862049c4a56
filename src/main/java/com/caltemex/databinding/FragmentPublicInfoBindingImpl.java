/*
 * Implements the public-info binding: it maps the inflated views into the typed fields and tracks
 * pending work in a bit mask. On each executeBindings pass it copies the PublicInfoResponse
 * subtitle into txtSubPublicInfo and sets that view's visibility. setPublicinfo and invalidateAll
 * set bits and request a rebind. executeBindings reads and clears the mask under the object lock,
 * updates the views, and finally runs the included versions binding. The mask uses 0x1 for a
 * change in the included binding, 0x2 for a new publicinfo value and 0x4 for a full invalidation.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.network.responses.PublicInfoResponse;
import com.caltemex.utils.views.NotFoundRelativeLayout;

public class FragmentPublicInfoBindingImpl extends FragmentPublicInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 18 slots cover every view mapBindings resolves. The include entry says the view at
        // index 2 contains view_versions_layout, whose binding lands at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(2, 
            new String[] {"view_versions_layout"},
            new int[] {3},
            new int[] {R.layout.view_versions_layout});
        // Lists the views found by resource id and the slot each fills. Slots 0, 1 and 2 are not
        // listed here and are located through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbToolbar, 4);
        sViewsWithIds.put(R.id.nestedScroll, 5);
        sViewsWithIds.put(R.id.viewMarginTop, 6);
        sViewsWithIds.put(R.id.relativeLayout, 7);
        sViewsWithIds.put(R.id.publicUniversityLogo, 8);
        sViewsWithIds.put(R.id.publicVideoBtn, 9);
        sViewsWithIds.put(R.id.publicSettingsBtn, 10);
        sViewsWithIds.put(R.id.txtTitlePublicInfo, 11);
        sViewsWithIds.put(R.id.rvPublicItems, 12);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 13);
        sViewsWithIds.put(R.id.appcrueLogo, 14);
        sViewsWithIds.put(R.id.txtPublicVersion, 15);
        sViewsWithIds.put(R.id.flBtonLogin, 16);
        sViewsWithIds.put(R.id.accessBtn, 17);
    }

    // variables
    private long mDirtyFlags = -1L;

    public FragmentPublicInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and returns an array indexed by the slot
        // numbers from the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPublicInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single case in onFieldChange.
        // Each cast must match the view type at that slot.
        super(bindingComponent, root, 1
            , (Button) bindings[17]
            , (ImageView) bindings[14]
            , (ConstraintLayout) bindings[0]
            , (RelativeLayout) bindings[16]
            , (NestedScrollView) bindings[5]
            , (ImageButton) bindings[10]
            , (ImageView) bindings[8]
            , (ImageButton) bindings[9]
            , (RelativeLayout) bindings[7]
            , (NotFoundRelativeLayout) bindings[13]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[12]
            , (Toolbar) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (ViewVersionsLayoutBinding) bindings[3]
            , (View) bindings[6]
            );
        // These three views were found by tag, so their tags are cleared once they are mapped.
        this.clPublicinfoContainer.setTag(null);
        this.rlPublicContainer.setTag(null);
        this.txtSubPublicInfo.setTag(null);
        setRootTag(root);
        // Starts the first bind; without it the subtitle would stay unset until setPublicinfo ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough to trigger the subtitle branch, because executeBindings
                // tests the mask against 0x6.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the included binding as well means both layouts refresh on the same pass.
        versionsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued on the included binding also counts as pending here.
        if (versionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id setPublicinfo announces through
        // notifyPropertyChanged. Any other id returns false.
        if (4 == variableId) {
            setPublicinfo((PublicInfoResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublicinfo(@Nullable PublicInfoResponse Publicinfo) {
        this.mPublicinfo = Publicinfo;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a bit set while a pass is running is kept for the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Property listeners are notified before the rebind request, so observers learn of the
        // change even though the views update later.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its lifecycle-aware updates follow this
        // fragment's lifecycle.
        versionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included versions binding; other ids are ignored and report
                // no change.
                return onChangeVersionsLayout((ViewVersionsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVersionsLayout(ViewVersionsLayoutBinding VersionsLayout, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // executeBindings does not test 0x1, but the included binding is executed on
                    // every pass anyway.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen together, so changes made during the view updates
            // start a fresh pass.
            mDirtyFlags = 0;
        }
        String publicinfoSubtitle = null;
        int txtSubPublicInfoVisibility = 0;
        boolean publicinfoSubtitleNotNull = false;
        boolean publicinfoSubtitleNotEmpty = false;
        PublicInfoResponse publicinfo = mPublicinfo;

        // Runs when publicinfo was set (0x2) or everything was invalidated (0x4). A null
        // publicinfo leaves the subtitle null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (publicinfo != null) {
                    publicinfoSubtitle = publicinfo.subtitle;
                }
                publicinfoSubtitleNotNull = (publicinfoSubtitle != null);
            if (publicinfoSubtitleNotNull) {
                    // 0x10 marks the non-null branch and gates the isEmpty check below; 0x8 marks
                    // the null branch.
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                publicinfoSubtitleNotEmpty = !((publicinfoSubtitle != null) ? publicinfoSubtitle.isEmpty() : false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The subtitle is shown only when it is non-null and non-empty. "Campus" gives
                // VISIBLE. "" is non-null, so 0x10 is set, but it is empty and gives GONE. null
                // sets 0x8, skips the check and also gives GONE.
                boolean showSubtitle = publicinfoSubtitleNotNull ? publicinfoSubtitleNotEmpty : false;
            if (showSubtitle) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
                txtSubPublicInfoVisibility = showSubtitle ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The text is applied even when the view is hidden, so a null or empty subtitle also
            // replaces any earlier text.
            TextViewBindingAdapter.setText(this.txtSubPublicInfo, publicinfoSubtitle);
            this.txtSubPublicInfo.setVisibility(txtSubPublicInfoVisibility);
        }
        // Runs the pending bindings of the included versions layout after this layout's own views
        // are updated.
        executeBindingsOn(versionsLayout);
    }
}
