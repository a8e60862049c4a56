/*
 * Resizes seven settings icons on the edit-profile screen from one size value, after collecting
 * the screen's views into an indexed array. The constructor maps the layout into 46 slots and
 * passes them to the parent in its parameter order. It then requests a first binding pass.
 * setSize, or setVariable with id 2, stores the size and sets bit 0x1, while invalidateAll sets
 * bit 0x2. executeBindings takes and clears those bits under a lock. It then picks a big, medium
 * or small dimension resource for each icon and writes that value as both the width and the
 * height.
 */
package com.caltemex.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    /**
     * Null means the layout has no included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id in the layout to its slot in the bindings array, from 8 to 45. Slots 0
        // to 7 have no entry here: the constructor casts slot 0 to the root FrameLayout and slots
        // 1 to 7 to ImageViews. Adding a view means adding a slot here, raising the count passed
        // to mapBindings and adding a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.tbToolbar, 9);
        sViewsWithIds.put(R.id.rlContainerSettings, 10);
        sViewsWithIds.put(R.id.rlEditPerfilLangs, 11);
        sViewsWithIds.put(R.id.txtLang, 12);
        sViewsWithIds.put(R.id.txtSelectedLang, 13);
        sViewsWithIds.put(R.id.flLangsNext, 14);
        sViewsWithIds.put(R.id.itemflLangsNextIcon, 15);
        sViewsWithIds.put(R.id.rlEditPerfilPrivacy, 16);
        sViewsWithIds.put(R.id.txtPrivacy, 17);
        sViewsWithIds.put(R.id.flPrivacyNext, 18);
        sViewsWithIds.put(R.id.itemPrivacyMoreIcon, 19);
        sViewsWithIds.put(R.id.rlEditPerfiLDarkMode, 20);
        sViewsWithIds.put(R.id.txtLoginDarkMode, 21);
        sViewsWithIds.put(R.id.flEditDarkModeNext, 22);
        sViewsWithIds.put(R.id.itemNotificationsMoreIconDark, 23);
        sViewsWithIds.put(R.id.rlEditPerfilAccessibility, 24);
        sViewsWithIds.put(R.id.txtAccessibility, 25);
        sViewsWithIds.put(R.id.flEditAccessibilityNext, 26);
        sViewsWithIds.put(R.id.itemAccessibilityMoreIcon, 27);
        sViewsWithIds.put(R.id.rlEditPerfilFingerprint, 28);
        sViewsWithIds.put(R.id.txtLoginSettings, 29);
        sViewsWithIds.put(R.id.flEditFingerNext, 30);
        sViewsWithIds.put(R.id.itemNotificationsMoreIcon, 31);
        sViewsWithIds.put(R.id.rlEditPerfilSubscribe, 32);
        sViewsWithIds.put(R.id.txtSubscribeSettings, 33);
        sViewsWithIds.put(R.id.flEditSubscribeNext, 34);
        sViewsWithIds.put(R.id.itemNotificationsMoreIconSubscribe, 35);
        sViewsWithIds.put(R.id.rlSyncProfile, 36);
        sViewsWithIds.put(R.id.txtSyncProfile, 37);
        sViewsWithIds.put(R.id.ivGoSyncIcon, 38);
        sViewsWithIds.put(R.id.rlPublicContainer, 39);
        sViewsWithIds.put(R.id.txtVersionCode, 40);
        sViewsWithIds.put(R.id.rlCloseSession, 41);
        sViewsWithIds.put(R.id.lyCloseControls, 42);
        sViewsWithIds.put(R.id.txtLogout, 43);
        sViewsWithIds.put(R.id.icLogout, 44);
        sViewsWithIds.put(R.id.lyRevealSettings, 45);
    }
    /**
     * Root FrameLayout from slot 0; this class uses it only to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * The slot count of 46 must exceed the highest index cast in the constructor, which is 45. A
     * smaller count would make bindings[45] fall outside the array.
     */
    public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. The 0 tells
        // the base class that no observable fields are watched, which fits onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            );
        // Clears the tags on the seven icons that executeBindings resizes; the root's tag is
        // cleared just below.
        this.icEditAccessibility.setTag(null);
        this.icEditDarkMode.setTag(null);
        this.icEditFingerprint.setTag(null);
        this.icEditSubscribe.setTag(null);
        this.icLangs.setTag(null);
        this.icPrivacy.setTag(null);
        this.ivSyncProfile.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll has to come last, because
        // the first pass reads the icon fields assigned above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. Bit 0x2 alone is enough to recompute all
        // seven sizes, because executeBindings tests the mask 0x3.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule a binding pass instead of resizing here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from setSize, invalidateAll or the
            // initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 2 return false, so callers can tell that the variable does not belong to
        // this layout. A value of the wrong type for id 2 fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        // 2 is the id of the "size" variable
        if (2 == variableId) {
            setSize((com.caltemex.features.dashboard.activities.widgets.WidgetSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSize(@Nullable com.caltemex.features.dashboard.activities.widgets.WidgetSize Size) {
        // The value is stored before its dirty bit is set, so a pass that sees bit 0x1 reads the
        // new size. Null is accepted and later yields the small dimension.
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 and schedules a rebind; the resize itself happens later
        // in executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock the setters use. A setSize that arrives
        // during this pass therefore sets a fresh bit and leads to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the size once for the whole pass; a later change is handled by the next pass.
        com.caltemex.features.dashboard.activities.widgets.WidgetSize size = mSize;
        boolean bigMode = false;
        boolean mediumMode = false;
        // These zeros are only starting values; see the last block for why they never reach the
        // views.
        float accessibilityIconSize = 0;
        float darkModeIconSize = 0;
        float fingerprintIconSize = 0;
        float subscribeIconSize = 0;
        float langsIconSize = 0;
        float privacyIconSize = 0;
        float syncProfileIconSize = 0;

        // Bit 0x1 (size set) or bit 0x2 (invalidate all) starts the work. The higher bits are
        // local to this pass. A BIG size sets seven per-icon big bits, and any other size, null
        // included, sets seven per-icon small-or-medium bits.
        if ((dirtyFlags & 0x3L) != 0) {
            // read size == BIG
            bigMode = (size) == (com.caltemex.features.dashboard.activities.widgets.WidgetSize.BIG);
        if((dirtyFlags & 0x3L) != 0) {
            if(bigMode) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x10000000L;
            }
        }
        }

        // 0x10050550 is the OR of the seven small-or-medium bits, so this block runs only when the
        // size is not BIG. For example, MEDIUM makes mediumMode true and gives every icon
        // R.dimen.mediumWidget. Null, or any other value that is not BIG, gives every icon
        // R.dimen.smallWidget.
        if ((dirtyFlags & 0x10050550L) != 0) {

                // read size == MEDIUM
                mediumMode = (size) == (com.caltemex.features.dashboard.activities.widgets.WidgetSize.MEDIUM);
            // Each icon bit that is set also gains one flag of a pair: the higher flag for medium,
            // the lower for small.
            if ((dirtyFlags & 0x100L) != 0) {
                    dirtyFlags |= mediumMode ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x10L) != 0) {
                    dirtyFlags |= mediumMode ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                    dirtyFlags |= mediumMode ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x400L) != 0) {
                    dirtyFlags |= mediumMode ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                    dirtyFlags |= mediumMode ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                    dirtyFlags |= mediumMode ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x40L) != 0) {
                    dirtyFlags |= mediumMode ? 0x8000000L : 0x4000000L;
            }

            // Each icon reads the dimension through its own view's Resources; getDimension returns
            // the size in pixels as a float.
            if ((dirtyFlags & 0x100L) != 0) {
                Resources resources = icEditAccessibility.getResources();
                accessibilityIconSize = mediumMode ? resources.getDimension(R.dimen.mediumWidget) : resources.getDimension(R.dimen.smallWidget);
            }
            if ((dirtyFlags & 0x10L) != 0) {
                Resources resources = icEditDarkMode.getResources();
                darkModeIconSize = mediumMode ? resources.getDimension(R.dimen.mediumWidget) : resources.getDimension(R.dimen.smallWidget);
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                Resources resources = icEditFingerprint.getResources();
                fingerprintIconSize = mediumMode ? resources.getDimension(R.dimen.mediumWidget) : resources.getDimension(R.dimen.smallWidget);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                Resources resources = icLangs.getResources();
                langsIconSize = mediumMode ? resources.getDimension(R.dimen.mediumWidget) : resources.getDimension(R.dimen.smallWidget);
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                Resources resources = icPrivacy.getResources();
                privacyIconSize = mediumMode ? resources.getDimension(R.dimen.mediumWidget) : resources.getDimension(R.dimen.smallWidget);
            }
            if ((dirtyFlags & 0x10000000L) != 0) {
                Resources resources = ivSyncProfile.getResources();
                syncProfileIconSize = mediumMode ? resources.getDimension(R.dimen.mediumWidget) : resources.getDimension(R.dimen.smallWidget);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                subscribeIconSize = mediumMode ? icEditSubscribe.getResources().getDimension(R.dimen.mediumWidget) : icEditSubscribe.getResources().getDimension(R.dimen.smallWidget);
            }
        }

        // The big bits never fall inside the 0x10050550 mask. A BIG size therefore skips the block
        // above and takes R.dimen.bigWidget here for all seven icons.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bigMode) {
                        // read @dimen/bigWidget
                        darkModeIconSize = this.icEditDarkMode.getResources().getDimension(R.dimen.bigWidget);
                        subscribeIconSize = this.icEditSubscribe.getResources().getDimension(R.dimen.bigWidget);
                        accessibilityIconSize = this.icEditAccessibility.getResources().getDimension(R.dimen.bigWidget);
                        langsIconSize = this.icLangs.getResources().getDimension(R.dimen.bigWidget);
                        fingerprintIconSize = this.icEditFingerprint.getResources().getDimension(R.dimen.bigWidget);
                        privacyIconSize = this.icPrivacy.getResources().getDimension(R.dimen.bigWidget);
                        syncProfileIconSize = this.ivSyncProfile.getResources().getDimension(R.dimen.bigWidget);
                }
        }
        // Whenever this mask passes, one of the branches above has assigned all seven sizes, so
        // the zero defaults are never written. Width and height receive the same value, which
        // keeps each icon square.
        if ((dirtyFlags & 0x3L) != 0) {

            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icEditAccessibility, accessibilityIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icEditAccessibility, accessibilityIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icEditDarkMode, darkModeIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icEditDarkMode, darkModeIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icEditFingerprint, fingerprintIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icEditFingerprint, fingerprintIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icEditSubscribe, subscribeIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icEditSubscribe, subscribeIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icLangs, langsIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icLangs, langsIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icPrivacy, privacyIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icPrivacy, privacyIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.ivSyncProfile, syncProfileIconSize);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.ivSyncProfile, syncProfileIconSize);
        }
    }

    /**
     * No observable fields are registered, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2. Every
     * method that reads or writes it does so inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
