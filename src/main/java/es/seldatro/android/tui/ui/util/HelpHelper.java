/*
 * Gathers the fields of a support request through the nested Builder and turns them into an Intent
 * that opens HelpActivity, either plainly or for a result. The Builder writes straight into the
 * one HelpHelper it creates, and build() hands back that same object. Each show call copies the
 * contact fields and the additional map into a new HelpRequest and sends it as an extra, together
 * with a title and a form tag.
 */
package es.seldatro.android.tui.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.objects.requests.HelpRequest;
import es.seldatro.android.tui.ui.HelpActivity;

import java.util.HashMap;

public class HelpHelper {

    private String email;
    private String fullname;
    private String comment;
    private String mailbox;
    private String subject;
    private String phone;
    private String document;
    private HashMap<String,String> additional;
    private Boolean stillNeedHelp;
    private TipoFormulario tipoFormulario;

    /**
     * Not public, so code outside this package that is not a subclass gets instances only through
     * Builder.
     */
    protected HelpHelper() { }

    public enum TipoFormulario {
        FORMULARIO_AYUDA_ENROLMENT, FORMULARIO_AYUDA_TUS;
    }

    /**
     * Both show methods pass R.string.buttonTextAyuda, so the title extra is that string resolved
     * through the given context.
     */
    private Intent getIntentShow(Context context, int titleRes) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("TITLE", context.getString(titleRes));
        // Only FORMULARIO_AYUDA_ENROLMENT yields "HELP_FORM_ENROLLMENT"; FORMULARIO_AYUDA_TUS and
        // a never-set (null) tipoFormulario both yield "HELP_FORM_TUS".
        intent.putExtra("FORM", tipoFormulario == TipoFormulario.FORMULARIO_AYUDA_ENROLMENT ?
                "HELP_FORM_ENROLLMENT" : "HELP_FORM_TUS");

        // A new HelpRequest is made on each call; stillNeedHelp and tipoFormulario are not put
        // into it.
        HelpRequest helpRequest = new HelpRequest();
        helpRequest.setEmail(this.email);
        helpRequest.setFullname(this.fullname);
        helpRequest.setComment(this.comment);
        helpRequest.setMailbox(this.mailbox);
        helpRequest.setSubject(this.subject);
        helpRequest.setPhone(this.phone);
        helpRequest.setDocument(this.document);
        helpRequest.setAdditional(this.additional);

        intent.putExtra("HELP", helpRequest);
        return intent;
    }

    public void show(Context context) {
        context.startActivity(getIntentShow(context, R.string.buttonTextAyuda));
    }

    /**
     * The requestCode is handed back to the activity's onActivityResult when HelpActivity
     * finishes.
     */
    public void showForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntentShow(activity, R.string.buttonTextAyuda), requestCode);
    }

    static public class Builder {

        /**
         * The single instance that every setter writes into and build() returns.
         */
        final HelpHelper object = new HelpHelper();

        public Builder setEmail(String value) {
            object.email = value;
            return this;
        }

        public Builder setFullname(String value) {
            object.fullname = value;
            return this;
        }

        public Builder setComment(String value) {
            object.comment = value;
            return this;
        }

        public Builder setMailbox(String value) {
            object.mailbox = value;
            return this;
        }

        public Builder setSubject(String value) {
            object.subject = value;
            return this;
        }

        public Builder setPhone(String value) {
            object.phone = value;
            return this;
        }

        public Builder setDocument(String value) {
            object.document = value;
            return this;
        }

        public Builder setAdditional(HashMap<String, String> value) {
            object.additional = value;
            return this;
        }

        public Builder setStillNeedHelp(boolean value) {
            object.stillNeedHelp = value;
            return this;
        }

        public Builder setTipoFormulario(TipoFormulario value) {
            object.tipoFormulario = value;
            return this;
        }

        /**
         * Returns the live instance, not a copy: setters called on this Builder afterwards still
         * change the HelpHelper already returned.
         */
        public HelpHelper build() {
            return object;
        }
    }
}
