/*
 * Hosts a HelpFragment under a white toolbar whose title comes from the TITLE extra. On first
 * creation, the launching intent's extras become the fragment's arguments. On recreation, the
 * fragment manager restores the fragment itself. initComponents then styles the toolbar, installs
 * it as the action bar with a tinted back arrow and applies the fonts.
 */
package es.seldatro.android.tui.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.ui.fragmenthelp.HelpFragment;

import java.util.Objects;

public class HelpActivity extends AppCompatActivity {

    private static final String TAG = "HelpActivity";

    public static final String TITLE = "TITLE";

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // The fragment is added only on first creation, so it is not duplicated on recreation.
        // commitNow runs the transaction right away instead of queueing it.
        if (savedInstanceState == null) {

            HelpFragment helpFragment = HelpFragment.newInstance();
            helpFragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, helpFragment)
                    .commitNow();
        }
        initComponents();
    }

    private void initComponents() {

        mToolbar = findViewById(R.id.toolbarTui);

        try {
            mToolbar.setBackgroundColor(Color.WHITE);
            mToolbar.setTitleTextColor(Color.BLACK);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // If installing the toolbar fails, the toolbar is hidden. The null check below then guards
        // the rest of the action bar setup.
        try {
            setSupportActionBar(mToolbar);
        } catch (Exception svException) {
            mToolbar.setVisibility(View.GONE);
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {

            // A missing TITLE extra gives a null title.
            supportActionBar.setTitle(getIntent().getStringExtra(TITLE));

            // The back arrow is tinted with the primary color from the commons resources manager.
            // requireNonNull throws if the drawable cannot be loaded.
            Drawable backMaterial = getDrawable(R.drawable.abc_ic_ab_back_material);
            Objects.requireNonNull(backMaterial).setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            supportActionBar.setHomeAsUpIndicator(backMaterial);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeActionContentDescription(R.string.buttonTextVolver);
        }

        try {
            // The content areas get the regular font and the toolbar gets the bold font. A
            // TypeFaceProviderException skips the remaining calls and is logged as a warning.
            TypeFaceProvider.overrideFonts(this, findViewById(R.id.container), CommonsBase.getTypeFaceProvider().getFontRegular());
            TypeFaceProvider.overrideFonts(this, findViewById(R.id.layoutMessage), CommonsBase.getTypeFaceProvider().getFontRegular());
            TypeFaceProvider.overrideFonts(this, mToolbar, CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow behaves like a back press. All other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
