/*
 * Hosts one module's screen. The launching intent carries a module key, and onCreate resolves that
 * key through the module registry. It then titles and tints the toolbar and installs the module's
 * initial fragment into the container. The two static fields are written only by
 * LibraryConfiguration.configure, so configure has to run before this activity is created for the
 * context extension and color to apply. Back and Up navigation both release controllers through
 * ControllerManager before the activity leaves.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.BackAwareView;
import org.dratalia.mobile.sigmacore.integration.Module;
import org.dratalia.mobile.sigmacore.locale.UtilLocale;
import org.dratalia.mobile.sigmacore.viewcontroller.ControlledFragment;
import org.dratalia.mobile.sigmacore.viewcontroller.ControllerContainer;
import org.dratalia.mobile.sigmacore.viewcontroller.ControllerManager;

public final class FrameActivity extends AppCompatActivity {

  /**
   * Intent extra name for the module key; onCreate throws if the launching intent lacks it.
   */
  public static final String MODULE_KEY = "sigma.core.frame_activity.module_key";


  /**
   * Null until configure runs; while null, attachBaseContext applies only the locale wrapping.
   */
  static LibraryConfiguration.ContextExtension contextExtension;

  /**
   * Stays at the int default 0 until configure runs, and a ColorDrawable of 0 is fully
   * transparent.
   */
  static int primaryColor;

  /**
   * Preferred way to launch, since it sets the extra that onCreate requires.
   */
  public static Intent getIntentFor(Context context, String moduleKey) {
    Intent intent = new Intent(context, FrameActivity.class);
    intent.putExtra(MODULE_KEY, moduleKey);
    return intent;
  }

  public FrameActivity() {
  }

  @Override
  protected final void attachBaseContext(Context base) {
    // The locale context is always built first, and the extension, when present, wraps that
    // localized context rather than the raw base.
    if (contextExtension == null) {
      Log.w("FrameActivity", "attachBaseContext: no extension found");
      base = UtilLocale.getContextWithLocale(base);
    } else {
      base = contextExtension.wrap(UtilLocale.getContextWithLocale(base));
    }
    super.attachBaseContext(base);
  }

  @Override
  public final void onBackPressed() {
    // The fragment gets first chance to consume back; controllers are released only when it
    // declines.
    boolean handled = false;

    Fragment fragment = getSupportFragmentManager()
        .findFragmentById(R.id.sigma_core_module_container);

    if (fragment != null && fragment instanceof BackAwareView) {
      handled = ((BackAwareView) fragment).processBack();
    }

    if (!handled) {
      // With no back stack entries, super.onBackPressed will leave the activity, so every
      // controller is cleared; otherwise only the top fragment's controller or container is
      // released.
      if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
        ControllerManager.getInstance(this).clearAllControllers();
      } else {
        if (fragment instanceof ControlledFragment) {
          String controllerTag = ((ControlledFragment) fragment)
              .getControllerTag();

          ControllerManager.getInstance(this).clearController(controllerTag);
        } else if (fragment instanceof ControllerContainer) {
          ((ControllerContainer) fragment).releaseAll();
        }
      }

      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String moduleKey = getIntent().getStringExtra(MODULE_KEY);
    if (moduleKey == null) {
      throw new NullPointerException("No module key found. Use getIntentFor(Activity, String) " +
              "or add the module string with FrameActivity.MODULE_KEY as key to your intent");
    }

    // Returns null for a key whose module class was missing or failed to load in ModuleRegistry.
    Module module = IntegrationUtils.getLoader().findModuleByKey(moduleKey);
    if (module == null) {
      throw new IllegalArgumentException("Specified key (" + moduleKey + ") has no implementation.");
    }

    setContentView(R.layout.frame_activity);

    Toolbar toolbar = findViewById(R.id.sigma_core_tools_core_toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(module.getModuleName());
      actionBar.setDisplayHomeAsUpEnabled(true);

      // Failures here are only logged, so the screen still opens without the tint.
      try {
        actionBar.setBackgroundDrawable(new ColorDrawable(primaryColor));
      } catch (Exception e) {
        Log.e("FrameActivity", "onCreate: ", e);
      }
    }

    // On recreation the fragment manager restores the existing fragment, and replacing it again
    // would discard its restored state.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .replace(
              R.id.sigma_core_module_container,
              module.declareInitialFragment(this)
          ).commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home item clears all controllers and finishes regardless of what super reported, and
    // that report is still what gets returned.
    boolean handled = super.onOptionsItemSelected(item);

    int itemId = item.getItemId();

    if (itemId == android.R.id.home) {
      ControllerManager.getInstance(this).clearAllControllers();
      finish();
    }

    return handled;
  }
}
