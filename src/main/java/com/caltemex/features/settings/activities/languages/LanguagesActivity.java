/*
 * Shows the app's configured locales in a vertical list and handles a pick from it. The adapter
 * calls selectLang when a row with a different language is tapped, and a confirmation alert is
 * then shown. On accept, the chosen locale code is persisted and the app is restarted after a 500
 * ms delay. On cancel, the loader is hidden and the list is rebuilt, so the highlight returns to
 * the persisted language. The layout binding is set in onCreate before any other setup, because
 * every later step reads views from it.
 */
package com.caltemex.features.settings.activities.languages;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltemex.AppcrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityLanguagesBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.models.Locale;
import com.caltemex.utils.alerts.AlertManager;

import net.cyritro.libuniversiacore.AppCrueAlert;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;

public class LanguagesActivity extends BaseActivity implements ILangsClickListener {

  public static final String TAG = "LanguagesActivity";

  private ActivityLanguagesBinding binding;

  private LinearLayoutManager layoutManager;
  private LanguagesAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must be assigned here, before setupToolbar and setupLanguagesList, since both
    // read binding.tbToolbar and binding.rvLanguages.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_languages);

    setupToolbar();

    setupLanguagesList();

    setupAnalytics();
  }

  /**
   * Logs an "openScreen" event whose screenName is "editLanguages", through the base class's
   * logAnalytics.
   */
  public void setupAnalytics() {
    Bundle bundle = new Bundle();
    bundle.putString("screenName", "editLanguages");
    logAnalytics(bundle, "openScreen");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The action bar's up arrow acts the same as the system back button.
      case android.R.id.home:
        this.onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Configures the toolbar: title, tinted back arrow and title colour for
   * dark or light mode.
   */
  private void setupToolbar() {
    setSupportActionBar(binding.tbToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setTitle(getResources().getString(R.string.SETTINGS_EDIT_LANGUAGE_TITLE));

      // Tint the back arrow with the primary color
      Drawable backArrow =
          ResourcesCompat.getDrawable(
              getResources(), R.drawable.abc_ic_ab_back_material, getTheme());
      assert backArrow != null;
      // SRC_ATOP keeps the arrow's shape but paints its visible pixels in the primary colour.
      backArrow.setColorFilter(
          BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
              getResources().getColor(R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));
      getSupportActionBar().setHomeAsUpIndicator(backArrow);
    }

    // The title is white in dark mode and black otherwise, matching the default row colours the
    // adapter uses.
    if (Global.isDarkModeEnabled(this)) {
      binding.tbToolbar.setTitleTextColor(Color.WHITE);
    } else {
      binding.tbToolbar.setTitleTextColor(Color.BLACK);
    }
    // A tap on the toolbar's navigation icon also goes back, by the same path as the home menu
    // item.
    binding.tbToolbar.setNavigationOnClickListener(this::onNavigationClicked);
  }

  private void onNavigationClicked(View v) {
    this.onBackPressed();
  }

  /**
   * Creates a new adapter on each call. When onCancel calls this again, the old adapter and its
   * selectedPosition are dropped, so the tick falls back to the persisted language.
   */
  private void setupLanguagesList() {
    adapter =
        new LanguagesAdapter(
            this,
            this,
            AppInfoDataModel.getInstance().getAppConfig().getLocales());

    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

    binding.rvLanguages.setAdapter(adapter);
    binding.rvLanguages.setLayoutManager(layoutManager);
    // Tells RecyclerView that changes to the items do not change the list's own size.
    binding.rvLanguages.setHasFixedSize(true);
  }

  @Override
  public void selectLang(Locale language) {
    // The adapter only calls this for a locale whose code differs from the language currently in
    // use.
    changeLanguage(language);
  }

  private void changeLanguage(final Locale locale) {
    // The loader stays visible through the restart on accept; only onCancel hides it.
    showLoader(true);
    AlertManager.getInstance(this)
        .getCustomAlert(
            AlertManager.AlertType.LANGUAGES,
            new AppCrueAlert.AppCrueAlertListener() {
              @Override
              public void onAccept() {
                // The code is persisted before the restart, so the restarted app starts in the new
                // locale.
                LocaleHelper.getInstance(getApplicationContext()).setLocale(locale.code);
                // A Handler with no argument posts to the looper of the current thread, here the
                // main thread. The 500 ms delay comes before the restart.
                new Handler()
                    .postDelayed(
                        () -> {
                          // Restart the app to apply the new locale
                          if (AppcrueApplication.getAppInstance() != null) {
                            AppcrueApplication.getAppInstance().restartApp();
                          }
                        },
                        500);
              }

              @Override
              public void onCancel() {
                showLoader(false);
                setupLanguagesList();
              }

              @Override
              public void onCustomButtonClicked() {
                // Not implemented
              }
            })
        .create()
        .build()
        .showAllowingStateLoss(getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
  }
}
