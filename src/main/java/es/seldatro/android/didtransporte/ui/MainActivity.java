package es.seldatro.android.didtransporte.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigation;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.didtransporte.R;
import es.seldatro.android.didtransporte.viewmodel.TransporteViewModel;
import es.seldatro.android.tui.network.LoginProviderWithPersistence;

/**
 * La actividad principal. Aquí es donde se cargan todos los fragmentos.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "TransporteUI";

    Toolbar mToolbar;

    public static final String TOKEN_CYRITRO = "TOKEN_CYRITRO";
    /**
     * Default value used under the TOKEN_CYRITRO key when no token is present.
     */
    public static final String TOKEN_CYRITRO_DEFAULT = "empty";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_didtransporte_main);

        configurarBarraSuperior();

        // The user provider is set before the start destination is chosen, so it is available to
        // the first fragment.
        establecerUsuarioTarjetaTransporte();

        establecerFragmentoInicio();
    }

    /**
     * Configurar la barra superior.
     */
    private void configurarBarraSuperior() {

        mToolbar = findViewById(R.id.maintoolbar);

        mToolbar.setTitle(R.string.titulo_barra_app);
        setSupportActionBar(mToolbar);

        configFuentesBarraSuperior();
        configurarActionBar();
    }

    private void configurarActionBar() {

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            Drawable drawable = getDrawable(R.drawable.abc_ic_ab_back_material);
            // Tints the back arrow with the primary colour from the shared resources manager.
            drawable.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeActionContentDescription(R.string.buttonTextVolver);
        }
    }

    private void configFuentesBarraSuperior() {

        // Colour failures are only logged so the font setup below still runs.
        try {
            mToolbar.setBackgroundColor(Color.WHITE);
            mToolbar.setTitleTextColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TypeFaceProvider.overrideFonts(this, mToolbar, CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    /**
     * Sobrescribe los recursos referidos con el sistema de fuente específico
     *
     * @param v vista en la que aplicar
     */
    public void configFuentesView(View v) {
        try {
            TypeFaceProvider.overrideFonts(this, v, CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }


    /**
     * Establecer el usuario de tarjeta de transporte
     */
    private void establecerUsuarioTarjetaTransporte() {
        final TransporteViewModel transporteViewModel = ViewModelProviders.of(this).get(TransporteViewModel.class);
        transporteViewModel.establecerUsuario(new LoginProviderWithPersistence(getApplicationContext()));
    }


    /**
     * Establecer el fragmento de bienvenida o inicial, dependiendo de si ya se han aceptado los términos y condiciones en alguna ocasión.
     */
    private void establecerFragmentoInicio() {
        final NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        final NavInflater navInflater = navController.getNavInflater();
        NavGraph navGraph = navInflater.inflate(R.navigation.nav_graph);

        final TransporteViewModel transporteViewModel = ViewModelProviders.of(this).get(TransporteViewModel.class);

        // Reads the stored acceptance before the graph is set, so a user who already accepted
        // never sees the welcome screen.
        boolean aceptadasTerminosYCondiciones = transporteViewModel.esAceptadasTerminosYCondiciones(this);

        // En función de si se han aceptado o no los términos y condiciones -> establecer como fragmento de partida la página de inicio o la de bienvenida
        if (aceptadasTerminosYCondiciones) {
            navGraph.setStartDestination(R.id.inicioFragment);
        } else {
            navGraph.setStartDestination(R.id.bienvenidaFragment);
        }

        // The graph is set once here, after its start destination is chosen; setting it earlier
        // would start at the default destination.
        navController.setGraph(navGraph);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like the system back key instead of navigating to the graph's parent.
        onBackPressed();
        return true;
    }

}
