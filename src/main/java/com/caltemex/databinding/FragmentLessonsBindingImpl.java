/*
 * Implements the lessons binding: it locates the layout's views once, then keeps the two full-text
 * views square at a size chosen from the WidgetSize value. setSize and invalidateAll set bits in
 * mDirtyFlags under a lock and request a rebind. When the library later runs executeBindings, it
 * takes and clears those bits, tests whether size is BIG or MEDIUM, and loads the matching
 * dimension. It then applies that dimension as both width and height of flFullTextNext and
 * itemFullTextIcon. No observable fields are watched, so only setSize, setVariable or
 * invalidateAll create work.
 */
package com.caltemex.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.global.models.BindingViewUtils;

public class FragmentLessonsBindingImpl extends FragmentLessonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lessonsAppBar, 3);
        sViewsWithIds.put(R.id.lessonsCollapsingToolbar, 4);
        sViewsWithIds.put(R.id.lessonsImgHeader, 5);
        sViewsWithIds.put(R.id.imgCurvedLessons, 6);
        sViewsWithIds.put(R.id.lessonsToolbar, 7);
        sViewsWithIds.put(R.id.nestedScroolViewLessons, 8);
        sViewsWithIds.put(R.id.frameWidgets, 9);
        sViewsWithIds.put(R.id.llViewPagerWidgets, 10);
        sViewsWithIds.put(R.id.rlPagerViewModeChange, 11);
        sViewsWithIds.put(R.id.ivCarouselGrid, 12);
        sViewsWithIds.put(R.id.rvGridLessons, 13);
        sViewsWithIds.put(R.id.widgetsViewpager, 14);
        sViewsWithIds.put(R.id.viewPagerCountDots, 15);
        sViewsWithIds.put(R.id.itemLessonsFullText, 16);
        sViewsWithIds.put(R.id.testView, 17);
        sViewsWithIds.put(R.id.itemTitle, 18);
        sViewsWithIds.put(R.id.itemInfoDesc, 19);
        sViewsWithIds.put(R.id.itemFullTextMoreIcon, 20);
        sViewsWithIds.put(R.id.rlNotFoundWidgetLayout, 21);
        sViewsWithIds.put(R.id.rlLoaderWidget, 22);
        sViewsWithIds.put(R.id.mySubjectsGlobal, 23);
        sViewsWithIds.put(R.id.txtSubjecsAcademicTitle, 24);
        sViewsWithIds.put(R.id.rvLessonsSubjects, 25);
        sViewsWithIds.put(R.id.llSubjects, 26);
        sViewsWithIds.put(R.id.ivArrowSub, 27);
        sViewsWithIds.put(R.id.subjectsTitle, 28);
        sViewsWithIds.put(R.id.separatorSubjects, 29);
        sViewsWithIds.put(R.id.llSubjectsTeacher, 30);
        sViewsWithIds.put(R.id.ivArrowTeacher, 31);
        sViewsWithIds.put(R.id.subjectsTeacherTitle, 32);
        sViewsWithIds.put(R.id.separatorSubTeacher, 33);
        sViewsWithIds.put(R.id.rlNotFoundLayout, 34);
    }

    /**
     * Walks root once with mapBindings; the array size 35 covers the highest position, 34, and the
     * filled array goes to the private constructor.
     */
    public FragmentLessonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentLessonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array entry is cast to the type of the matching base-class parameter, so a position
        // holding a different view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (com.caltemex.utils.views.NotFoundRelativeLayout) bindings[34]
            , (com.caltemex.utils.views.NotFoundWidgetRelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[15]
            , (net.cyritro.libuniversiacore.WrapContentViewPager) bindings[14]
            );
        // Clears the tags that were used to find these three views. setRootTag then links root to
        // this binding, so DataBindingUtil.getBinding on that view returns this instance.
        this.flFullTextNext.setTag(null);
        this.itemFullTextIcon.setTag(null);
        this.lessonsFragment.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass applies a size even if setSize is never
        // called, giving smallWidget for the null size.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2; because 0x2 falls inside the 0x3
                // mask in executeBindings, a full pass recomputes both sizes.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the one setSize reports through notifyPropertyChanged. A value of another type
        // under this id fails the cast, and every other id returns false with nothing changed.
        if (2 == variableId) {
            setSize((com.caltemex.features.dashboard.activities.widgets.WidgetSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSize(@Nullable com.caltemex.features.dashboard.activities.widgets.WidgetSize Size) {
        // Stores the value before flagging 0x1, so the pass that follows reads the new size.
        // Observers are told through id 2, then the rebind is scheduled.
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing reaches this method to dirty the
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setSize during the pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Two results are kept because each view reads resources through its own Resources: the
        // first feeds itemFullTextIcon and the one ending in 1 feeds flFullTextNext.
        float androidxDatabindingExpressionDpWidgetBigMediumSmall = 0;
        float androidxDatabindingExpressionDpWidgetBigMediumSmall1 = 0;
        boolean androidxDatabindingExpressionSizeBIG = false;
        com.caltemex.features.dashboard.activities.widgets.WidgetSize size = mSize;
        boolean androidxDatabindingExpressionSizeMEDIUM = false;

        // Bit 0x1 from setSize or 0x2 from invalidateAll means the size must be re-evaluated; a
        // null size leaves the BIG test false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (size != null) {
                    // read size == BIG
                    androidxDatabindingExpressionSizeBIG = (size) == (com.caltemex.features.dashboard.activities.widgets.WidgetSize.BIG);
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Records the branch in local bits: 0x8 and 0x80 for BIG, otherwise 0x4 for
                // itemFullTextIcon and 0x40 for flFullTextNext.
                if(androidxDatabindingExpressionSizeBIG) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Reached only when BIG was false, so MEDIUM is tested only for non-BIG sizes; a null size
        // leaves it false.
        if (((dirtyFlags & 0x44L) != 0)) {
                if (size != null) {
                    // read size == MEDIUM
                    androidxDatabindingExpressionSizeMEDIUM = (size) == (com.caltemex.features.dashboard.activities.widgets.WidgetSize.MEDIUM);
                }
            if((dirtyFlags & 0x4L) != 0) {
                if(androidxDatabindingExpressionSizeMEDIUM) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x40L) != 0) {
                if(androidxDatabindingExpressionSizeMEDIUM) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // Example: for MEDIUM, BIG is false, so 0x4 and 0x40 are set and both values become
            // the mediumWidget dimension; for any other non-BIG size, or null, both become
            // smallWidget. getDimension returns pixels already scaled for the screen.
            if ((dirtyFlags & 0x4L) != 0) {
                Resources resources = itemFullTextIcon.getResources();
                // read size == MEDIUM ? @dimen/mediumWidget : @dimen/smallWidget
                androidxDatabindingExpressionDpWidgetBigMediumSmall = androidxDatabindingExpressionSizeMEDIUM ? resources.getDimension(R.dimen.mediumWidget) : resources.getDimension(R.dimen.smallWidget);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                // read size == MEDIUM ? @dimen/mediumWidget : @dimen/smallWidget
                androidxDatabindingExpressionDpWidgetBigMediumSmall1 = androidxDatabindingExpressionSizeMEDIUM ? flFullTextNext.getResources().getDimension(R.dimen.mediumWidget) : flFullTextNext.getResources().getDimension(R.dimen.smallWidget);
            }
        }
        // For BIG the block above was skipped, so bigWidget is loaded here; otherwise the values
        // from that block are kept. Width and height get the same value, which keeps both views
        // square.
        if ((dirtyFlags & 0x3L) != 0) {
                // read size == BIG ? @dimen/bigWidget : (size == MEDIUM ? @dimen/mediumWidget : @dimen/smallWidget)
                if (androidxDatabindingExpressionSizeBIG) {
                        androidxDatabindingExpressionDpWidgetBigMediumSmall = itemFullTextIcon.getResources().getDimension(R.dimen.bigWidget);
                }
                if (androidxDatabindingExpressionSizeBIG) {
                        androidxDatabindingExpressionDpWidgetBigMediumSmall1 = flFullTextNext.getResources().getDimension(R.dimen.bigWidget);
                }
            BindingViewUtils.setLayoutWidth(this.flFullTextNext, androidxDatabindingExpressionDpWidgetBigMediumSmall1);
            BindingViewUtils.setLayoutHeight(this.flFullTextNext, androidxDatabindingExpressionDpWidgetBigMediumSmall1);
            BindingViewUtils.setLayoutWidth(this.itemFullTextIcon, androidxDatabindingExpressionDpWidgetBigMediumSmall);
            BindingViewUtils.setLayoutHeight(this.itemFullTextIcon, androidxDatabindingExpressionDpWidgetBigMediumSmall);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
