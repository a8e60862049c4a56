/*
 * Shows one directory contact handed in through the intent extras under CONTACT_KEY: a photo
 * decoded from base64, the name, collapsible email and phone sections, and a list of filiations.
 * onCreate reads the contact, sets up the toolbar, logs the screen opening, and then runs
 * bindContactData before setupFiliations. Each email or phone section keeps its header as child 0,
 * so a child count above one means the section is expanded. Expanding inflates one row per entry
 * and collapsing removes every child except the header. When the contact has no filiations, both
 * sections are expanded straight away. Email rows get links, and any other row opens a "speedDial"
 * destination through NavigationManager.
 */
package net.cyritro.dyndirectory;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.network.responses.BaseItem;
import com.caltemex.network.responses.items.Param;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.cyritro.dyndirectory.databinding.DirActivityDirectoryContactDetailBinding;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.PatternUtils;

public class DirContactDetailActivity extends DirBaseActivity {

    /**
     * Log tag used by the lifecycle callbacks below.
     */
    public static final String TAG = "DirectoryContDetailAct";

    // Passing extras
    public static final String CONTACT_KEY = "contact_key";
    /**
     * DirFiliationItemListAdapter replaces this marker with a line break when it shows multi-part
     * filiation fields.
     */
    public static final String SEPARATOR = " $ ";

    // Ui
    private DirActivityDirectoryContactDetailBinding binding;

    // Data
    private DirContact contact;
    /**
     * Holds the activity itself; addInfoRows uses it for resources and for HtmlParser.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first so that every later step that reads context finds it set.
        context = this;
        // Ui
        binding = DataBindingUtil.setContentView(this, R.layout.dir_activity_directory_contact_detail);
        // If the extras are missing or lack the key, contact stays null; the null checks on the
        // name, the lists and the filiations handle that case.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(CONTACT_KEY)) {
            // Bundle.get returns Object, so the stored extra is cast back to DirContact.
            contact = (DirContact) getIntent().getExtras().get(CONTACT_KEY);
        }

        // Setup
        setupToolbar();
        logOpenScreen();
        // Initialise UI
        if (binding != null) {
            // Runs before setupFiliations, which may expand the sections that this call makes
            // visible and wires up.
            bindContactData();
            setupFiliations();
        }
    }


    @Override
    protected void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "onStop: ");
        super.onStop();
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: ");
        super.onPause();
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "onStart: ");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home (up) item behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // LOGGING
    private void logOpenScreen() {
        Bundle params = new Bundle();
        params.putString("screenName", "directoryDetail");
        logAnalytics(params, "openScreen");
    }

    @Override
    public void logAnalytics(Bundle params, String... events) {
        // Nothing is logged when params is null or no event name is given; only the first event
        // name is used and any others are ignored.
        if (params != null && events != null && events.length > 0) {
            // The environment string from the directory's string resources goes to Analytics along
            // with the event.
            Analytics.getInstance(this).logEvent(events[0], params, Directory.getInstance(getApplicationContext()).getStringRes().getEnvironment());
        }
    }

    // UI
    private void bindContactData() {
        try {
            // An absent or empty photo hides the image view; so does a decode that returns null or
            // throws.
            if (contact.photo != null && !contact.photo.isEmpty()) {
                Bitmap bmp = BitmapsUtils.getBitmapFromBase64String(contact.photo);
                if (bmp != null) {
                    // Shows the decoded bitmap through the Glide helper, with ic_user as the
                    // fallback drawable.
                    BitmapsUtils.GlideLoadImage(getApplicationContext(), bmp, R.drawable.ic_user,
                            binding.ivPhoto, null, null, true,
                            true, null, true);
                } else {
                    binding.ivPhoto.setVisibility(View.GONE);
                }
            } else {
                binding.ivPhoto.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.ivPhoto.setVisibility(View.GONE);
        }
        // An empty string is shown when there is no contact.
        binding.tvContactName.setText((contact != null) ? contact.commonName : "");
        // The email section is shown only with at least one email; its arrow is tinted with the
        // primary colour and tapping the section toggles it.
        if (contact != null && contact.emails != null && contact.emails.size() > 0) {
            binding.llEmails.setVisibility(View.VISIBLE);
            binding.ivArrowEmails.setColorFilter(getResources().getColor(Directory.getInstance(getApplicationContext()).getColourRes().getColorPrimary()));
            binding.llEmails.setOnClickListener(this::onEmailsToggleClicked);
        }
        if (contact != null && contact.phones != null && contact.phones.size() > 0) {
            binding.llPhones.setVisibility(View.VISIBLE);
            binding.ivArrowPhones.setColorFilter(getResources().getColor(Directory.getInstance(getApplicationContext()).getColourRes().getColorPrimary()));
            binding.llPhones.setOnClickListener(this::onPhonesToggleClicked);
        }
    }

    private void onEmailsToggleClicked(View view) {
        // Child 0 is the header, so more than one child means rows are showing; for example, 3
        // emails expanded gives 4 children, and the tap collapses them.
        if (binding.llEmails.getChildCount() > 1) {
            collapseEmails();
        } else {
            expandEmails();
        }
    }

    private void onPhonesToggleClicked(View view) {
        if (binding.llPhones.getChildCount() > 1) {
            collapsePhones();
        } else {
            expandPhones();
        }
    }

    // EXPANDING LISTS
    private void expandEmails() {
        // A rotation of 180 flips the arrow to show the expanded state; collapse sets it back to
        // 0.
        binding.ivArrowEmails.setRotation(180);
        addInfoRows(binding.llEmails, contact.emails);
    }

    private void collapseEmails() {
        binding.ivArrowEmails.setRotation(0);
        // Removes from the last index down to 1 so that the remaining indices stay valid; with 4
        // children it removes 3, then 2, then 1, leaving the header.
        for (int idx = binding.llEmails.getChildCount(); idx > 1; idx--) {
            binding.llEmails.removeViewAt(idx - 1);
        }
    }

    private void expandPhones() {
        binding.ivArrowPhones.setRotation(180);
        addInfoRows(binding.llPhones, contact.phones);
    }

    private void collapsePhones() {
        binding.ivArrowPhones.setRotation(0);
        for (int idx = binding.llPhones.getChildCount(); idx > 1; idx--) {
            binding.llPhones.removeViewAt(idx - 1);
        }
    }

    /**
     * For each string it inflates an expandable row, renders the value through HtmlParser and
     * wires up email or phone behaviour, then appends the row to the container after the header.
     */
    private void addInfoRows(ViewGroup container, List<String> items) {
        for (int i = 0; i < items.size(); i++) {
            View rowView = getLayoutInflater().inflate(R.layout.dir_item_list_expandable, null);
            TextView tv = rowView.findViewById(R.id.tvItemExp);

            // Empty entries are shown as "-" rather than as a blank row.
            String infoItem = (!items.get(i).isEmpty()) ? items.get(i) : "-";
            HtmlParser.TextViewParams params = new HtmlParser.TextViewParams(
                    "directory",
                    "",
                    context.getResources().getString(net.cyritro.uja.R.string.DIRECTORY_OTHER_INFORMATION),
                    infoItem
            );

            tv.setText(HtmlParser.setTextViewHTML(params,
                            context,
                            DirWebViewActivity.class,
                            Directory.getInstance(context).getStringRes().getEnvironment(),
                            false, true));

            // Handle interaction of each case
            if (PatternUtils.match(Patterns.EMAIL_ADDRESS, infoItem)) {
                // Only values that match the platform email pattern get email links; any other
                // value is treated as a phone number and dialled on tap.
                Linkify.addLinks(tv, Linkify.EMAIL_ADDRESSES);
            } else {
                tv.setOnClickListener((v) -> dialPhone(infoItem, v));
            }
            View separator = rowView.findViewById(R.id.vTopSub);
            // The final row hides its vTopSub separator view.
            if (i == items.size() - 1) {
                separator.setVisibility(View.GONE);
            }
            container.addView(rowView);
        }
    }

