/*
 * Hosts a web page screen. It reads a title and URL from the launching intent, sets up a toolbar
 * whose back arrow is tinted with the directory's primary colour, and on first creation places a
 * DirWebviewBaseFragment into the container. The fragment reads the URL back through
 * getWebviewUrl, so the extras must be applied in onCreate before the fragment loads. Back
 * navigation goes through onBackPressed from the toolbar, the home menu item and the system key,
 * and the activity finishes once one or fewer back-stack entries remain.
 */
package net.cyritro.dyndirectory;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.caltemex.utils.global.Analytics;

import net.cyritro.dyndirectory.databinding.DirActivityDirectoryWebviewContentBinding;

public class DirWebViewActivity extends DirBaseActivity {

  //region fields

  public static final String TAG = "WebViewActivity";

  private DirActivityDirectoryWebviewContentBinding binding;

  /**
   * These empty defaults remain when the intent lacks any of the three required extras; the
   * fragment then passes an empty string to loadUrl.
   */
  private String webviewUrl = "";
  private String webviewTitle = "";

  private Bundle intentExtras;

  //endregion

  //region override methods

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dir_activity_directory_webview_content);

    binding =
        DataBindingUtil.setContentView(this, R.layout.dir_activity_directory_webview_content);

    intentExtras = getIntent().getExtras();

    // All three keys must be present before either value is read. If any key is missing, the title
    // and URL keep their empty defaults.
    if (intentExtras != null && intentExtras.containsKey("urlKey")
        && intentExtras.containsKey("destKey")
        && intentExtras.containsKey("nameKey")) {

      setWebviewTitle(intentExtras.getString("nameKey"));
      setWebviewUrl(intentExtras.getString("urlKey"));

    }
    setupToolbar();
    // The fragment is added only on first creation, because after recreation the fragment manager
    // restores the existing one and adding another would stack a duplicate.
    if (savedInstanceState == null) {
      showDirWebviewFragment();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home/up item is routed through onBackPressed, so it follows the same back-stack rule as
    // the system back key.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  //endregion

  //region private methods

  private void setupToolbar() {
    setSupportActionBar(binding.tbDirectoryWebview);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setTitle(getWebviewTitle());

      // The stock back arrow is fetched and tinted so it matches the directory's configured
      // primary colour.
      Drawable upArrow =
          ResourcesCompat.getDrawable(getResources(),
              com.vellavel.diucard.R.drawable.abc_ic_ab_back_material,
              this.getTheme());

      assert upArrow != null;
      upArrow.setColorFilter(
          BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
              getResources().getColor(Directory.getInstance(this).getColourRes()
                  .getColorPrimary()),
              BlendModeCompat.SRC_ATOP
          ));
      getSupportActionBar().setHomeAsUpIndicator(upArrow);
      // Toolbar navigation clicks also route through onBackPressed.
      binding.tbDirectoryWebview.setNavigationOnClickListener(this::onNavigationClick);
    }
  }

  private void onNavigationClick(View view) {
    onBackPressed();
  }

  //endregion

  //region public methods

  /**
   * Muestra el fragment WebviewBaseFragment y guarda la transacción en la back stack.
   */
  public void showDirWebviewFragment() {
    // The transaction is added to the back stack under the fragment's tag, so the first fragment
    // makes one entry, which onBackPressed treats as the point to finish. commitAllowingStateLoss
    // lets the commit run even after state was saved, at the cost of the change not being kept in
    // that saved state.
    DirWebviewBaseFragment fragment = DirWebviewBaseFragment.newInstance();

    // beginTransaction / addToBackStack /  .commitAllowingStateLoss
    this.getCustomTransaction(DirWebviewBaseFragment.TAG)
        .replace(R.id.fragWebViewcontainer, fragment, DirWebviewBaseFragment.TAG)
        .commitAllowingStateLoss();
  }

  @Override
  public void logAnalytics(Bundle bundle, String... args) {
    // Every call logs an openScreen event with the given bundle, tagged with the environment from
    // the directory's string resources.
    Analytics.getInstance(this)
        .logEvent("openScreen", bundle,
            Directory.getInstance(getApplicationContext()).getStringRes().getEnvironment()
        );
  }

  @Override
  public void onBackPressed() {
    // Popping the only entry would leave an empty container, so the activity finishes instead. For
    // example, a count of 1 finishes the activity, while a count of 2 pops back to the previous
    // fragment.
    if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
      this.finish();
    } else {
      getSupportFragmentManager().popBackStack();
    }
  }

  //endregion

  //region protected methods

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  //endregion

  //region helpers

  /**
   Obtiene una transacción de fragmentos con animaciones personalizadas, añadida a la back stack.
   @param tag Nombre opcional de la entrada en la back stack; si no se indica, la entrada no tiene nombre
   @return transacción.
   */
  public FragmentTransaction getCustomTransaction(String... tag) {
    // Enter and exit slide in from the right and out to the left; the pop pair reverses them for
    // back navigation.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.animator.dir_slide_from_right, R.animator.dir_slide_to_left,
            R.animator.dir_slide_from_left, R.animator.dir_slide_to_right);
    // Only the first tag is used; with no argument or a null array the back-stack entry is
    // unnamed.
    transaction
        .addToBackStack(tag != null && tag.length > 0 ? tag[0] : null);
    return transaction;
  }

  //endregion

  //region getters & setters

  public void setWebviewUrl(String webviewUrl) {
    this.webviewUrl = webviewUrl;
  }

  public void setWebviewTitle(String webviewTitle) {
    this.webviewTitle = webviewTitle;
  }

  public String getWebviewUrl() {
    return webviewUrl;
  }

  public String getWebviewTitle() {
    return webviewTitle;
  }

  //endregion

}
