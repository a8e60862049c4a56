package net.cyritro.dynsymposium.ui.fragments.attendanceEvent.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.caltemex.utils.texts.HtmlParser;

import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendanceEventBinding;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;

/**
 *
 * Framgent que muestra el detalle (información) de un evento en el que se ha inscrito el usuario
 */
public class SymAttendanceEventFragment extends SymBaseFragment implements OnMapReadyCallback
{
    //region CONSTANTS
    public static final String TAG = "AttendanceEventFrag";
    /**
     * Bundle key shared by newInstance and loadArguments; both must use the same string or the
     * details are never read back.
     */
    public static final String ATTENDANCE_DETAILS_ARG = "attendance";
    //endregion

    //region VARIABLES
    private SymFragmentAttendanceEventBinding binding;
    /**
     * Stays null when the arguments lack the key, and populateViews then fails on its first
     * dereference, so every creation path must go through newInstance.
     */
    private SymAttendanceDetailsResponse attendanceDetails;

    //region map
    private SupportMapFragment mapFragment;
    /**
     * Null until onMapReady runs, which happens after setupMap returns; addEventMarker checks for
     * null because of this.
     */
    private GoogleMap map;
    //endregion
    //endregion

    //region CONSTRUCTOR
    public SymAttendanceEventFragment()
    {
        // Required public no-argument constructor
        if (Symposium.getSymposiumComponent() != null)
        {
            // Dependencies are injected only when the component already exists; otherwise the
            // fragment is built without them.
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    /**
     * Creates fragment's instance and prepare all its arguments for upcoming view setting
     *
     * @return Fragment's instance
     */
    public static SymAttendanceEventFragment newInstance(SymAttendanceDetailsResponse attendance)
    {
        // Instance
        SymAttendanceEventFragment fragment = new SymAttendanceEventFragment();

        // Bundle arguments
        Bundle args = new Bundle();
        // The response must be Serializable for the bundle to hold it and for it to survive the
        // fragment being recreated.
        args.putSerializable(ATTENDANCE_DETAILS_ARG, attendance);
        fragment.setArguments(args);

        return fragment;
    }
    //endregion

    //region BASE FRAGMENT
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_attendance_event, container, false);

        // Load fragment's arguments and preparing binding's view
        loadArguments();
        populateViews();

        return binding.getRoot();
    }
    //endregion

    //region CLASS METHODS
    private void loadArguments()
    {
        if ((getArguments() != null) && (getArguments().containsKey(ATTENDANCE_DETAILS_ARG)))
        {
            // Arguments are read again on every onCreateView, so a recreated view gets the same
            // details after a configuration change.
            attendanceDetails = (SymAttendanceDetailsResponse) getArguments().getSerializable(ATTENDANCE_DETAILS_ARG);
        }
    }

    /**
     * Prepare and fill up all binding's views
     */
    private void populateViews()
    {
        // Load map and add marker where the event is held
        setupMap();

        // Fill in binding's views
        String openDateFormatted = SymDateUtils.getLocaleDateString(Long.valueOf(attendanceDetails.event.openingDate) * 1000,
                "dd MMM yyyy, HH:mm", Locale.getDefault().getLanguage(), attendanceDetails.event.timezone);
        // Dates arrive as epoch seconds in a string and are multiplied by 1000 to get
        // milliseconds, e.g. "1700000000" becomes 1700000000000. A value that is not numeric
        // throws NumberFormatException.
        String closeDateFormatted = SymDateUtils.getLocaleDateString(Long.valueOf(attendanceDetails.event.closingDate) * 1000,
                "dd MMM yyyy, HH:mm", Locale.getDefault().getLanguage(), attendanceDetails.event.timezone);
        binding.tvEventDuration.setText(String.format("%s - %s", openDateFormatted, closeDateFormatted));
        binding.tvEventPlace.setText(attendanceDetails.event.place);

        // Setting web link and its HTTP link
        HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("symposium", "", "",
                                                                                 String.format("<a href=''>%s</a>", getString(R.string.SYMP2_WEB)));
        // The HTML anchor has an empty href, so the parsed text only displays the label; the
        // actual navigation is done by the click listener set below.
        CharSequence webLinkText = HtmlParser.setTextViewHTML(textViewParams, getCompatActivity(),
                                                      SymWebviewBaseActivity.class, Symposium.getInstance(getCompatActivity()).getStringRes().getEnvironment(),
                                                      false, true);
        binding.tvEventWebLink.setText(webLinkText);
        binding.tvEventWebLink.setOnClickListener(this::openWebLink);
    }

