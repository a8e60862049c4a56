/*
 * Declares the view references of the photo-answer challenge layout, along with the static
 * factories that produce a binding for it. Each field is a final, non-null view handed to the
 * protected constructor. A subclass such as FragmentChallengePhotoAnswerBindingImpl calls that
 * constructor after locating the views. The inflate overloads build a new view tree from
 * R.layout.fragment_challenge_photo_answer, while bind wraps views that already exist. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent(). Callers keep the
 * returned binding and reach views through its fields instead of looking them up by id.
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentChallengePhotoAnswerBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.ImageView btnOpenCamera;
    @NonNull
    public final android.widget.ImageView btnOpenGallery;
    @NonNull
    public final android.widget.ImageView challengeAnswerPicture;
    @NonNull
    public final android.widget.ImageView challengePicture;
    @NonNull
    public final android.widget.Button challengeTakePart;
    @NonNull
    public final android.widget.ProgressBar circularProgress;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clChallengeQuestionPicture;
    @NonNull
    public final android.widget.FrameLayout flBtonChallenge;
    @NonNull
    public final android.widget.RelativeLayout fmPreviewSelectedImage;
    /**
     * In FragmentChallengePhotoAnswerBindingImpl this field receives bindings[0], the one slot not
     * listed in its id table. Every other field comes from a numbered id slot.
     */
    @NonNull
    public final android.widget.RelativeLayout formListContainer;
    @NonNull
    public final android.widget.ImageView imgRemove;
    @NonNull
    public final android.widget.RelativeLayout pannelProgressBar;
    @NonNull
    public final android.widget.RelativeLayout progressItems;
    @NonNull
    public final android.widget.RelativeLayout rlChallengePicture;
    @NonNull
    public final androidx.appcompat.widget.Toolbar tbToolbar;
    @NonNull
    public final android.widget.TextView tvAlertPhotoSize;
    @NonNull
    public final android.widget.TextView tvChallengePhotoQuestion;
    @NonNull
    public final android.widget.TextView tvProgressMessage;
    @NonNull
    public final android.widget.TextView tvProgressValue;

    /**
     * Parameters after _localFieldCount run in alphabetical field order, and subclasses must match
     * it argument by argument. Swapping two ImageView arguments would still compile but bind the
     * wrong views. _localFieldCount is the number of observed fields the superclass tracks, and
     * FragmentChallengePhotoAnswerBindingImpl passes 0.
     */
    protected FragmentChallengePhotoAnswerBinding(Object _bindingComponent, View _root
        , int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView btnOpenCamera, android.widget.ImageView btnOpenGallery
        , android.widget.ImageView challengeAnswerPicture, android.widget.ImageView challengePicture
        , android.widget.Button challengeTakePart, android.widget.ProgressBar circularProgress
        , androidx.constraintlayout.widget.ConstraintLayout clChallengeQuestionPicture
        , android.widget.FrameLayout flBtonChallenge
        , android.widget.RelativeLayout fmPreviewSelectedImage
        , android.widget.RelativeLayout formListContainer, android.widget.ImageView imgRemove
        , android.widget.RelativeLayout pannelProgressBar
        , android.widget.RelativeLayout progressItems
        , android.widget.RelativeLayout rlChallengePicture
        , androidx.appcompat.widget.Toolbar tbToolbar
        , android.widget.TextView tvAlertPhotoSize
        , android.widget.TextView tvChallengePhotoQuestion
        , android.widget.TextView tvProgressMessage
        , android.widget.TextView tvProgressValue
    ) {
        // The superclass is set up first, then each final field is assigned exactly once from its
        // matching argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnOpenCamera = btnOpenCamera;
        this.btnOpenGallery = btnOpenGallery;
        this.challengeAnswerPicture = challengeAnswerPicture;
        this.challengePicture = challengePicture;
        this.challengeTakePart = challengeTakePart;
        this.circularProgress = circularProgress;
        this.clChallengeQuestionPicture = clChallengeQuestionPicture;
        this.flBtonChallenge = flBtonChallenge;
        this.fmPreviewSelectedImage = fmPreviewSelectedImage;
        this.formListContainer = formListContainer;
        this.imgRemove = imgRemove;
        this.pannelProgressBar = pannelProgressBar;
        this.progressItems = progressItems;
        this.rlChallengePicture = rlChallengePicture;
        this.tbToolbar = tbToolbar;
        this.tvAlertPhotoSize = tvAlertPhotoSize;
        this.tvChallengePhotoQuestion = tvChallengePhotoQuestion;
        this.tvProgressMessage = tvProgressMessage;
        this.tvProgressValue = tvProgressValue;
    }

    /**
     * Uses the default binding component. With attachToRoot true the new tree is added to root;
     * otherwise root only supplies layout parameters for the tree's top view.
     */
    @NonNull
    public static FragmentChallengePhotoAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChallengePhotoAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this fixed layout id and returns its binding, typed by the
        // explicit type argument.
        return androidx.databinding.ViewDataBinding.<FragmentChallengePhotoAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_photo_answer, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentChallengePhotoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the new tree is not attached to anything and the caller
        // must add its root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChallengePhotoAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentChallengePhotoAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_photo_answer, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of creating a new tree, so the view
     * passed in should be that layout's root.
     */
    public static FragmentChallengePhotoAnswerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChallengePhotoAnswerBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind is declared with a general binding type, so its result is cast to
        // this class.
        return (FragmentChallengePhotoAnswerBinding)bind(component, view, R.layout.fragment_challenge_photo_answer);
    }
}
