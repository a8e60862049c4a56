/*
 * Shows and hides a message card inside an existing view hierarchy: it finds the frame with id
 * frameCardViewMessage under rootView, fills in its title, text, icon, buttons and progress bar,
 * and switches its visibility. Instances come only from Builder, which writes straight into the
 * private fields of one MensajeModal, so build() hands back that same object. mostrarMensaje first
 * hides the card and then sets up every child view before it notifies the listener. The views are
 * looked up by id again on every call, and all of them except the progress bar must exist under
 * rootView.
 */
package es.seldatro.android.commons.utils.view

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException
import es.seldatro.android.commons.utils.R
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider

/**
 * Clase auxiliar que muestra un mensaje en una vista de CardView.
 */
class MensajeModal private constructor(private val rootView: View) {

    /**
     * Selects the icon and its background color in setupIcon. INFO_NONE hides the icon completely.
     */
    enum class INFO_LEVEL {
        INFO_NONE, INFO_ERROR, INFO_OK, INFO_NORMAL, INFO_WARNING
    }

    /**
     * Receives false from every ocultarMensaje call, including the one mostrarMensaje makes first,
     * and true at the end of showMessage. A single show therefore reports false and then true.
     */
    interface OnVisibleListener {
        fun onVisible(value: Boolean)
    }

    companion object {
        private const val TAG = "MensajeModal"
    }

    /**
     * Creates the MensajeModal up front, and each setter changes that instance directly.
     */
    class Builder(val rootView: View) {
        val objeto: MensajeModal

        init {
            this.objeto = MensajeModal(rootView)
        }

        /**
         * Resolves the string resource at once through rootView's resources, so an unknown id
         * throws here rather than when the card is shown.
         */
        fun setTitle(value: Int): Builder {
            objeto.title = rootView.resources.getString(value)
            return this
        }

        fun setTitle(value: String?): Builder {
            objeto.title = value
            return this
        }

        fun setMessage(value: Int): Builder {
            objeto.message = rootView.resources.getString(value)
            return this
        }

        fun setMessage(value: String?): Builder {
            objeto.message = value
            return this
        }

        fun setShowProgress(value: Boolean): Builder {
            objeto.showProgress = value
            return this
        }

        /**
         * A null listener hides the accept button when the card is shown, and a non-null one makes
         * the button visible.
         */
        fun setAcceptOnClickListener(value: View.OnClickListener?): Builder {
            objeto.acceptOnClickListener = value
            return this
        }

        fun setCancelOnClickListener(value: View.OnClickListener?): Builder {
            objeto.cancelOnClickListener = value
            return this
        }

        fun setHelpOnClickListenerer(value: View.OnClickListener?): Builder {
            objeto.helpOnClickListener = value
            return this
        }


        fun setInfoLevel(value: INFO_LEVEL): Builder {
            objeto.infoLevel = value
            return this
        }

        fun setOnVisibleListener(value: OnVisibleListener): Builder {
            objeto.onVisibleListener = value
            return this
        }

        /**
         * Returns the instance created in init, so calling it more than once gives back the same
         * object.
         */
        fun build(): MensajeModal {
            return objeto
        }
    }

    private var title: String? = null
    private var message: String? = null
    private var showProgress: Boolean = false
    private var acceptOnClickListener: View.OnClickListener? = null
    private var cancelOnClickListener: View.OnClickListener? = null
    private var helpOnClickListener: View.OnClickListener? = null
    /**
     * With the default INFO_NONE, no icon is shown unless a level is set.
     */
    private var infoLevel = INFO_LEVEL.INFO_NONE
    private var onVisibleListener: OnVisibleListener? = null

    /**
     * Hiding first sends onVisible(false) before showMessage sends onVisible(true), even if the
     * card was already hidden.
     */
    fun mostrarMensaje() {
        ocultarMensaje()
        showMessage()
    }

    private fun showMessage() {
        val frameCardViewMessage = rootView.findViewById<View>(R.id.frameCardViewMessage)
        frameCardViewMessage.visibility = View.VISIBLE
        // If the font provider fails, the failure is only logged and the rest of the setup still
        // runs with the layout's own fonts.
        try {
            TypeFaceProvider.overrideFonts(rootView.context, rootView.findViewById(R.id.layoutMessage), CommonsBase.getTypeFaceProvider().fontRegular)
        } catch (ex: TypeFaceProviderException) {
            Log.w(TAG, "No se ha podido aplicar las fuentes")
        }

        setupTitle()
        setupMessage()
        setupIcon()
        setupAcceptButton()
        setupCancelButton()
        setupHelpButton()
        setupProgressBar()

        // Runs last, so the listener only hears true once every child view has been configured.
        onVisibleListener?.onVisible(value = true)
    }

    private fun setupProgressBar() {
        val progressBarLoading = rootView.findViewById<View>(R.id.progressBarLoading)
        // This is the only view treated as optional: if it is missing from the layout, the step is
        // skipped.
        progressBarLoading?.let {
            it.visibility = if (showProgress) View.VISIBLE else View.GONE
        }
    }