    /**
     * Method called when event's URL is clicked by user, so it's needed to open an URL in a web hold in app
     *
     * @param view Clicked view
     */
    private void openWebLink(View view)
    {
        Bundle args = new Bundle();
        // The title and URL come from the event when it is clicked, so they reflect
        // attendanceDetails as loaded at that moment.
        args.putString(SymWebviewBaseActivity.WEBVIEW_TITLE, attendanceDetails.event.title);
        args.putString(SymWebviewBaseActivity.WEBVIEW_URL, attendanceDetails.event.url);
        args.putBoolean(SymWebviewBaseActivity.HIDE_TOOLBAR, false);

        // Open web view activity
        SymNavigationManager manager = SymNavigationManager.getInstance(getActivity());
        manager.navigateToActivity(getCompatActivity(), SymWebviewBaseActivity.class, args);
    }

    /**
     * Setup map and show map where event would be held
     */
    private void setupMap()
    {
        // Load map only when event has location information
        if (attendanceDetails.event.hasLocation())
        {
            // Load map's view
            if (mapFragment == null)
            {
                // The map fragment is reused across view recreations; replace swaps it into the
                // new container instead of stacking a second copy.
                mapFragment = SupportMapFragment.newInstance();
            }

            getChildFragmentManager().beginTransaction()
                                     .replace(R.id.flMapview, mapFragment)
                                     .commit();

            // Load map
            mapFragment.getMapAsync(this);

            // Setup map touch
            setupMapTouchListener();
        }
        else
        {
            // Without a location the whole location block is hidden and the map is never
            // requested, so onMapReady is not called.
            binding.rlLocation.setVisibility(View.GONE);
        }
    }

    private void setupMapTouchListener()
    {
        // The transparent view lying over the map receives touches first, which is what lets this
        // listener coordinate with the scroll container.
        binding.ivTransparentMapView.setOnTouchListener(this::onMapTouch);
    }

    private boolean onMapTouch(View view, MotionEvent motionEvent)
    {
        // DOWN and MOVE return false so that the touch still reaches the map underneath, while the
        // scroll view is told not to steal the gesture. UP restores scrolling.
        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Disallow NestedScrollView's intercept touch events
                binding.nsAttendanceEventContainer.requestDisallowInterceptTouchEvent(true);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Disallow NestedScrollView's intercept touch events
                binding.nsAttendanceEventContainer.requestDisallowInterceptTouchEvent(true);
                return false;
            case MotionEvent.ACTION_UP:
                // Allow NestedScrollView's intercept touch events
                binding.nsAttendanceEventContainer.requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Other actions such as CANCEL are consumed and do not re-enable interception; scrolling
        // comes back only on the next UP.
        return true;
    }

    private void addEventMarker()
    {
        LatLng eventPosition;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // The map may not be ready yet. The marker is added from onMapReady once it is.
        if (map == null)
        {
            return;
        }

        eventPosition = new LatLng(attendanceDetails.event.latitude, attendanceDetails.event.longitude);
        map.addMarker(new MarkerOptions().position(eventPosition)
                                         .icon(BitmapDescriptorFactory.fromBitmap(BitmapsUtils.makeBitmap("", R.drawable.libsymposium_ic_marker_events,
                                                                                              BitmapsUtils.states.UNSELECTED, Symposium.getInstance(getActivity()).getColourRes().getColorPrimary(),
                                                                                              getResources()))));
        // The bounds builder only ever receives this one point and is never built; the camera is
        // placed by the fixed zoom below.
        builder.include(eventPosition);

        // Zoom and animate the google map to show the marker
        float zoomLevel = 16.0f;
        CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(eventPosition, zoomLevel);
        // The camera first jumps to the position and then animates the zoom, so the animation
        // starts centred on the event.
        map.moveCamera(CameraUpdateFactory.newLatLng(eventPosition));
        map.animateCamera(newLatLngZoom);
    }
    //endregion

    //region ON MAP READY
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // Assign globar map variable
        map = googleMap;

        // Add event marker information
        if ((attendanceDetails.event != null) && (attendanceDetails.event.hasLocation()))
        {
            // The null check on event covers this callback only; setupMap has already dereferenced
            // event before the map was requested.
            addEventMarker();
        }
    }
    //endregion
}
