package es.gob.torlelor.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import es.pelterix.R;

import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

/**
 * Creación de interfaz grafica para mostrar al usuario un listado de certificados
 * @brief Generacion de una vista con el listado de certificados
 */
public final class CertificateUI extends BaseDialogUI {

    final Activity activity;
    int selectedIndex;
    AlertDialog dialog = null;

    // Constructor
    public CertificateUI (Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        super(CertificateUI.class.getSimpleName());
        this.activity = (Activity) context;
        this.selectedIndex = -1;
    }

    /**
     * @brief  Obtencion de una lista con los certificados asociados al DNIe
     * @param certificates Listado de los certificados del DNIe
     * @return Índice del certificado seleccionado, o -1 si se cancela
     */
    public final int showCertificateSelectionDialog(final X509Certificate[] certificates) {
        // Must be called off the UI thread: the dialog is built on the UI thread through
        // runOnUiThread while this thread blocks in wait() until an item click or the cancel
        // button calls notifyAll.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        final LayoutInflater layoutInflater = this.activity.getLayoutInflater();

        // The monitor is held while posting, and wait() releases it, so the listeners below can
        // take it and wake this thread.
        synchronized (this) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        builder.setTitle(activity.getString(R.string.lib_certificate_dialog_select));
                        builder.setIcon(R.drawable.key_icon);

                        View certView = layoutInflater.inflate(R.layout.lib_auth_certificate_selection, null);
                        ListView certList = certView.findViewById(R.id.certificateList);
                        certList.setAdapter(new CertificateAdapter(activity, certificates));
                        certList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                                synchronized (CertificateUI.this) {
                                    // The clicked position is stored before notifyAll, so the
                                    // woken thread reads the chosen index.
                                    selectedIndex = position;
                                    CertificateUI.this.notifyAll();
                                }
                            }
                        });

                        // Cancel sets selectedIndex to -1 (none) and wakes the waiting thread, so
                        // the method returns -1 even when the instance was used before.
                        builder.setNegativeButton(R.string.lib_dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                synchronized (CertificateUI.this) {
                                    selectedIndex = -1;
                                    CertificateUI.this.notifyAll();
                                }
                            }
                        });

                        // With back and outside taps disabled, only an item click or the cancel
                        // button can release the waiting thread.
                        builder.setCancelable(false);
                        builder.setView(certView);
                         // The dialog field is set here on the UI thread and dismissed later by
                         // the waiting thread after it wakes.
                         dialog = builder.create();
                        dialog.show();
                    } catch (Error e) {
                        // Failures are only logged here and nothing calls notifyAll from this
                        // path.
                        logger.error(activity.getString(R.string.lib_certificate_dialog_error_select_exception) + e.getMessage());
                    }
                }
            });

            try {
                // Bloqueo el thread a la espera de que se seleccione un certificado
                wait();
            } catch (InterruptedException e) {
                // An interrupt while waiting is rethrown unchecked, so the dialog is not dismissed
                // on that path.
                throw new RuntimeException(e);
            }
            this.dialog.dismiss();
            return this.selectedIndex;
        }
    }

    /**
     * Muestra del aviso en caso de no encontrar ningún certificado
     */
    public final void noCertificateAvailableAlert() {
        // Same blocking pattern as the selection dialog: the caller waits until the OK button
        // calls notifyAll, then dismisses the dialog itself.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

        synchronized (this) {

            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        builder.setTitle(activity.getString(R.string.lib_certificate_dialog_no_available_title));
                        builder.setMessage(activity.getString(R.string.lib_certificate_dialog_no_available_description));
                        builder.setIcon(R.drawable.alert_dialog_icon);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.lib_dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                synchronized (CertificateUI.this) {
                                    CertificateUI.this.notifyAll();
                                }
                            }
                        });
                        dialog = builder.create();
                        dialog.show();
                    } catch (Error e) {
                        logger.error(activity.getString(R.string.lib_certificate_dialog_error_no_available_exception) + e.getMessage());
                    }
                }
            });

            try {
                // Bloqueo el thread a la espera de la petición del usuario
                wait();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Runs on the caller thread once the OK handler has released it.
            dialog.dismiss();
        }
    }

    final class CertificateAdapter extends ArrayAdapter<X509Certificate> {

        private final Activity activity;
        private final X509Certificate[] certificates;
        private CertificateUI owner;

        public CertificateAdapter(Context context, X509Certificate[] certificates) {
            // Resource id 0 is passed because getView is overridden and builds each row from its
            // own layout.
            super(context, 0, certificates);
            this.owner = CertificateUI.this;
            this.activity = (Activity) context;
            this.certificates = certificates;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Llamada al Layout al que el ListView mapea los arrays
            View item = this.activity.getLayoutInflater().inflate(R.layout.lib_auth_certificate_list, null);
            // Row colours and typeface come from the owning dialog so every row matches its theme.
            item.setBackgroundColor(this.owner._backgroundColor);

            // Se selecciona qué campos van a poblar los items
            TextView certCN = item.findViewById(R.id.certItem);
            ImageView certImg = item.findViewById(R.id.certificateIcon);
            TextView certDesc = item.findViewById(R.id.certDescription);
            // Se configura el aspecto (texto y colores) de los items
            Typeface tf = this.owner.getTextTypeFace();
            certCN.setTypeface(tf);
            certCN.setTextColor(this.owner._textColor);
            certDesc.setTypeface(tf);
            certDesc.setTextColor(this.owner._textColor);
            // Definimos qué certificado se quiere representar según la iteración
            X509Certificate cert = this.certificates[position];
            // Del certificado se extrae el nombre común (CN)
            X500Name x500CertSubjectName = new X500Name(cert.getSubjectDN().toString());

            // Takes the first CN of the subject; a subject with no CN gives an empty array and
            // this index throws.
            RDN cn = x500CertSubjectName.getRDNs(BCStyle.CN)[0];
            // Se convierte en un string
            String commonName = IETFUtils.valueToString(cn.getFirst().getValue());

            certCN.setText(commonName);
            certImg.setImageResource(R.drawable.certificate);

            // The description line shows the whole subject DN, while the title line shows only its
            // CN.
            certDesc.setText(this.certificates[position].getSubjectDN().toString());

            return item;
        }
    }
}