    private fun setupCancelButton() {
        val buttonCancelar = rootView.findViewById<Button>(R.id.buttonCancelar)
        // When the listener is null the button becomes GONE, but a click listener set on an
        // earlier show stays attached to it.
        buttonCancelar.visibility = if (cancelOnClickListener != null) View.VISIBLE else View.GONE
        if (cancelOnClickListener != null) {
            // The click hides the frame itself instead of calling ocultarMensaje, so
            // onVisible(false) is not sent for button clicks. The caller's listener runs after the
            // card is already hidden.
            buttonCancelar.setOnClickListener { view ->
                val frameCardViewMessage = rootView.findViewById<View>(R.id.frameCardViewMessage)
                frameCardViewMessage.visibility = View.GONE
                cancelOnClickListener!!.onClick(view)
            }
        }
        // The white text and the rounded background are applied again on every show, whether or
        // not the button is visible.
        buttonCancelar.setTextColor(Color.WHITE)
        buttonCancelar.background = DrawableUtils.getDrawableRoundedButton(rootView.context)
    }

    private fun setupAcceptButton() {
        val buttonAceptar = rootView.findViewById<Button>(R.id.buttonAceptar)
        buttonAceptar.visibility = if (acceptOnClickListener != null) View.VISIBLE else View.GONE
        if (acceptOnClickListener != null) {
            buttonAceptar.setOnClickListener { view ->
                val frameCardViewMessage = rootView.findViewById<View>(R.id.frameCardViewMessage)
                frameCardViewMessage.visibility = View.GONE
                acceptOnClickListener!!.onClick(view)
            }
        }
        buttonAceptar.setTextColor(Color.WHITE)
        buttonAceptar.background = DrawableUtils.getDrawableRoundedButton(rootView.context)
    }

    private fun setupHelpButton() {
        val buttonAyuda = rootView.findViewById<Button>(R.id.buttonAyuda)
        buttonAyuda.visibility = if (helpOnClickListener != null) View.VISIBLE else View.GONE
        if (helpOnClickListener != null) {
            buttonAyuda.setOnClickListener { view ->
                val frameCardViewMessage = rootView.findViewById<View>(R.id.frameCardViewMessage)
                frameCardViewMessage.visibility = View.GONE
                helpOnClickListener!!.onClick(view)
            }
        }
        buttonAyuda.setTextColor(Color.WHITE)
        buttonAyuda.background = DrawableUtils.getDrawableRoundedButton(rootView.context)
    }

    private fun setupIcon() {
        val imageViewIcon = rootView.findViewById<ImageView>(R.id.imageViewIcon)
        // For example, INFO_WARNING makes the icon visible with the alert drawable on
        // warning_background. INFO_NONE hides it and leaves its previous image untouched.
        imageViewIcon.visibility = if (infoLevel != INFO_LEVEL.INFO_NONE) View.VISIBLE else View.GONE

        when (infoLevel) {
            INFO_LEVEL.INFO_NONE -> {
            }
            INFO_LEVEL.INFO_ERROR -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                imageViewIcon.setBackgroundColor(ContextCompat.getColor(imageViewIcon.context, R.color.error_background))
            }
            INFO_LEVEL.INFO_OK -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_info)
                imageViewIcon.setBackgroundColor(ContextCompat.getColor(imageViewIcon.context, R.color.ok_background))
            }
            INFO_LEVEL.INFO_NORMAL -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_info)
                imageViewIcon.setBackgroundColor(ContextCompat.getColor(imageViewIcon.context, R.color.info_background))
            }
            INFO_LEVEL.INFO_WARNING -> {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_alert)
                imageViewIcon.setBackgroundColor(ContextCompat.getColor(imageViewIcon.context, R.color.warning_background))
            }
        }
    }

    private fun setupMessage() {
        val textViewMessage = rootView.findViewById<TextView>(R.id.textViewMessage)
        // A message that is null or empty hides the TextView, so setMessage("") gives a card
        // without body text.
        if (thereIsMessage()) {
            textViewMessage.visibility = View.VISIBLE
            textViewMessage.text = message
            // Turns web addresses, email addresses and phone numbers in the text into link spans,
            // and LinkMovementMethod lets taps on those spans open them.
            Linkify.addLinks(textViewMessage, Linkify.ALL)
            textViewMessage.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textViewMessage.visibility = View.GONE
        }
    }

    private fun setupTitle() {
        val textViewTitle = rootView.findViewById<TextView>(R.id.textViewTitle)
        if (thereIsTitle()) {
            textViewTitle.visibility = View.VISIBLE
            textViewTitle.text = title
        } else {
            textViewTitle.visibility = View.GONE
        }
    }

    private fun thereIsTitle(): Boolean {
        // Returns false for both null and "", so an empty title hides the title view.
        return title != null && title!!.isNotEmpty()
    }

    private fun thereIsMessage(): Boolean {
        return message != null && message!!.isNotEmpty()
    }

    fun ocultarMensaje() {
        val frameCardViewMessage = rootView.findViewById<View>(R.id.frameCardViewMessage)
        // The check only skips setting GONE when the frame is already hidden. The listener below
        // is still told false in that case.
        if (frameCardViewMessage.visibility != View.GONE) {
            frameCardViewMessage.visibility = View.GONE
        }
        onVisibleListener?.onVisible(value = false)
    }
}
