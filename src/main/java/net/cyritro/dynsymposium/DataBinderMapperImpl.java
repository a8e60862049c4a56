/*
 * Resolves Android data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a small local index through layoutIndex. getDataBinder switches on that
 * index, checks that the inflated root view's tag names the same layout, and constructs the
 * matching binding class. getLayoutId runs the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a bindable variable id into its name. Three tables describe the same
 * 25 layouts and must be edited together: layoutIndex, the switch cases with their tag literals,
 * and InnerLayoutIdLookup.
 */
package net.cyritro.dynsymposium;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cyritro.dynsymposium.databinding.SymActivityAttendanceBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivityBaseWebviewBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivityEventDetailsBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivityEventsBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivityProgrammeBindingImpl;
import net.cyritro.dynsymposium.databinding.SymActivitySpeakerBindingImpl;
import net.cyritro.dynsymposium.databinding.SymAttendanceListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymAttendeeListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymDateListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymEventListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFilterListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendanceEventBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendanceRegistrationBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendancesListBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentEventAttendeesBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentEventIntroductionBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentEventProgrammeBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentEventSpeakersBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentEventsListBindingImpl;
import net.cyritro.dynsymposium.databinding.SymFragmentFiltersBindingImpl;
import net.cyritro.dynsymposium.databinding.SymInfoNotFoundLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymItemListProgressLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymProgrammeListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymSpeakerListItemLayoutBindingImpl;
import net.cyritro.dynsymposium.databinding.SymSponsorListItemLayoutBindingImpl;

