/*
 * A fragment that shows one event's introduction, with its duration, place, an HTML description, a
 * web link, optional sign-up, dates, sponsors and a map marker. The event arrives as a serialized
 * argument. onCreateView inflates the layout, reads that argument and then fills every view from
 * it, so each setup step expects the details to be loaded. The map is a child SupportMapFragment
 * that reports back through onMapReady, where the marker and camera are set. A transparent view
 * over the map decides whether touches go to the map or to the scrolling container.
 */
package net.cyritro.dynsymposium.ui.fragments.introduction.mvvm.view;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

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

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentEventIntroductionBinding;
import net.cyritro.dynsymposium.global.config.SymDrawableResources;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.ui.fragments.introduction.adapters.SymDatesAdapter;
import net.cyritro.dynsymposium.ui.fragments.introduction.adapters.SymSponsorsAdapter;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;
import net.cyritro.dynsymposium.utils.texts.SymHtmlParserImage;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.dynsymposium.utils.views.SymDividerItemDecorator;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymIntroductionFragment extends SymBaseFragment implements OnMapReadyCallback {

	public static final String TAG = SymIntroductionFragment.class.getSimpleName();
	public static final String EVENT_DETAILS_ARG = "event_details_arg";
	private SymFragmentEventIntroductionBinding binding;
	/**
	 * Set from the arguments in loadArguments. Every setup method and click handler reads it.
	 */
	private SymEventDetails eventDetails;
	private GoogleMap map;
	/**
	 * Kept across setupMap calls, so a new map fragment is created only the first time.
	 */
	private SupportMapFragment mapFragment;

	/**
	 * Injection runs only when the application component is available.
	 */
	public SymIntroductionFragment() {
		if (Symposium.getSymposiumComponent() != null) {
			Symposium.getSymposiumComponent().injectDeps(this);
		}
	}

	/**
	 * Storing the details in the arguments lets the system recreate the fragment with the same
	 * event.
	 */
	public static SymIntroductionFragment newInstance(SymEventDetails eventDetails) {
		SymIntroductionFragment fragment = new SymIntroductionFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EVENT_DETAILS_ARG, eventDetails);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_event_introduction, container, false);
		// Arguments must be loaded before populateViews, because each setup step reads
		// eventDetails.
		loadArguments();
		populateViews();
		return binding.getRoot();
	}

	private void loadArguments() {
		// Without the argument, eventDetails stays null.
		if (getArguments() != null && getArguments().containsKey(EVENT_DETAILS_ARG)) {
			eventDetails = (SymEventDetails) getArguments().getSerializable(EVENT_DETAILS_ARG);
		}
	}

	private void populateViews() {
		setupMap();
		setupLists();
		// Opening and closing values are multiplied by 1000 into milliseconds. This overload gets
		// no timezone, unlike the dates adapter, which passes the event timezone.
		String dateIni = SymDateUtils.getLocaleDateString((Long.valueOf(eventDetails.openingDate) * 1000), "dd MMM yyyy, HH:mm");
		String dateEnd = SymDateUtils.getLocaleDateString((Long.valueOf(eventDetails.closingDate) * 1000), "dd MMM yyyy, HH:mm");
		binding.itemEventDuration.setText(String.format("%s - %s", dateIni, dateEnd));
		binding.itemEventLocation.setText(eventDetails.place);
		// The label, id, title and description are handed to the shared HTML parser. Its result
		// becomes the web link text, using the environment string from the app's resources.
		HtmlParser.TextViewParams params = new HtmlParser.TextViewParams(
			"symposium",
			eventDetails.id,
			eventDetails.title,
			eventDetails.description);
		binding.tvWebLink.setText(HtmlParser.setTextViewHTML(
			params,
			getCompatActivity(),
			SymWebviewBaseActivity.class,
			Symposium.getInstance(getCompatActivity()).getStringRes().getEnvironment(),
			false,
			true
		));
		binding.tvWebLink.setOnClickListener(this::onWebLinkClicked);
		// The description is rendered by the image-aware parser with the base URL of the event
		// page and the target view.
		binding.tvIntroduction.setText(SymHtmlParserImage.setTextViewHTML(
			getCompatActivity(),
			eventDetails.description,
			SymUrlUtils.getBaseUrlFromString(eventDetails.url),
			binding.tvIntroduction
		));

		// Without this movement method, links inside the spanned description text would not
		// respond to taps.
		binding.tvIntroduction.setMovementMethod(LinkMovementMethod.getInstance());

		// A sign-up button is styled and wired only when a registration URL exists. Otherwise its
		// container is hidden and the scroll container's padding is set to zero.
		if (!StringUtils.isEmptyOrNull(eventDetails.registrationUrl)) {
			SymDrawableResources drawableResources = Symposium.getInstance(getCompatActivity()).getDrawableRes();
			binding.btnSignUp.setBackground(ResourcesCompat.getDrawable(
				getResources(),
				drawableResources.getBgFlBtn(),
				getActivity().getTheme()
			));
			// Tints the sign-up shape with the platform's dark red.
			binding.vSignUpShape.setColorFilter(ResourcesCompat.getColor(
				getResources(),
				android.R.color.holo_red_dark,
				getActivity().getTheme()
			));
			binding.btnSignUp.setBackground(ResourcesCompat.getDrawable(
				getResources(),
				drawableResources.getBtnSelector(),
				getActivity().getTheme()
			));
			binding.btnSignUp.setOnClickListener(this::onSignUpClicked);
		} else {
			binding.flSignUp.setVisibility(View.GONE);
			binding.nsIntroductionContainer.setPadding(0, 0, 0, 0);
		}

	}

	/**
	 * Opens the event page in the web view, titled with the event title and with the toolbar
	 * shown.
	 */
	private void onWebLinkClicked(View view) {
		Bundle bundle = new Bundle();
		bundle.putString(SymWebviewBaseActivity.WEBVIEW_TITLE, eventDetails.title);
		bundle.putString(SymWebviewBaseActivity.WEBVIEW_URL, eventDetails.url);
		bundle.putBoolean(SymWebviewBaseActivity.HIDE_TOOLBAR, false);
		SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymWebviewBaseActivity.class, bundle);
	}

	/**
	 * Opens the registration URL in the web view under the localized register title.
	 */
	private void onSignUpClicked(View view) {
		Bundle bundle = new Bundle();
		bundle.putString(SymWebviewBaseActivity.WEBVIEW_TITLE, getString(net.cyritro.uja.R.string.SYMP2_REGISTER_ME));
		bundle.putString(SymWebviewBaseActivity.WEBVIEW_URL, eventDetails.registrationUrl);
		bundle.putBoolean(SymWebviewBaseActivity.HIDE_TOOLBAR, false);
		SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymWebviewBaseActivity.class, bundle);
	}

	private void setupLists() {
		setupDates();
		setupSponsors();
	}

	/**
	 * The dates section is shown only for a non-empty list, with a vertical linear layout. A null
	 * or empty list hides it.
	 */
	private void setupDates() {
		if (eventDetails.dates != null && eventDetails.dates.size() > 0) {
			SymDatesAdapter adapter = new SymDatesAdapter(eventDetails.dates, eventDetails.timezone);
			if (adapter.hasDates()) {
				binding.rvDatesEvent.setAdapter(adapter);
				LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
				binding.rvDatesEvent.setLayoutManager(manager);
				binding.rlDates.setVisibility(View.VISIBLE);
			}
		} else {
			binding.rlDates.setVisibility(View.GONE);
		}
	}

	/**
	 * Follows the same rule as dates, adding a divider between rows. The sponsors adapter gets the
	 * base URL of the event page to resolve relative logo names.
	 */
	private void setupSponsors() {
		if (eventDetails.sponsors != null && eventDetails.sponsors.size() > 0) {
			SymSponsorsAdapter adapter = new SymSponsorsAdapter(getCompatActivity(), eventDetails.sponsors, SymUrlUtils.getBaseUrlFromString(eventDetails.url));
			if (adapter.hasSponsors()) {
				binding.rvSponsorsEvent.setAdapter(adapter);
				LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
				binding.rvSponsorsEvent.setLayoutManager(manager);
				binding.rvSponsorsEvent.addItemDecoration(new SymDividerItemDecorator(
					ResourcesCompat.getDrawable(getCompatActivity().getResources(), R.drawable.divider, getCompatActivity().getTheme()),
					DividerItemDecoration.VERTICAL
				));
				binding.rlSponsors.setVisibility(View.VISIBLE);
			}
		} else {
			binding.rlSponsors.setVisibility(View.GONE);
		}
	}

	/**
	 * Events without a location hide the whole location block. Otherwise the map fragment is put
	 * in the mapview container, and getMapAsync later calls onMapReady on this fragment.
	 */
	private void setupMap() {
		if (eventDetails.hasLocation()) {
			if (mapFragment == null) {
				mapFragment = SupportMapFragment.newInstance();
			}
			getChildFragmentManager().beginTransaction().replace(R.id.mapview, mapFragment).commit();
			mapFragment.getMapAsync(this);
			setupMapTouchListener();
		} else {
			binding.rlLocation.setVisibility(View.GONE);
		}
	}

	private void setupMapTouchListener() {
		binding.ivTransparentMapView.setOnTouchListener(this::onMapTouch);
	}

	/**
	 * Returning false lets the gesture reach the map under the overlay. The scroll container is
	 * barred from intercepting until the finger lifts, so panning the map doesn't scroll the page.
	 */
	private boolean onMapTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Disallow ScrollView to intercept touch events.
				binding.nsIntroductionContainer.requestDisallowInterceptTouchEvent(true);
				// Disable touch on transparent view
				return false;
			}
			// Lifting the finger hands scrolling back to the container and consumes the event.
			case MotionEvent.ACTION_UP: {
				// Allow ScrollView to intercept touch events.
				binding.nsIntroductionContainer.requestDisallowInterceptTouchEvent(false);
				return true;
			}
			case MotionEvent.ACTION_MOVE: {
				// Disallow ScrollView to intercept touch events.
				binding.nsIntroductionContainer.requestDisallowInterceptTouchEvent(true);
				// Disable touch on transparent view
				return false;
			}
		}

		// Any other action, such as a cancel, is consumed by the overlay.
		return true;
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.map = googleMap;
		if (eventDetails != null && eventDetails.hasLocation()) {
			addMapMarker();
		}
	}

	private void addMapMarker() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		// Nothing is drawn until onMapReady has stored the map.
		if (map == null) return;

		LatLng points = new LatLng(eventDetails.latitude, eventDetails.longitude);
		// The marker icon is a bitmap built from the events marker drawable, tinted with the app's
		// primary colour, with an empty label.
		MarkerOptions options = new MarkerOptions().position(points)
			.icon(BitmapDescriptorFactory.fromBitmap(BitmapsUtils.makeBitmap(
				"",
				R.drawable.libsymposium_ic_marker_events,
				BitmapsUtils.states.UNSELECTED,
				Symposium.getInstance(getActivity()).getColourRes().getColorPrimary(),
				getResources()
			)));
		map.addMarker(options);

		builder.include(points);

		// The camera first jumps to the point without animation, then animates to zoom level 16
		// centred on it.
		CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(points, (float) 16.0);
		map.moveCamera(CameraUpdateFactory.newLatLng(points));
		map.animateCamera(zoom);
	}
}
