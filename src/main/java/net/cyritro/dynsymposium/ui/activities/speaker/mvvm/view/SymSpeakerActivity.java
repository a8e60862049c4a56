/*
 * Shows a speaker profile passed in the intent as a Serializable SymEventDetails.Speaker. It
 * displays the photo, the location, the name and an HTML curriculum whose links respond to taps.
 * onCreate inflates the layout, then reads the extra, which finishes the activity if it is
 * missing. It then builds the toolbar and the views only when a speaker was found.
 */
package net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivitySpeakerBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymSpeakerActivity extends SymBaseActivity {

    public static final String TAG = SymSpeakerActivity.class.getSimpleName();

    /**
     * Intent extra key under which callers must place a Serializable SymEventDetails.Speaker.
     */
    public static final String SPEAKER_ARG = "speaker";

    private SymActivitySpeakerBinding binding;

    private SymEventDetails.Speaker speaker;

    public SymSpeakerActivity() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_speaker);
        readIntentExtras();
        // finish() has already been called in readIntentExtras; stop here so setupViews
        // never dereferences a null speaker.
        if (speaker == null) {
            return;
        }
        setupViews();
    }

    /**
     * Sets up only the toolbar and its back navigation.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.tbSpeakerToolbar);

        ActionBar actionBar = getSupportActionBar();
        // The navigation listener is attached only if the toolbar binding and the action bar both
        // exist; its click runs the normal back handling.
        if (binding.tbSpeakerToolbar != null && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            binding.tbSpeakerToolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void setupViews() {
        setupToolbar();
        // The image load runs only for a non-empty picture URL, so without one the image view
        // keeps whatever the layout sets. The URL is passed through changeUrlProtocol with "https"
        // before loading, and R.drawable.ic_user is passed along with it.
        if (!StringUtils.isEmptyOrNull(speaker.picture)) {
            String url = SymUrlUtils.changeUrlProtocol(speaker.picture, "https");
            BitmapsUtils.GlideLoadImage(
                    this,
                    url,
                    R.drawable.ic_user,
                    binding.ivSpeaker,
                    null,
                    null,
                    true,
                    true,
                    null, true
            );
        }

        // Location and name are set as they are, and null fields give empty text views.
        binding.tvSpeakerLocation.setText(speaker.currentLocation);
        binding.tvSpeakerName.setText(speaker.name);

        // The curriculum HTML goes through HtmlParser together with SymWebviewBaseActivity.class,
        // and the result becomes the curriculum text.
        HtmlParser.TextViewParams params = new HtmlParser.TextViewParams(
                "symposium",
                "",
                "",
                speaker.curriculum);

        binding.tvSpeakerCurriculum.setText(
                HtmlParser.setTextViewHTML(
                        params,
                        this,
                        SymWebviewBaseActivity.class,
                        Symposium.getInstance(this).getStringRes().getEnvironment(),
                        false,
                        true));

        // LinkMovementMethod is what lets clickable spans in the parsed curriculum respond to
        // taps; without it the links render but do nothing.
        binding.tvSpeakerCurriculum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Leaves speaker null, and so ends the activity, when the intent, its bundle or the speaker
     * extra is missing.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            final Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                speaker = (SymEventDetails.Speaker) extras.getSerializable(SPEAKER_ARG);
            }
        }

        if (speaker == null) {
            finish();
        }
    }
}