/**
 * Answers the framework's lookups for this module alone; it contributes no dependent mappers, so
 * every answer comes from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a local index from 1 through 25. Index 0 is reserved as the not-found
   * value because SparseIntArray.get returns 0 for an absent key, so no layout may be given index
   * 0.
   */
  private static final SparseIntArray layoutIndex = new SparseIntArray(25);

  static {
    // Each number here is a case label in getDataBinder. A new layout needs the next free index, a
    // case with its tag check, and a tag entry in InnerLayoutIdLookup, or it falls through to
    // null.
    layoutIndex.put(R.layout.sym_activity_attendance, 1);
    layoutIndex.put(R.layout.sym_activity_base_webview, 2);
    layoutIndex.put(R.layout.sym_activity_event_details, 3);
    layoutIndex.put(R.layout.sym_activity_events, 4);
    layoutIndex.put(R.layout.sym_activity_programme, 5);
    layoutIndex.put(R.layout.sym_activity_speaker, 6);
    layoutIndex.put(R.layout.sym_attendance_list_item_layout, 7);
    layoutIndex.put(R.layout.sym_attendee_list_item_layout, 8);
    layoutIndex.put(R.layout.sym_date_list_item_layout, 9);
    layoutIndex.put(R.layout.sym_event_list_item_layout, 10);
    layoutIndex.put(R.layout.sym_filter_list_item_layout, 11);
    layoutIndex.put(R.layout.sym_fragment_attendance_event, 12);
    layoutIndex.put(R.layout.sym_fragment_attendance_registration, 13);
    layoutIndex.put(R.layout.sym_fragment_attendances_list, 14);
    layoutIndex.put(R.layout.sym_fragment_event_attendees, 15);
    layoutIndex.put(R.layout.sym_fragment_event_introduction, 16);
    layoutIndex.put(R.layout.sym_fragment_event_programme, 17);
    layoutIndex.put(R.layout.sym_fragment_event_speakers, 18);
    layoutIndex.put(R.layout.sym_fragment_events_list, 19);
    layoutIndex.put(R.layout.sym_fragment_filters, 20);
    layoutIndex.put(R.layout.sym_info_not_found_layout, 21);
    layoutIndex.put(R.layout.sym_item_list_progress_layout, 22);
    layoutIndex.put(R.layout.sym_programme_list_item_layout, 23);
    layoutIndex.put(R.layout.sym_speaker_list_item_layout, 24);
    layoutIndex.put(R.layout.sym_sponsor_list_item_layout, 25);
  }

  /**
   * Builds the binding for a single root view. The tag is read only after the layout is known, so
   * a layout id from elsewhere returns null even for an untagged view. A known layout with no tag
   * or the wrong tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the id of sym_activity_events yields 4 and reaches case 4, while an id not in
    // the table yields 0 and skips straight to the final return.
    int localizedLayoutId = layoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is how the inflated view names the layout it came from; without it the layout
      // cannot be confirmed, so this fails with a RuntimeException before any case runs.
      if(tag == null) throw new RuntimeException("view must have a tag");
      switch(localizedLayoutId) {
        case  1: {
          // Comparing with the literal on the left means a tag of any other type, such as an
          // Integer, simply fails equals and leads to the IllegalArgumentException below rather
          // than a cast error. The _0 suffix is part of the exact string, so
          // layout/sym_activity_attendance_1 does not match.
          if ("layout/sym_activity_attendance_0".equals(tag)) {
            return new SymActivityAttendanceBindingImpl(component, view);
          }
          // A known layout id paired with another layout's tag ends here with the received tag in
          // the message, for example the id of sym_activity_attendance with the tag
          // layout/sym_activity_events_0.
          throw new IllegalArgumentException("The tag for sym_activity_attendance is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/sym_activity_base_webview_0".equals(tag)) {
            return new SymActivityBaseWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_base_webview is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/sym_activity_event_details_0".equals(tag)) {
            return new SymActivityEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_event_details is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/sym_activity_events_0".equals(tag)) {
            return new SymActivityEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_events is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/sym_activity_programme_0".equals(tag)) {
            return new SymActivityProgrammeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_programme is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/sym_activity_speaker_0".equals(tag)) {
            return new SymActivitySpeakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_activity_speaker is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/sym_attendance_list_item_layout_0".equals(tag)) {
            return new SymAttendanceListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_attendance_list_item_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/sym_attendee_list_item_layout_0".equals(tag)) {
            return new SymAttendeeListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_attendee_list_item_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/sym_date_list_item_layout_0".equals(tag)) {
            return new SymDateListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_date_list_item_layout is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/sym_event_list_item_layout_0".equals(tag)) {
            return new SymEventListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_event_list_item_layout is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/sym_filter_list_item_layout_0".equals(tag)) {
            return new SymFilterListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_filter_list_item_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/sym_fragment_attendance_event_0".equals(tag)) {
            return new SymFragmentAttendanceEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_attendance_event is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/sym_fragment_attendance_registration_0".equals(tag)) {
            return new SymFragmentAttendanceRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_attendance_registration is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/sym_fragment_attendances_list_0".equals(tag)) {
            return new SymFragmentAttendancesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_attendances_list is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/sym_fragment_event_attendees_0".equals(tag)) {
            return new SymFragmentEventAttendeesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_event_attendees is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/sym_fragment_event_introduction_0".equals(tag)) {
            return new SymFragmentEventIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_event_introduction is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/sym_fragment_event_programme_0".equals(tag)) {
            return new SymFragmentEventProgrammeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_event_programme is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/sym_fragment_event_speakers_0".equals(tag)) {
            return new SymFragmentEventSpeakersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_event_speakers is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/sym_fragment_events_list_0".equals(tag)) {
            return new SymFragmentEventsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_events_list is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/sym_fragment_filters_0".equals(tag)) {
            return new SymFragmentFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_fragment_filters is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/sym_info_not_found_layout_0".equals(tag)) {
            return new SymInfoNotFoundLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_info_not_found_layout is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/sym_item_list_progress_layout_0".equals(tag)) {
            return new SymItemListProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_item_list_progress_layout is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/sym_programme_list_item_layout_0".equals(tag)) {
            return new SymProgrammeListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_programme_list_item_layout is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/sym_speaker_list_item_layout_0".equals(tag)) {
            return new SymSpeakerListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_speaker_list_item_layout is invalid. Received: " + tag);
        }
        // Cases run from 1 through 25 with no gaps, one for every index in layoutIndex.
        case  25: {
          if ("layout/sym_sponsor_list_item_layout_0".equals(tag)) {
            return new SymSponsorListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sym_sponsor_list_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id absent from layoutIndex, since each case either returns or
    // throws.
    return null;
  }

  /**
   * Multi-root variant that returns null for every input. Its only other outcome is the
   * RuntimeException when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) throw new RuntimeException("view must have a tag");
    }
    // A known layout with a tagged first view also ends here, so this method creates no binding
    // object.
    return null;
  }

  /**
   * Maps a root view tag back to its layout resource id, returning 0 when the tag is null or
   * unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would also miss on null, but this returns 0 without a lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which becomes 0 here instead of being unboxed, so no
    // NullPointerException is thrown. For example, layout/sym_fragment_filters_0 returns
    // R.layout.sym_fragment_filters, while layout/sym_fragment_filters_1 returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a bindable variable id's name in InnerBrLookup. Unlike getLayoutId there is no
   * fallback value, so an unknown id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, 8257536 gives attendee and 0 gives _all; any other id is absent from the
    // SparseArray and comes back null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new empty list on each call, so this mapper brings in no other mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Held in a nested class so the table is built on the first convertBrIdToString call rather than
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys must equal the constants in BR: 0 is BR._all and 8257536 is BR.attendee. If a BR
      // value changes without a matching change here, convertBrIdToString returns null for it.
      sKeys.put(0, "_all");
      sKeys.put(8257536, "attendee");
    }
  }

  /**
   * Reverse table for getLayoutId, also built on first use. Its keys are the same tag literals
   * getDataBinder compares against, so a tag spelled differently here and there makes the two
   * methods disagree about a view.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each tag string maps to its resource id. HashMap keeps one value per key, so a repeated
      // tag would quietly keep only the last id put.
      sKeys.put("layout/sym_activity_attendance_0", R.layout.sym_activity_attendance);
      sKeys.put("layout/sym_activity_base_webview_0", R.layout.sym_activity_base_webview);
      sKeys.put("layout/sym_activity_event_details_0", R.layout.sym_activity_event_details);
      sKeys.put("layout/sym_activity_events_0", R.layout.sym_activity_events);
      sKeys.put("layout/sym_activity_programme_0", R.layout.sym_activity_programme);
      sKeys.put("layout/sym_activity_speaker_0", R.layout.sym_activity_speaker);
      sKeys.put("layout/sym_attendance_list_item_layout_0", R.layout.sym_attendance_list_item_layout);
      sKeys.put("layout/sym_attendee_list_item_layout_0", R.layout.sym_attendee_list_item_layout);
      sKeys.put("layout/sym_date_list_item_layout_0", R.layout.sym_date_list_item_layout);
      sKeys.put("layout/sym_event_list_item_layout_0", R.layout.sym_event_list_item_layout);
      sKeys.put("layout/sym_filter_list_item_layout_0", R.layout.sym_filter_list_item_layout);
      sKeys.put("layout/sym_fragment_attendance_event_0", R.layout.sym_fragment_attendance_event);
      sKeys.put("layout/sym_fragment_attendance_registration_0", R.layout.sym_fragment_attendance_registration);
      sKeys.put("layout/sym_fragment_attendances_list_0", R.layout.sym_fragment_attendances_list);
      sKeys.put("layout/sym_fragment_event_attendees_0", R.layout.sym_fragment_event_attendees);
      sKeys.put("layout/sym_fragment_event_introduction_0", R.layout.sym_fragment_event_introduction);
      sKeys.put("layout/sym_fragment_event_programme_0", R.layout.sym_fragment_event_programme);
      sKeys.put("layout/sym_fragment_event_speakers_0", R.layout.sym_fragment_event_speakers);
      sKeys.put("layout/sym_fragment_events_list_0", R.layout.sym_fragment_events_list);
      sKeys.put("layout/sym_fragment_filters_0", R.layout.sym_fragment_filters);
      sKeys.put("layout/sym_info_not_found_layout_0", R.layout.sym_info_not_found_layout);
      sKeys.put("layout/sym_item_list_progress_layout_0", R.layout.sym_item_list_progress_layout);
      sKeys.put("layout/sym_programme_list_item_layout_0", R.layout.sym_programme_list_item_layout);
      sKeys.put("layout/sym_speaker_list_item_layout_0", R.layout.sym_speaker_list_item_layout);
      sKeys.put("layout/sym_sponsor_list_item_layout_0", R.layout.sym_sponsor_list_item_layout);
    }
  }
}
