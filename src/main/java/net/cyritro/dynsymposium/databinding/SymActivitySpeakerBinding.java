/*
 * Declares the speaker screen's views: an image, a toolbar and text views for name, location and
 * curriculum. It also provides static factories that inflate layout sym_activity_speaker or bind a
 * view already inflated from it. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the one that takes it. That overload calls
 * inflateInternal or the inherited bind and casts the result. The protected constructor, called by
 * SymActivitySpeakerBindingImpl, sets every field once.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SymActivitySpeakerBinding extends ViewDataBinding {
  public final ImageView ivSpeaker;

  public final Toolbar tbSpeakerToolbar;

  public final TextView tvSpeakerCurriculum;

  public final TextView tvSpeakerLocation;

  public final TextView tvSpeakerName;

  /**
   * Three TextView parameters share a type, so their order must match exactly.
   * SymActivitySpeakerBindingImpl supplies slots 5, 4 and 3 for curriculum, location and name.
   */
  protected SymActivitySpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSpeaker, Toolbar tbSpeakerToolbar, TextView tvSpeakerCurriculum,
      TextView tvSpeakerLocation, TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSpeaker = ivSpeaker;
    this.tbSpeakerToolbar = tbSpeakerToolbar;
    this.tvSpeakerCurriculum = tvSpeakerCurriculum;
    this.tvSpeakerLocation = tvSpeakerLocation;
    this.tvSpeakerName = tvSpeakerName;
  }

  /**
   * When attachToParent is false, parent only supplies layout params and the caller must add the
   * root view itself.
   */
  public static SymActivitySpeakerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent().You can create your own instance of databinding
   */
  @Deprecated
  public static SymActivitySpeakerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (SymActivitySpeakerBinding)ViewDataBinding.<SymActivitySpeakerBinding>inflateInternal(inflater, net.cyritro.dynsymposium.R.layout.sym_activity_speaker, parent, attachToParent, bindingComponent);
  }

  public static SymActivitySpeakerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent().You can create your own instance of databinding
   */
  @Deprecated
  public static SymActivitySpeakerBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent means no layout params are generated for the root.
    return (SymActivitySpeakerBinding)ViewDataBinding.<SymActivitySpeakerBinding>inflateInternal(inflater, net.cyritro.dynsymposium.R.layout.sym_activity_speaker, null, false, bindingComponent);
  }

  public static SymActivitySpeakerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use databinding.getDefaultComponent().You can create your own instance of databinding
   */
  @Deprecated
  public static SymActivitySpeakerBinding bind(View view,
      Object bindingComponent) {
    // Looks up the binding for the given view by layout id and casts it to this type.
    return (SymActivitySpeakerBinding)bind(bindingComponent, view, net.cyritro.dynsymposium.R.layout.sym_activity_speaker);
  }
}
