/*
 * Declares the typed binding for the sym_fragment_event_speakers layout, exposing its no-data
 * LinearLayout and its RecyclerView as final fields set once by the constructor. All the static
 * inflate overloads reach ViewDataBinding.inflateInternal with that layout id, and the shorter
 * ones fill in DataBindingUtil's default component. The bind methods attach to a view that was
 * already inflated from the same layout.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dynsymposium.R;

public abstract class SymFragmentEventSpeakersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoDataSpeakers;

  @NonNull
  public final RecyclerView rvSpeakersItems;

  /**
   * Subclasses supply views they have already found in the inflated tree; _localFieldCount is how
   * many observable fields the subclass tracks.
   */
  protected SymFragmentEventSpeakersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoDataSpeakers, RecyclerView rvSpeakersItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoDataSpeakers = llNoDataSpeakers;
    this.rvSpeakersItems = rvSpeakersItems;
  }

  @NonNull
  public static SymFragmentEventSpeakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventSpeakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SymFragmentEventSpeakersBinding>inflateInternal(inflater, R.layout.sym_fragment_event_speakers, root, attachToRoot, component);
  }

  @NonNull
  public static SymFragmentEventSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymFragmentEventSpeakersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated without being attached and
    // gets no layout params from a parent.
    return ViewDataBinding.<SymFragmentEventSpeakersBinding>inflateInternal(inflater, R.layout.sym_fragment_event_speakers, null, false, component);
  }

  public static SymFragmentEventSpeakersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymFragmentEventSpeakersBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // sym_fragment_event_speakers.
    return (SymFragmentEventSpeakersBinding)bind(component, view, R.layout.sym_fragment_event_speakers);
  }
}
