/*
 * Lets the data binding library turn an inflated layout into its generated binding class for the
 * eight layouts of this module. layoutIds translates an R.layout id into a local number from 1 to
 * 8. getDataBinder switches on that number and checks the root view's tag before constructing the
 * binding. The two nested lookup tables answer the reverse questions: which layout a tag names,
 * and which property name a BR id stands for. Layouts from other modules fall through to null.
 */
package net.cyritro.dyndirectory;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cyritro.dyndirectory.databinding.DirActivityDirectoryBindingImpl;
import net.cyritro.dyndirectory.databinding.DirActivityDirectoryContactDetailBindingImpl;
import net.cyritro.dyndirectory.databinding.DirActivityDirectoryWebviewContentBindingImpl;
import net.cyritro.dyndirectory.databinding.DirFragmentDirectoryWebviewBindingImpl;
import net.cyritro.dyndirectory.databinding.DirItemDirectoryListContactBindingImpl;
import net.cyritro.dyndirectory.databinding.DirItemDirectoryListFiliationBindingImpl;
import net.cyritro.dyndirectory.databinding.DirItemDirectoryListFiliationItemBindingImpl;
import net.cyritro.dyndirectory.databinding.DirItemListProgressLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * the layout is not one of this module's.
   */
  private static final int LAYOUT_DIRACTIVITYDIRECTORY = 1;

  private static final int LAYOUT_DIRACTIVITYDIRECTORYCONTACTDETAIL = 2;

  private static final int LAYOUT_DIRACTIVITYDIRECTORYWEBVIEWCONTENT = 3;

  private static final int LAYOUT_DIRFRAGMENTDIRECTORYWEBVIEW = 4;

  private static final int LAYOUT_DIRITEMDIRECTORYLISTCONTACT = 5;

  private static final int LAYOUT_DIRITEMDIRECTORYLISTFILIATION = 6;

  private static final int LAYOUT_DIRITEMDIRECTORYLISTFILIATIONITEM = 7;

  private static final int LAYOUT_DIRITEMLISTPROGRESSLAYOUT = 8;

  /**
   * Filled once in the static block; the capacity matches the eight entries.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.dir_activity_directory, LAYOUT_DIRACTIVITYDIRECTORY);
    layoutIds.put(R.layout.dir_activity_directory_contact_detail, LAYOUT_DIRACTIVITYDIRECTORYCONTACTDETAIL);
    layoutIds.put(R.layout.dir_activity_directory_webview_content, LAYOUT_DIRACTIVITYDIRECTORYWEBVIEWCONTENT);
    layoutIds.put(R.layout.dir_fragment_directory_webview, LAYOUT_DIRFRAGMENTDIRECTORYWEBVIEW);
    layoutIds.put(R.layout.dir_item_directory_list_contact, LAYOUT_DIRITEMDIRECTORYLISTCONTACT);
    layoutIds.put(R.layout.dir_item_directory_list_filiation, LAYOUT_DIRITEMDIRECTORYLISTFILIATION);
    layoutIds.put(R.layout.dir_item_directory_list_filiation_item, LAYOUT_DIRITEMDIRECTORYLISTFILIATIONITEM);
    layoutIds.put(R.layout.dir_item_list_progress_layout, LAYOUT_DIRITEMLISTPROGRESSLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dir_activity_directory maps to 1, the root tag must then be
    // "layout/dir_activity_directory_0", and a DirActivityDirectoryBindingImpl is returned; an id
    // not in the table gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout of this module whose root has no tag cannot be matched, so the call fails at once
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIRACTIVITYDIRECTORY: {
          // A tag naming a different layout means the view was not inflated from the expected
          // file, and an IllegalArgumentException reports the tag received.
          if ("layout/dir_activity_directory_0".equals(tag)) {
            return new DirActivityDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_activity_directory is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRACTIVITYDIRECTORYCONTACTDETAIL: {
          if ("layout/dir_activity_directory_contact_detail_0".equals(tag)) {
            return new DirActivityDirectoryContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_activity_directory_contact_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRACTIVITYDIRECTORYWEBVIEWCONTENT: {
          if ("layout/dir_activity_directory_webview_content_0".equals(tag)) {
            return new DirActivityDirectoryWebviewContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_activity_directory_webview_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRFRAGMENTDIRECTORYWEBVIEW: {
          if ("layout/dir_fragment_directory_webview_0".equals(tag)) {
            return new DirFragmentDirectoryWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_fragment_directory_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRITEMDIRECTORYLISTCONTACT: {
          if ("layout/dir_item_directory_list_contact_0".equals(tag)) {
            return new DirItemDirectoryListContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_item_directory_list_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRITEMDIRECTORYLISTFILIATION: {
          if ("layout/dir_item_directory_list_filiation_0".equals(tag)) {
            return new DirItemDirectoryListFiliationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_item_directory_list_filiation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRITEMDIRECTORYLISTFILIATIONITEM: {
          if ("layout/dir_item_directory_list_filiation_item_0".equals(tag)) {
            return new DirItemDirectoryListFiliationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_item_directory_list_filiation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRITEMLISTPROGRESSLAYOUT: {
          if ("layout/dir_item_list_progress_layout_0".equals(tag)) {
            return new DirItemListProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dir_item_list_progress_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The multi-view variant returns null for a null or empty array; otherwise it only checks that
    // the first view is tagged when the layout belongs to this module, and every path that does
    // not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from a root tag to its layout id; a null or unknown tag yields 0, the same
    // not-found value used by layoutIds.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id absent from InnerBrLookup, since SparseArray.get returns null for a
    // missing key; 0 maps to "_all" and 8192000 to "darkMode", the same values as BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper has no dependent mappers, so an empty list is returned.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Each table sits in its own nested holder class, so it is built when first used rather than
   * when the mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(8192000, "darkMode");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Keys are the same tag strings that getDataBinder compares against, so the two tables must
      // change together when a layout is added.
      sKeys.put("layout/dir_activity_directory_0", R.layout.dir_activity_directory);
      sKeys.put("layout/dir_activity_directory_contact_detail_0", R.layout.dir_activity_directory_contact_detail);
      sKeys.put("layout/dir_activity_directory_webview_content_0", R.layout.dir_activity_directory_webview_content);
      sKeys.put("layout/dir_fragment_directory_webview_0", R.layout.dir_fragment_directory_webview);
      sKeys.put("layout/dir_item_directory_list_contact_0", R.layout.dir_item_directory_list_contact);
      sKeys.put("layout/dir_item_directory_list_filiation_0", R.layout.dir_item_directory_list_filiation);
      sKeys.put("layout/dir_item_directory_list_filiation_item_0", R.layout.dir_item_directory_list_filiation_item);
      sKeys.put("layout/dir_item_list_progress_layout_0", R.layout.dir_item_list_progress_layout);
    }
  }
}
