/*
 * Hosts a WebviewBaseFragment that shows a named URL. onCreate accepts either a parcelable
 * BaseItem or separate urlKey and nameKey strings in the intent extras and fills in the missing
 * form, then logs an openScreen event through the overridden logAnalytics. On first creation only,
 * it adds the fragment through a slide-animated transaction on the back stack. The fragment can
 * read the item through getBaseItem. Back navigation sends notification launches to HomeActivity,
 * pops fragments while more than one is stacked, and otherwise finishes.
 */
package com.caltemex.features.webview.activities.mvvm;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.webview.fragments.mvvm.view.WebviewBaseFragment;
import com.caltemex.network.responses.BaseItem;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.navigation.NavigationManager;

public class WebViewActivity extends BaseActivity {

    /**
     * PUBLIC STATIC FINAL ATTRIBUTES
     */
    public static final String TAG = "WebViewActivity";
    /**
     * Extra key for a parcelable BaseItem; when present it takes precedence over separate urlKey
     * and nameKey values.
     */
    public static final String BASE_INFO_ITEM = "mBaseInfoItem";

    /**
     * PRIVATE ATTRIBUTES
     */
    private BaseItem baseItem;
    /**
     * Kept as a field because logAnalytics and onBackPressed read it after onCreate.
     */
    private Bundle extras;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_webview_content.xml
        setContentView(R.layout.activity_webview_content);

        extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(BASE_INFO_ITEM)){
                // Obtiene el elemento seleccionado y enviado a traves del Intent
                baseItem = extras.getParcelable(BASE_INFO_ITEM);

                // Guardo el nombre y la url en el bundle
                extras.putString("nameKey", baseItem.getName());
                // Name and URL are also placed in the bundle under nameKey and urlKey, so
                // logAnalytics reads the same keys whichever form the caller used.
                extras.putString("urlKey", baseItem.getUrl());
            } else if (extras.containsKey("urlKey") && extras.containsKey("nameKey")){
                // Create an empty info item and put the name and url from the extras
                baseItem = new BaseItem();
                // If neither form is present, baseItem stays null and getBaseItem returns an empty
                // item.
                baseItem.setName(extras.getString("nameKey"));
                baseItem.setUrl(extras.getString("urlKey"));
            }
            // extras is passed as eventBundle here, so the key checks on extras and the reads from
            // eventBundle look at the same bundle.
            logAnalytics(extras);
        }
        // Call to show the fragment in the container
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the existing
            // fragment, and adding another would stack a second copy.
            showWebviewFragment();
        }
    }

    public void showWebviewFragment() {
        // Create an instance of the WebviewBaseFragment and show it
        WebviewBaseFragment webviewBaseFragment = WebviewBaseFragment.newInstance();
        // The transaction is added to the back stack under "WebviewBaseFragment", so this first
        // fragment makes the entry count 1, which onBackPressed treats as a reason to finish.
        getCustomTransaction("WebviewBaseFragment").replace(R.id.fragWebViewcontainer, webviewBaseFragment, "WebviewBaseFragment").commitAllowingStateLoss();
    }

    @Override
    public void logAnalytics(Bundle eventBundle, String... event) {
        Bundle bundle = new Bundle();
        bundle.putString("name", eventBundle.getString("nameKey"));
        bundle.putString("url", eventBundle.getString("urlKey"));
        // The identifier comes from idKey if it is an Integer or String, other types are skipped,
        // and without idKey the message_id string is used.
        if (extras.containsKey("idKey")) {
            if (extras.get("idKey") instanceof Integer) {
                bundle.putInt("identifier", eventBundle.getInt("idKey"));
            } else if (extras.get("idKey") instanceof String) {
                bundle.putString("identifier", eventBundle.getString("idKey"));
            }
        } else if (extras.containsKey("message_id")) {
            bundle.putString("identifier", extras.getString("message_id"));
        }
        bundle.putString("originItemType", eventBundle.getString("sourceKey"));
        bundle.putString("screenName", "webview");
        // The bundle is sent as a single "openScreen" event with the screen name "webview".
        Analytics.getInstance(this).logEvent("openScreen", bundle, "Produccion");
    }

    @Override
    public void onBackPressed() {
        // Launches that carry firebase_notification go to HomeActivity and finish; otherwise more
        // than one back stack entry pops a fragment, and a single entry (the initial web view)
        // finishes the activity.
        if (extras != null && extras.containsKey("firebase_notification")) {
            NavigationManager.navigateToActivity(this, HomeActivity.class, null, true);
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // ================================================           /\
    //      AUXILIARY METHODS                           ==========||
    // ============================================================

    // Método que devuelve una FragmentTransaction con animación
    // de deslizar hacia la izquierda
    public FragmentTransaction getCustomTransaction(String... tag) {
        // Fragments enter from the right and leave to the left; on back navigation the pop
        // animations reverse that direction.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.slide_from_right, R.animator.slide_to_left,
                // Setting custom animations for navigating back from a Fragment
                R.animator.slide_from_left, R.animator.slide_to_right );
        // Every transaction built here goes on the back stack, named after the first tag or
        // unnamed when no tag is given.
        ft.addToBackStack((tag != null && tag.length > 0) ? tag[0] : null);

        return ft;
    }

    public BaseItem getBaseItem() {
        // Never returns null; an empty BaseItem stands in when the extras held neither form.
        return baseItem == null ? new BaseItem() : baseItem;
    }
}
