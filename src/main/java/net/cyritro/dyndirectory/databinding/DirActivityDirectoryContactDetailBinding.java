/*
 * Abstract binding for the dir_activity_directory_contact_detail layout. It holds the toolbar,
 * photo, contact name, the e-mail and phone rows with their arrow icons, and the filiation list.
 * The short inflate and bind factories pass DataBindingUtil's default component to the longer
 * overloads. Those hand the layout id to ViewDataBinding, which creates the concrete binding and
 * fills these fields once through the constructor.
 */
package net.cyritro.dyndirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dyndirectory.R;

public abstract class DirActivityDirectoryContactDetailBinding extends ViewDataBinding {
  /**
   * All eight view fields are final and non-null, so the layout must keep every matching id.
   */
  @NonNull
  public final ImageView ivArrowEmails;

  @NonNull
  public final ImageView ivArrowPhones;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llEmails;

  @NonNull
  public final LinearLayout llPhones;

  @NonNull
  public final RecyclerView rvFiliationList;

  @NonNull
  public final Toolbar tbDirContact;

  @NonNull
  public final TextView tvContactName;

  /**
   * Views arrive in the alphabetical order of the fields. The concrete binding has to pass them in
   * exactly this sequence.
   */
  protected DirActivityDirectoryContactDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrowEmails, ImageView ivArrowPhones, ImageView ivPhoto,
      LinearLayout llEmails, LinearLayout llPhones, RecyclerView rvFiliationList,
      Toolbar tbDirContact, TextView tvContactName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowEmails = ivArrowEmails;
    this.ivArrowPhones = ivArrowPhones;
    this.ivPhoto = ivPhoto;
    this.llEmails = llEmails;
    this.llPhones = llPhones;
    this.rvFiliationList = rvFiliationList;
    this.tbDirContact = tbDirContact;
    this.tvContactName = tvContactName;
  }

  /**
   * With attachToRoot false, root only supplies the layout parameters and the caller adds the
   * view.
   */
  @NonNull
  public static DirActivityDirectoryContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirActivityDirectoryContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DirActivityDirectoryContactDetailBinding>inflateInternal(inflater, R.layout.dir_activity_directory_contact_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static DirActivityDirectoryContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirActivityDirectoryContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DirActivityDirectoryContactDetailBinding>inflateInternal(inflater, R.layout.dir_activity_directory_contact_detail, null, false, component);
  }

  /**
   * The view must come from dir_activity_directory_contact_detail, because the cast below assumes
   * the binding for that layout.
   */
  public static DirActivityDirectoryContactDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirActivityDirectoryContactDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (DirActivityDirectoryContactDetailBinding)bind(component, view, R.layout.dir_activity_directory_contact_detail);
  }
}
