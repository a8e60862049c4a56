package es.seldatro.android.asistencia.ui.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.seldatro.android.asistencia.AttendanceCommons;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.commons.utils.view.MensajeModal;

/**
 * Clase Activity principal de la aplicación de asistencia.
 *  En esta activity se configuran los elementos de interfaz comunes a todas las pantallas de
 *  la aplicación como son la barra de navegación (y los botones), la action bar y los
 *  mensajes modales.
 */
public class MainActivity extends AppCompatActivity{

    private static final String TAG = "AsistenciaUI";

    private MensajeModal mMensajeModal;
    private BottomNavigationView mNavView;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        // The later setup steps read CommonsBase, CommonsAuth and the login provider without null
        // checks. They must not run unless all three checks pass, so the activity finishes and
        // returns here first.
        if (!esSistemaInicializadoCorrectamente())
        {
            // La aplicación no ha sido inicializada.
            finish();
            return;
        }

        configurarBarraSuperior();

        configurarControlNavegacion();

        // This reads the login provider's user id and hands the repository its backend client. It
        // relies on the initialization check above having confirmed that the provider is not null.
        iniciarSistema();

        verificarUsoGooglePlayServices();

        // This must run after setContentView, because the modal builder looks up
        // frameCardViewMessage in the inflated layout.
        configurarMensajeModal();
    }
    /*------------------------------------------------------------------------------------------
      Configuraciones y métodos privados
      ----------------------------------------------------------------------------------------*/

    /***
     * Configuramos el controlador de navegación, usaremos el NavGraph definido en el navigation
     * principal de la aplicación.
     */
    private void configurarControlNavegacion(){
        // This replaces the navigation graph. configurarBarraNavegacion later edits the start
        // destination of this graph, so this step must run before any login-type setup.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Asignar el grafo de navegación de la aplicación al controlador.
        navController.setGraph(navController.getNavInflater().inflate(R.navigation.navigation_asistencia));

    }

    /***
     * Verifica si la instancia de inicialización se realizó correctamente.
     * Los proveedores (providers) y algunos componentes necesarios deben ser inicializados.
     *
     * @return true si estos componentes se inicializaron correctamente.
     */
    private boolean esSistemaInicializadoCorrectamente()
    {
        return isLoginProviderInitialized()
            && isCommonsInitialized()
            && isCommonsAuthInitialized();
    }

    /***
     * Método que verifica si el proveedor de Login se ha inicializado correctamente
     *
     * @return true si está correctamente inicializado
     */
    private boolean isLoginProviderInitialized()
    {
        boolean result = true;

        if (CommonsBase.getLoginProvider() == null)
        {
            Log.e(TAG, "El proveedor del login no está inicializado. No se puede continuar.");
            result = false;
        }

        return result;
    }

    /***
     * Método que verifica si la librería Commons se ha inicializado correctamente.
     *
     * @return true si está correctamente inicializado
     */
    private boolean isCommonsInitialized()
    {
        if (CommonsBase.getResourcesManager() == null)
        {
            Log.e(TAG, "Commons no está inicializado, tal vez se haya cerrado la aplicación");
            return false;
        }

        return true;
    }

    /***
     * Método que verifica si el componente de autenticación es correcto.
     *
     * @return true si el componente de autenticación se genera correctamente
     */
    private boolean isCommonsAuthInitialized()
    {
        if (CommonsAuth.INSTANCE.getAuthAsyncTask() == null)
        {
            Log.e(TAG, "CommonsAuth no está inicializado. No se puede continuar");
            return false;
        }

        return true;
    }

    /**
     * Configura la barra de navegación inferior con las distintas pantallas de asistencia al alumno
     * o asistencia al organizador de la asistencia.
     *
     * @param tipoUsuario Tipo de usuario que se ha logueado en el sistema.
     */
    public void configurarBarraNavegacion(TipoUsuario tipoUsuario) {

        // Any value other than USUARIO_ORGANIZADOR, including null, gets the student navigation.
        if (tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR) {
            configurarBarraNavegacionProfesor();
        }else{
            configurarBarraNavegacionAlumno();
        }

    }


    /**
     * Configura la barra de navegación inferior con las distintas pantallas de asistencia, se debe
     * llamar a este método en caso de que se realice un login de type profesor.
     *
     */
    private void configurarBarraNavegacionProfesor() {

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // Añadir el destino principal al grafo de navegación, para el caso de login de profesor
        // en la pantalla principal se cargará la automática.
        navController.getGraph().setStartDestination(R.id.navigation_auto);

        mNavView = findViewById(R.id.nav_view);
        // The menu is cleared before inflating so that switching between teacher and student menus
        // does not append the new items to the old ones.
        mNavView.getMenu().clear();
        mNavView.inflateMenu(R.menu.bottom_nav_menu_profesor);

        // Config Action bar con los ids de los menús top level
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_auto,
                R.id.navigation_bienvenida_organizador_manual,
                R.id.navigation_bienvenida_asistente,
                R.id.navigation_history)
                .build();

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // Config de la navegación de elementos del footer de navegación
        NavigationUI.setupWithNavController(mNavView, navController);

        // Configuración de los colores de la barra inferior
        configColoresBarraNavegacion(mNavView);

        // Configuración de las fuentes de la barra de navegación
        configFuentesBarraNavegacion(mNavView);

        // Cuando cambiemos el destino hay que reconfigurar la action bar
        navController.addOnDestinationChangedListener(
                (controller, destination, arguments) -> configurarActionBar());
    }

    /**
     * Configura la barra de navegación inferior con las distintas pantallas de asistencia, se debe
     * llamar a este método en caso de que se realice un login de alumno.
     *
     */
    private void configurarBarraNavegacionAlumno() {

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // Añadir el destino principal al grafo de navegación, en el caso de login de alumno
        // redirigiremos a la pantalla de asistencia.
        navController.getGraph().setStartDestination(R.id.navigation_bienvenida_asistente);

        mNavView = findViewById(R.id.nav_view);
        mNavView.getMenu().clear();
        mNavView.inflateMenu(R.menu.bottom_nav_menu_alumno);

        // Config Action bar con los ids de los menús top level
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_bienvenida_asistente,
                R.id.navigation_auto)
                .build();

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // Config de la navegación de elementos del footer de navegación
        NavigationUI.setupWithNavController(mNavView, navController);

        // Configuración de los colores de la barra inferior
        configColoresBarraNavegacion(mNavView);

        // Configuración de las fuentes de la barra de navegación
        configFuentesBarraNavegacion(mNavView);

        // Cuando cambiemos el destino hay que reconfigurar la action bar
        navController.addOnDestinationChangedListener(
                (controller, destination, arguments) -> configurarActionBar());
    }

    /**
     * Aplica los colores necesarios para el icono de la navegación.
     *
     * @param bottomNavigationView Vista que se quiere colorear.
     */
    private void configColoresBarraNavegacion(BottomNavigationView bottomNavigationView) {

        int navigationColor = CommonsBase.getResourcesManager().getColorPrimary();
        // State order matters, because ColorStateList uses the first matching entry. The empty
        // state matches every item, so it must stay last. Otherwise the checked colour would never
        // apply.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked},
                new int[]{}};
        int[] colors = new int[]{navigationColor,
                Color.GRAY
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        bottomNavigationView.setItemIconTintList(colorStateList);
        // Text uses the same states as the icons. Checked items get black text and the rest get
        // grey.
        bottomNavigationView.setItemTextColor(new ColorStateList(states, new int[]{Color.BLACK, Color.GRAY}));

    }

    /**
     * Configura la barra de navegación superior, se usará una toolbar con el título
     * y el botón de retorno.
     */
    private void configurarBarraSuperior()
    {
        mToolbar = findViewById(R.id.maintoolbar);
        // This is the initial title only. Navigation or cambiarTituloActionBar may replace it
        // later.
        mToolbar.setTitle(R.string.title_auto);
        // The toolbar must become the support action bar before configurarActionBar runs, or
        // getSupportActionBar returns null and the indicator is not set.
        setSupportActionBar(mToolbar);

        // Configuración de las fuentes y estilo que deseamos aplicar.
        configFuentesBarraSuperior();

        configurarActionBar();
    }

    /**
     * Método que configura la barra de navegación para permitir la navegación partiendo
     * de la pantalla de inicio.
     * Asignar a la action bar un "drawable" personalizado (fichero
     * abc_ic_ab_back_material.xml).
     */
    private void configurarActionBar()
    {
        // We need the action bar
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when no support action bar has been installed. In that
        // case nothing is changed.
        if (actionBar != null)
        {
            Drawable drawable = getDrawable(R.drawable.abc_ic_ab_back_material);
            // The indicator is tinted with the primary colour from the resources manager, drawn
            // over the original shape with SRC_ATOP.
            drawable.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeActionContentDescription(R.string.interfacesButtonTextVolver);
        }
    }

    /**
     * Configura las fuentes y colores de la barra superior.
     */
    private void configFuentesBarraSuperior()
    {
        try {
            // En caso de configurar manualmente loscolores
            // FIXME En lugar de utilizar valores directos, suministrar valores desde ResourcesManager
            mToolbar.setBackgroundColor(Color.WHITE);
            mToolbar.setTitleTextColor(Color.BLACK);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Añadir la fuente del componente Toolbar
        try {
            // Font failures are only logged, so the toolbar keeps its default typeface and startup
            // continues.
            TypeFaceProvider.overrideFonts(this, mToolbar, CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG,"No se ha podido aplicar las fuentes");
        }
    }

    /**
     * Configura las fuentes de la barra de navegación.
     *
     * @param vista Componente al que se quiere aplicar la fuente.
     */
    public void configFuentesBarraNavegacion(View vista)
    {
        // FIXME suministrar fuente y tamaños desde el resourcemanager
        // Se supone que en este caso vista es la barra de navegación
        try {
            // Añadir la fuente del componente con un tamaño fijo
            TypeFaceProvider.overrideFonts(this, vista, CommonsBase.getTypeFaceProvider().getFontRegular(), 14.0F);
        } catch (TypeFaceProviderException e) {
            Log.w(TAG,"No se ha podido aplicar las fuentes");
        }
    }


    /**
     * Configura las fuentes de la vista pasada como parametro.
     *
     * @param vista Componente al que se quiere aplicar la fuente.
     */
    public void configFuentesView(View vista)
    {
        try {
            // Añadir la fuente del componente
            TypeFaceProvider.overrideFonts(this, vista, CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG,"No se ha podido aplicar las fuentes");
        }
    }

    /**
     * Gestiona la navegación hacia arriba como una pulsación del botón atrás.
     *
     * @return false
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button, so the navigation controller's own
        // up handling is bypassed.
        onBackPressed();
        // This returns false even though the back press was already handled.
        return false;
    }


    /**
     * Método donde se configurarán los atributos configuracionales necesarios para el correcto
     * funcionamiento de la aplicación Android
     *
     */
    private void iniciarSistema()
    {
        ILoginProvider loginProvider;
        ClienteBackendAsistencia clienteBackend;
        Repositorio repositorio;
        ViewModelFactory mViewModelFactory;

        // Cogemos el provider del login
        loginProvider = CommonsBase.getLoginProvider();

        // Se crea el cliente de conexión con el backend
        clienteBackend = crearClienteBackendAsistencia();
        Log.d(TAG,"Configurado el cliente del backend");

        // Obtinene el objeto Respositorio del ViewModelFactory y lo inicaliza
        mViewModelFactory = ViewModelFactory.getInstance(getApplication());
        // The repository comes from the shared factory instance. Setting its client and user id
        // here affects every view model that factory creates with that repository.
        repositorio = mViewModelFactory.obtenerRepositorioAsistencia();

        // Se le asigna el Cliente y el userd Id de la aplicación
        repositorio.setClienteBackend(clienteBackend);
        repositorio.setUserId(loginProvider.getUserId());
        Log.d(TAG,"Sistema inicializado correctamente");
    }

    /**
     * Método que crea y configura el cliente de conexión con el backend de la aplicación de
     * asistencias.
     *
     * @return Cliente de conexión con el backend
     */
    private ClienteBackendAsistencia crearClienteBackendAsistencia()
    {
        // The client is built with the auth session helper that isCommonsAuthInitialized
        // indirectly gated on, and with the configured external server URL.
        return new ClienteBackendAsistencia(CommonsAuth.INSTANCE.getAuthSessionHelper(),
                AttendanceCommons.getExtenalServerUrl());
    }

    /**
     * Este método se utiliza para comprobar si se está ejecutando la aplicación en un dispositivo
     * que no disponga de los Google Play Services. Si no están disponibles la aplicación emitirá
     * un mensaje de error.
     *
     */
    private void verificarUsoGooglePlayServices()
    {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if(status == ConnectionResult.SUCCESS)
        {
            Log.d(TAG, "Google Play Services disponible");
        }
        else
        {
            Log.e(TAG, "Google Play Services no está disponible");
            mostrarErrorPlayServices(status);
        }
    }

    /**
     * Método que muestra el mensaje de error cuando el dispositivo no dispone de los
     * Google Play Services.
     *
     * @param status Código de error que se debe mostrar
     */
    private void mostrarErrorPlayServices(int status) {
        GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();

        // Ten is the request code passed to the error dialog. Cancelling the dialog closes the
        // activity, so the app does not continue without Play Services.
        gApi.showErrorDialogFragment(this, status, 10, dialog -> {
            // Have the activity finish itself if the dialog is cancelled
            finish();
        });
    }

    /***
     * Método que cambia el título de la barra toolbar
     *
     * @param titulo el título nuevo a mostrar en el toolbar
     */
    public void cambiarTituloActionBar(int titulo) {
        // mToolbar is only assigned in configurarBarraSuperior. This method and
        // setMenuToolbarTextColor need onCreate to have passed the initialization check first.
        mToolbar.setTitle(titulo);
    }

    /**
     * Método donde se muestra la bottom navegation, suele utilizarse cuando se entra en alguno de
     * los fragments que sí necesitan del uso de la bottom navigation.
     */
    public void mostrarBarraNavegacion()
    {
        BottomNavigationView bottomNavigationView = findViewById(R.id.nav_view);
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    /**
     * Método donde ocultamos la bottom navigation, suele utilizarse cuando se deja de mostrar alguno
     * de los fragments que necesitan del uso de la bottom navigation.
     */
    public void ocultarBarraNavegacion()
    {
        BottomNavigationView bottomNavigationView = findViewById(R.id.nav_view);
        bottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // En el caso de que se invoque el onPause durante una emisión, esta emisión debe se
        // finalizada.
        finalizarEmisionCodigoAsistencia();
    }

    /**
     * Método que finaliza la emisión del código de asistencia por parte de la aplicación.
     * Se invocará en el onPause de la aplicación, por lo que no consumimos batería innecesaria
     * cuando la aplicación no se encuentra activa.
     *
     * Para proceder a finalizar la emisión es necesario interactuar con el ViewModel del
     * componente emisor.
     */
    private void finalizarEmisionCodigoAsistencia()
    {
        ViewModelFactory vmFactory = ViewModelFactory.getInstance(getApplication());
        // The view model is scoped to this activity. Fragments that request
        // BLEEmisorBeaconViewModel with the activity as owner see the same instance, so this stops
        // their broadcast.
        BLEEmisorBeaconViewModel vmEmisor = new ViewModelProvider(this, vmFactory).get(BLEEmisorBeaconViewModel.class);
        // Si se está transmitiendo se procede a detener la emisión.
        if (vmEmisor.estaTransmitiendo())
        {
            Log.d(TAG, "Se finaliza la emisión de bluetooth desde la activity");
            vmEmisor.finalizarEmision();
        }
    }

    /**
     * Metodo encargado de cambiar el color del texto del menu
     * @param context {@link Context} Contexto necesario para poder acceder a los recursos de la aplicación en el caso de
     *                uso del color.
     * @param menuItemId {@link Integer} Identificador del item del menu
     * @param colorRes {@link Integer} Identificador del recurso del color.
     */
    public void setMenuToolbarTextColor(Context context, int  menuItemId, int colorRes) {

        // Posting defers the lookup until the toolbar has handled its pending layout, so the menu
        // item views exist. A menu item shown as an action view is coloured directly. Items with
        // no TextView, such as overflow entries, get their title recoloured through a span
        // instead.
        mToolbar.post(() -> {
             View view = mToolbar.findViewById(menuItemId);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(ContextCompat.getColor(context, colorRes));
            } else {
                MenuItem menuItem = mToolbar.getMenu().findItem(menuItemId);
                // Obtenemos el texto
                SpannableString spanTxt = new SpannableString(menuItem.getTitle());
                // Añadimos el color
                spanTxt.setSpan(new ForegroundColorSpan( ContextCompat.getColor(context, colorRes)), 0, spanTxt.length(), 0);
                // Añadimos el item
                menuItem.setTitle(spanTxt);
            }
        });
    }

    /**
     * Realiza la construcción del builder del mensaje modal
     * @param viewId Vista sobre la que se quiere afectar con el mensaje modal.
     * @return {@link MensajeModal.Builder} Builder con la configuración añadida.
     */
    private MensajeModal.Builder getMessageModalBuilder(int viewId) {
        return new MensajeModal.Builder(findViewById(viewId))
                // El listener sobre la visibilidad del mensaje modal, nos sirve para habilitar y deshabilitar
                // los elementos del bottom navigation bar.
                .setOnVisibleListener(isVisible -> {
                    // While a modal message is visible, the bottom navigation items are disabled.
                    // They are enabled again when it hides.
                    enableBottomNavBar(!isVisible);
                });
    }

    /**
     * Configura el componente modal de mensajes de la aplicación.
     *
     */
    private void configurarMensajeModal()
    {

        // Ocultamos el mensaje
        ocultarMensajeModal();
    }

    /**
     * Ocultar el mensaje, si el mensaje está visible.
     */
    public void ocultarMensajeModal()
    {
        // Each call builds a new modal over the same view and replaces mMensajeModal. Only the
        // latest instance is kept.
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage)
                .build();
        mMensajeModal.ocultarMensaje();
    }

    /**
     * Mostrar un mensaje de aviso al usuario. Por lo general, se usará cuando desde cualquiera
     * de las pantallas se provoque algún tipo de error.
     *
     * @param strMensaje Mensaje errónero que se ha producido y se le quiere informar al usuario
     */
    public void mostrarMensajeError(String strMensaje)
    {
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage)
            .setMessage(strMensaje)
            .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
            .setAcceptOnClickListener(view -> enableBottomNavBar(true))
            .build();
        mMensajeModal.mostrarMensaje();
    }

    /**
     * Mostrar un mensaje de aviso al usuario y cerrar la activity al aceptarlo. Por lo general,
     * se usará cuando desde cualquiera de las pantallas se provoque algún tipo de error.
     *
     * @param strMensaje Mensaje erróneo producido y se muestra al usuario
     */
    public void mostrarMensajeErrorYFinActividad(String strMensaje)
    {
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage)
            .setMessage(strMensaje)
            .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR)
            .setAcceptOnClickListener(view -> {
                enableBottomNavBar(true);
                // Cerramos el Activy actual
                finish();
            })
            .build();
        mMensajeModal.mostrarMensaje();
    }

    /**
     * Mostrar un mensaje de progreso (proceso en curso) al usuario.
     *
     * @param recursoMensaje Id recurso con el mensaje de progreso
     */
    public void mostrarMensajeProgreso(int recursoMensaje)
    {
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage)
                .setMessage(recursoMensaje)
                .setShowProgress(true)
                .build();
        mMensajeModal.mostrarMensaje();
    }

    /**
     * Método que habilita o deshabilita la barra de navegación inferior de la activity.
     *
     * @param enable Se habilita/deshabilita la barra de navegación
     */
    private void enableBottomNavBar(boolean enable)
    {
        // mNavView stays null until configurarBarraNavegacion runs. Before that, showing or hiding
        // a modal leaves the bottom bar untouched.
        if(mNavView != null)
        {
            // Only menu items are disabled. The bar itself stays visible and keeps receiving
            // touches.
            for (int i = 0; i < mNavView.getMenu().size(); i++) {
                mNavView.getMenu().getItem(i).setEnabled(enable);
            }
        }
    }
}
