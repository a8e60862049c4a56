/*
 * Hosts the Salto fragments and gives them shared UI services: toolbar setup, font application, a
 * progress message area and error dialogs. onCreate loads the layout and sets up the toolbar with
 * a white background, bold font and tinted back arrow. It then hides the modal message and reads
 * whether the activity was opened from outside. Fragments cast requireActivity() to this class to
 * call the public font, message and dialog methods. The modal message is rebuilt on every show or
 * hide, so the field always holds the latest one for frameCardViewMessage.
 */
package es.seldatro.android.saltolock.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider
import es.seldatro.android.commons.utils.view.MensajeModal
import es.seldatro.android.saltolock.R

/**
 * Contenedor de los fragmentos relacionados con la funcionalidad de Salto para
 * permitir una gestión sencilla
 */
class SaltoActivity : AppCompatActivity() {
    /**
     * Replaced each time a message is shown or hidden; only the latest instance is kept.
     */
    private lateinit var mMensajeModal: MensajeModal

    /*
     * Acceso externo
     */
    var origenActivity = false
    /**
     * Assigned in configurarBarraSuperior before the font and colour setup uses it.
     */
    private lateinit var toolbarActivity: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salto)
        // Must run before anything reads supportActionBar, because setSupportActionBar happens
        // inside it.
        configurarBarraSuperior()
        // Also initialises the lateinit mMensajeModal, so later calls to it cannot fail on an
        // unset field.
        ocultarMensajeModal()
        /*
         * Configuración de acceso externo
         */
        origenActivity = intent.getBooleanExtra(ORIGEN_ACCESO, false)
    }

    /**
     * Configuración de la barra superior
     */
    private fun configurarBarraSuperior() {
        toolbarActivity = findViewById(R.id.toolbar_salto)
        toolbarActivity.setTitle(R.string.activity_salto_title)
        setSupportActionBar(toolbarActivity)
        // configurarActionBar runs after setSupportActionBar, since supportActionBar is null until
        // a toolbar is set.
        configFuentesBarraSuperior()
        configurarActionBar()
    }

    private fun configurarActionBar() {
        val drawableBack: Drawable?
        val actionBar = supportActionBar
        if (actionBar != null) {
            // The AppCompat back arrow is tinted with the primary colour from the CommonsBase
            // resources manager.
            drawableBack = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
            if (drawableBack != null) {
                drawableBack.setColorFilter(
                    CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP
                )
            }
            // If the drawable could not be loaded, null is passed as it is.
            actionBar.setHomeAsUpIndicator(drawableBack)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeActionContentDescription(R.string.interfacesButtonTextVolver)
        }
    }

    /**
     * The colour step and the font step are guarded separately, so a font failure still leaves the
     * colours applied.
     */
    private fun configFuentesBarraSuperior() {
        try {
            toolbarActivity.setBackgroundColor(Color.WHITE)
            toolbarActivity.setTitleTextColor(Color.BLACK)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            TypeFaceProvider.overrideFonts(
                this,
                toolbarActivity,
                CommonsBase.getTypeFaceProvider().getFontBold()
            )
        } catch (e: TypeFaceProviderException) {
            // Only TypeFaceProviderException is caught here; other exceptions from overrideFonts
            // propagate.
            Log.w(TAG, "No se ha podido aplicar las fuentes")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The Up arrow goes through the back dispatcher, so fragment callbacks such as the one in
        // PermisoRechazadoFragment handle it.
        onBackPressed()
        return false
    }

    /**
     * The container id must exist in activity_salto, because the builder receives whatever
     * findViewById returns.
     */
    private fun getMessageModalBuilder(@IdRes idSnackbarContainer: Int): MensajeModal.Builder {
        return MensajeModal.Builder(findViewById(idSnackbarContainer))
    }

    fun ocultarMensajeModal() {
        // Builds a message with no text only to hide the container.
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage).build()
        mMensajeModal.ocultarMensaje()
    }

    fun mostrarMensajeError(textoError: String) {
        // Hides any progress message before the dialog appears.
        ocultarMensajeModal()
        // Picks the dialog by exact text match against string resources. Example:
        // getString(R.string.sin_conexion) shows the dialog titled sin_conexion with message
        // por_favor_comprueba. Any text matching neither resource gets the key server error
        // dialog.
        when {
            textoError == getString(R.string.no_hemos_podido) -> {
                crearDialogErrorConexion().show()
            }
            textoError == getString(R.string.sin_conexion) -> {
                crearDialogSinConexion().show()
            }
            else -> {
                crearDialogErrorRenovacion().show()
            }
        }
    }

    /**
     * idString is a string resource id. The message keeps its progress indicator until
     * ocultarMensajeModal or mostrarMensajeError replaces it.
     */
    fun mostrarMensajeProgreso(idString: Int) {
        mMensajeModal = getMessageModalBuilder(R.id.frameCardViewMessage)
            .setMessage(idString)
            .setShowProgress(true)
            .build()
        mMensajeModal.mostrarMensaje()
    }

    /**
     * view may be null. Any exception is logged as a warning and swallowed, so the font change is
     * best effort.
     */
    fun configFuentesView(view: View?) {
        try {
            TypeFaceProvider.overrideFonts(
                this,
                view,
                CommonsBase.getTypeFaceProvider().getFontRegular()
            )
        } catch (e: Exception) {
            Log.w(TAG, "No se ha podido aplicar las fuentes")
        }
    }

    /**
     * Same as configFuentesView, but with the bold font.
     */
    fun configFuentesNegritaView(view: View?) {
        try {
            TypeFaceProvider.overrideFonts(
                this,
                view,
                CommonsBase.getTypeFaceProvider().getFontBold()
            )
        } catch (e: Exception) {
            Log.w(TAG, "No se ha podido aplicar las fuentes")
        }
    }

    /**
     * The close button has no listener, so it only dismisses the dialog.
     */
    private fun crearDialogSinConexion(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.por_favor_comprueba)
            .setTitle(R.string.sin_conexion)
            .setIcon(R.drawable.baseline_warning_amber_black_24)
            .setNegativeButton(R.string.cerrar, null)
        return builder.create()
    }

    /**
     * Its message is no_hemos_podido, the same text mostrarMensajeError matches to choose it.
     */
    private fun crearDialogErrorConexion(): AlertDialog {
        val builder = AlertDialog.Builder(
            this
        )
        builder.setMessage(R.string.no_hemos_podido)
            .setTitle(R.string.lo_sentimos)
            .setIcon(R.drawable.baseline_warning_amber_black_24)
            .setNegativeButton(R.string.cerrar, null)
        return builder.create()
    }

    /**
     * Fallback dialog for any error text that matches neither known message.
     */
    private fun crearDialogErrorRenovacion(): AlertDialog {
        val builder = AlertDialog.Builder(
            this
        )
        builder.setMessage(R.string.error_servidor_llaves)
            .setTitle(R.string.lo_sentimos)
            .setIcon(R.drawable.baseline_warning_amber_black_24)
            .setNegativeButton(R.string.cerrar, null)
        return builder.create()
    }

    /**
     * Unlike the other dialogs, closing this one finishes the activity.
     */
    fun mostrarMensajeFinApp(idMensaje: Int) {
        val mensajeFinApp = AlertDialog.Builder(this)
            .setMessage(idMensaje)
            .setTitle(R.string.mensaje_salto_error_titulo)
            .setIcon(R.drawable.baseline_warning_amber_black_24)
            .setNegativeButton(R.string.cerrar,
                DialogInterface.OnClickListener { dialog, which -> this@SaltoActivity.finish() })
            .create()
        // Shown at once; idMensaje is a string resource id for the message body.
        mensajeFinApp.show()
    }

    /**
     * ORIGEN_ACCESO is the intent extra key that onCreate reads into origenActivity, defaulting to
     * false. TAG labels the font warnings.
     */
    companion object {
        /*
         * Acceso externo
         */
        const val ORIGEN_ACCESO = "AccesoExternoWidget"
        private const val TAG = "SaltoActivity"
    }
}
