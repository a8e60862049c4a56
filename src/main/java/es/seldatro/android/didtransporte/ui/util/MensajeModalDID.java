/*
 * Controls a message card that already exists in the layout under rootView. Each public show
 * method hides the card and sets infoLevel, then calls showMessageFrame. showMessageFrame reads
 * infoLevel to pick the icon and shows or hides the icon, progress bar and buttons according to
 * its flags, then makes the card visible. The Aceptar and Cancelar buttons hide the card before
 * notifying the listener given to setEventListener.
 */
package es.seldatro.android.didtransporte.ui.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.utils.view.DrawableUtils;
import es.seldatro.android.didtransporte.R;

public class MensajeModalDID {

    /**
     * Callbacks run after the card has already been hidden by the matching button, so an
     * implementation can show a new message straight away.
     */
    public interface EventListener {

        void onAceptarClickListener();

        void onCancelarClickListener();

    }

    /**
     * Picks the icon image and background in showMessageFrame. It is only read when the icon flag
     * is true.
     */
    private enum INFO_LEVEL {
        INFO_NONE,
        INFO_ERROR,
        INFO_OK,
        INFO_NORMAL,
        INFO_WARNING
    }

    private final View rootView;
    /**
     * Starts at INFO_NONE. It must be set before showMessageFrame runs, because the icon choice is
     * read from this field.
     */
    private INFO_LEVEL infoLevel;
    /**
     * May be null. Each click handler checks it at click time, so a listener set after a message
     * is shown still receives the click.
     */
    private EventListener mEventListener;

    public MensajeModalDID(View view) {
        this.rootView = view;
        this.infoLevel = INFO_LEVEL.INFO_NONE;
    }

    /**
     * Muestra la ventana de mensaje en formato de error con el mensaje proporcionado.
     * @param mensaje Mensaje de error
     */
    public void mostrarMensajeError(final String mensaje) {
        this.infoLevel = INFO_LEVEL.INFO_ERROR;
        ocultarMensaje();
        showMessageFrame(mensaje, true, false, true, false);
    }

    /**
     * Shows the text with the progress bar and no icon or buttons. The user cannot close this
     * card, so it stays until another call hides it or replaces it.
     */
    public void mostrarMensajeProgreso(final int idMensaje) {
        ocultarMensaje();
        this.infoLevel = INFO_LEVEL.INFO_NONE;
        showMessageFrame(rootView.getResources().getString(idMensaje), false, true, false, false);
    }

    /**
     * Muestra la ventana de mensaje con icono de información y un botón aceptar.
     * @param idRecurso ID del mensaje a mostrar
     */
    public void mostrarMensaje(final int idRecurso) {
        ocultarMensaje();
        this.infoLevel = INFO_LEVEL.INFO_NORMAL;
        showMessageFrame(rootView.getResources().getString(idRecurso), true, false, true, false);
    }

    /**
     * Muestra la ventana de mensaje con icono de información y un botón aceptar.
     * @param mensaje Mensaje a mostrar
     */
    public void mostrarMensaje(final String mensaje) {
        ocultarMensaje();
        this.infoLevel = INFO_LEVEL.INFO_NORMAL;
        showMessageFrame(mensaje, true, false, true, false);
    }