    // Contact actions
    private void dialPhone(String phoneNumber, View view) {
        // Packs the number into a BaseItem with a single "phone" param, which NavigationManager
        // receives under the "speedDial" destination.
        BaseItem item = new BaseItem();
        ArrayList<Param> params = new ArrayList<>();
        Param param = new Param();
        param.setName("phone");
        param.setValue(phoneNumber);
        params.add(param);
        item.setParams(params);
        NavigationManager.navigateToDestiny(this, "speedDial", item);
    }

    // Toolbar
    private void setupToolbar() {
        // The toolbar from the layout becomes the support action bar, so getSupportActionBar
        // returns it.
        setSupportActionBar(binding.tbDirContact);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getResources().getString(net.cyritro.uja.R.string.DIRECTORY_CONTACT_TITLE));
            // CUSTOM BACK ARROW
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), com.vellavel.diucard.R.drawable.abc_ic_ab_back_material, getTheme());
            assert upArrow != null;
            // SRC_ATOP keeps the arrow's shape but paints it in the primary colour.
            upArrow.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(getResources().getColor(Directory.getInstance(this).getColourRes().getColorPrimary()),
                    BlendModeCompat.SRC_ATOP));
            getSupportActionBar().setHomeAsUpIndicator(upArrow);

            // Logs the top activity class name of up to two running tasks.
            logRunningTasks();
            // Tapping the toolbar's navigation icon goes back, the same as the home menu item.
            binding.tbDirContact.setNavigationOnClickListener(this::onNavigateUpClicked);
        }
    }

    private void onNavigateUpClicked(View view) {
        onBackPressed();
    }

    private void logRunningTasks() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int count = am.getRunningTasks(2).size();
        for (int i = 0; i < count; i++) {
            Log.d("", am.getRunningTasks(2).get(i).topActivity.getClassName());
        }
    }


    private void setupFiliations() {
        // With filiations, a vertical RecyclerView lists them through DirFiliationAdapter;
        // otherwise the email and phone sections open right away so the details show without a
        // tap.
        if (contact != null && contact.filiations != null && contact.filiations.size() > 0) {
            binding.rvFiliationList.setLayoutManager(new LinearLayoutManager(this));
            DirFiliationAdapter directoryFiliationAdapter = new DirFiliationAdapter(this, contact.filiations);
            binding.rvFiliationList.setAdapter(directoryFiliationAdapter);
            Objects.requireNonNull(binding.rvFiliationList.getAdapter()).notifyDataSetChanged();
        } else {
            if (contact != null && contact.emails != null && contact.emails.size() > 0) {
                expandEmails();
            }
            if (contact != null && contact.phones != null && contact.phones.size() > 0) {
                expandPhones();
            }
        }
    }
}
