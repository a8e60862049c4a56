/*
 * Declares the view references of the unique-answer challenge layout, including a text input and
 * its container, together with static factories for obtaining a binding of that layout. A subclass
 * such as FragmentChallengeUniqueAnswerBindingImpl finds the thirteen views and passes them to the
 * protected constructor, which keeps each one in a final field. inflate creates a new tree from
 * R.layout.fragment_challenge_unique_answer, and bind attaches to a tree that already exists.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.caltemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

public abstract class FragmentChallengeUniqueAnswerBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.ImageView challengeAnswerPicture;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout challengeLayout;
    @NonNull
    public final android.widget.Button challengeTakePart;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clChallengeQuestionPicture;
    @NonNull
    public final androidx.cardview.widget.CardView cvTxtAnswerSended;
    @NonNull
    public final android.widget.FrameLayout flBtonChallenge;
    /**
     * Receives bindings[0] in FragmentChallengeUniqueAnswerBindingImpl, the one slot not named in
     * its id table.
     */
    @NonNull
    public final android.widget.RelativeLayout formListContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar tbToolbar;
    @NonNull
    public final android.widget.TextView tvChallengeUniqueQuestion;
    @NonNull
    public final android.widget.TextView txtAnswerSended;
    /**
     * Typed as net.cyritro.libuniversiacore.FixedTextInputEditText, so that library has to be on
     * the compile classpath for this class to build.
     */
    @NonNull
    public final net.cyritro.libuniversiacore.FixedTextInputEditText txtChallengeAnswer;
    @NonNull
    public final android.widget.FrameLayout txtInputUserParent;

    /**
     * Subclasses must pass views in this alphabetical order. Two FrameLayout parameters
     * (flBtonChallenge and txtInputUserParent) and two TextView parameters share types, so
     * swapping them compiles but binds the wrong views.
     */
    protected FragmentChallengeUniqueAnswerBinding(Object _bindingComponent, View _root
        , int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView challengeAnswerPicture
        , com.google.android.material.textfield.TextInputLayout challengeLayout
        , android.widget.Button challengeTakePart
        , androidx.constraintlayout.widget.ConstraintLayout clChallengeQuestionPicture
        , androidx.cardview.widget.CardView cvTxtAnswerSended
        , android.widget.FrameLayout flBtonChallenge
        , android.widget.RelativeLayout formListContainer
        , androidx.appcompat.widget.Toolbar tbToolbar
        , android.widget.TextView tvChallengeUniqueQuestion
        , android.widget.TextView txtAnswerSended
        , net.cyritro.libuniversiacore.FixedTextInputEditText txtChallengeAnswer
        , android.widget.FrameLayout txtInputUserParent
    ) {
        // The superclass is initialised before any view field is assigned, and each final field is
        // set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.challengeAnswerPicture = challengeAnswerPicture;
        this.challengeLayout = challengeLayout;
        this.challengeTakePart = challengeTakePart;
        this.clChallengeQuestionPicture = clChallengeQuestionPicture;
        this.cvTxtAnswerSended = cvTxtAnswerSended;
        this.flBtonChallenge = flBtonChallenge;
        this.formListContainer = formListContainer;
        this.tbToolbar = tbToolbar;
        this.tvChallengeUniqueQuestion = tvChallengeUniqueQuestion;
        this.txtAnswerSended = txtAnswerSended;
        this.txtChallengeAnswer = txtChallengeAnswer;
        this.txtInputUserParent = txtInputUserParent;
    }

    @NonNull
    public static FragmentChallengeUniqueAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component. With attachToRoot true the tree joins root;
        // otherwise root only shapes layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChallengeUniqueAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns its binding, typed by the explicit
        // type argument.
        return androidx.databinding.ViewDataBinding.<FragmentChallengeUniqueAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_unique_answer, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentChallengeUniqueAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChallengeUniqueAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root view to a
        // container itself.
        return androidx.databinding.ViewDataBinding.<FragmentChallengeUniqueAnswerBinding>inflateInternal(inflater, R.layout.fragment_challenge_unique_answer, null, false, component);
    }
    public static FragmentChallengeUniqueAnswerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChallengeUniqueAnswerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the superclass bind returns a general binding type. The view
        // passed should be this layout's root.
        return (FragmentChallengeUniqueAnswerBinding)bind(component, view, R.layout.fragment_challenge_unique_answer);
    }
}