    /**
     * Muestra la ventana de mensaje con dos opciones: Aceptar o Cancelar
     * @param idRecurso ID del mensaje a mostrar
     */
    public void mostrarMensaje2Opciones(final int idRecurso) {

        ocultarMensaje();
        this.infoLevel = INFO_LEVEL.INFO_NORMAL;

        showMessageFrame(rootView.getResources().getString(idRecurso), true, false, true, true);

    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    /**
     * Flags in order: icon, progress bar, Aceptar button, Cancelar button. For example,
     * mostrarMensaje2Opciones passes true, false, true, true.
     */
    private void showMessageFrame(final String strMessage, final boolean icono, final boolean progressBar, final boolean botonAceptar, final boolean botonCancelar) {

        rootView.findViewById(R.id.frameCardViewMessageDID).setVisibility(View.VISIBLE);

        ProgressBar progressBarLoading = rootView.findViewById(R.id.progressBarLoadingDID);
        // The progress bar is tinted with the primary color from CommonsBase again on every call.
        progressBarLoading.setProgressTintList(ColorStateList.valueOf(CommonsBase.getResourcesManager().getColorPrimary()));
        progressBarLoading.setIndeterminateTintList(ColorStateList.valueOf(CommonsBase.getResourcesManager().getColorPrimary()));
        // The bar is made visible here for now. Its final visibility comes from the progressBar
        // flag near the end of this method.
        progressBarLoading.setVisibility(View.VISIBLE);

        final TextView textView = rootView.findViewById(R.id.textViewMessageDID);
        textView.setVisibility(View.VISIBLE);
        textView.setText(strMessage);
        // Turns email addresses and phone numbers in the text into tappable links.
        Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

        final ImageView imageViewIcon = rootView.findViewById(R.id.imageViewIconDID);
        imageViewIcon.setVisibility(icono ? View.VISIBLE : View.GONE);
        if (icono) {
            // For INFO_NONE only the background is changed. Whatever image the view already holds
            // stays in place.
            if (infoLevel == MensajeModalDID.INFO_LEVEL.INFO_NONE) {
                imageViewIcon.setBackgroundColor(imageViewIcon.getResources().getColor(R.color.white_transparent));
            } else if (infoLevel == MensajeModalDID.INFO_LEVEL.INFO_ERROR) {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_alert);
                imageViewIcon.setBackgroundColor(imageViewIcon.getResources().getColor(R.color.error_background));
            } else if (infoLevel == MensajeModalDID.INFO_LEVEL.INFO_OK) {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_info);
                imageViewIcon.setBackgroundColor(imageViewIcon.getResources().getColor(R.color.error_background));
            } else if (infoLevel == MensajeModalDID.INFO_LEVEL.INFO_NORMAL) {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_info);
                imageViewIcon.setBackgroundColor(imageViewIcon.getResources().getColor(R.color.error_background));
            } else if (infoLevel == MensajeModalDID.INFO_LEVEL.INFO_WARNING) {
                imageViewIcon.setImageResource(android.R.drawable.ic_dialog_alert);
                imageViewIcon.setBackgroundColor(imageViewIcon.getResources().getColor(R.color.error_background));
            }
        }

        Button clickButtonOk = rootView.findViewById(R.id.buttonAceptarDID);
        clickButtonOk.setVisibility(botonAceptar ? View.VISIBLE : View.GONE);
        if (botonAceptar) {
            // Each call replaces the click listener. The card is hidden before the listener is
            // called.
            clickButtonOk.setOnClickListener(v -> {
                rootView.findViewById(R.id.frameCardViewMessageDID).setVisibility(View.GONE);
                if (mEventListener != null) mEventListener.onAceptarClickListener();
            });
        }
        // Text color and rounded background are applied whether or not the button is visible.
        clickButtonOk.setTextColor(Color.WHITE);
        clickButtonOk.setBackground(DrawableUtils.getDrawableRoundedButton(rootView.getContext()));

        Button clickButtonCancel = rootView.findViewById(R.id.buttonCancelarDID);
        clickButtonCancel.setVisibility(botonCancelar ? View.VISIBLE : View.GONE);
        if (botonCancelar) {
            clickButtonCancel.setOnClickListener(v -> {
                rootView.findViewById(R.id.frameCardViewMessageDID).setVisibility(View.GONE);
                if (mEventListener != null) mEventListener.onCancelarClickListener();
            });
        }
        clickButtonCancel.setTextColor(Color.WHITE);
        clickButtonCancel.setBackground(DrawableUtils.getDrawableRoundedButton(rootView.getContext()));

        // Applies the progressBar flag last, overriding the VISIBLE set earlier.
        progressBarLoading.setVisibility(progressBar ? View.VISIBLE : View.GONE);

        mostrarMensaje();
    }

    /**
     * Hides the card only if it is not already GONE. If the frame cannot be found, it logs an
     * error and does nothing else.
     */
    public void ocultarMensaje() {
        View frame = rootView.findViewById(R.id.frameCardViewMessageDID);
        if (frame == null) {
            Log.e("MensajeModal", "Error. No se ha encontrado la vista de la ventana");
        } else {
            if (frame.getVisibility() != View.GONE) {
                frame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Private and takes no arguments, unlike the public mostrarMensaje overloads. It only makes
     * the card visible again after showMessageFrame has set up its contents.
     */
    private void mostrarMensaje() {
        View frame = rootView.findViewById(R.id.frameCardViewMessageDID);
        if (frame.getVisibility() != View.VISIBLE) {
            frame.setVisibility(View.VISIBLE);
        }
    }

}
