/*
 * Displays a card code full screen, either as a barcode in horizontal and vertical form or as a QR
 * code, using values passed in the launching intent. Fixed codes are drawn at once. One-time codes
 * are requested through a CodeTask, drawn by its listener, and followed by a countdown to their
 * expiry whose refresh button requests a new code. The mLoggedTask field tracks the request in
 * flight. onStop cancels it and remembers that it was pending, so onRestart can start it again.
 * The window blocks screenshots, stays on and runs at full brightness while the code is shown.
 */
package es.seldatro.android.tui.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.objects.Code;
import es.seldatro.android.tui.network.task.CodeTask;
import es.seldatro.android.tui.network.task.LoggedTask;
import es.seldatro.android.tui.store.model.BarCode;
import es.seldatro.android.tui.utils.BarcodeUtils;

import java.util.Date;
import java.util.Objects;

/**
 * The string constants are intent extra keys and the accepted values of the CODE_TYPE extra;
 * CODE_WIDTH_APROX is the width in pixels passed to the bitmap generator.
 */
public class TuiCodeActivity extends AppCompatActivity {
    public static final String CODE_TYPE = "CODE_TYPE";
    public static final String STRING_CODE_TYPE = "STRING_CODE_TYPE";
    public static final String BAR_CODE = "BAR_CODE";
    public static final String QR_CODE = "QR_CODE";
    public static final String BAR_CODE_OTP = "BAR_CODE_OTP";
    public static final String QR_CODE_OTP = "QR_CODE_OTP";
    public static final String DATA_TO_CODE = "DATA_TO_CODE";
    public static final String CARD_ID = "CARD_ID";
    public static final int CODE_WIDTH_APROX = 500;

    private Toolbar mToolbar;
    private MensajeModal mMensajeModal;
    private ImageView mImageViewCodeHor;
    private ImageView mImageViewCodeVer;
    private LoggedTask mLoggedTask;
    /**
     * Set in onStop when a code request was still running, so that onRestart knows to request it
     * again.
     */
    private boolean mOtpPendiente;

    private static final String TAG = "TuiCodeActivity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_code);
        // Without the commons resources the layout cannot be styled, so the activity has already
        // been finished and setup is skipped.
        if (!isCommonsInitialized()) {
            return;
        }
        initComponents();
    }

    private void initComponents() {
        //Impide las capturas de pantalla del codigo
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //Toolbar
        mToolbar = this.findViewById(R.id.toolbarTui);

        try {
            mToolbar.setBackgroundColor(Color.WHITE);
            mToolbar.setTitleTextColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Se obtiene el image view donde se colgará el codigo de barras
        mImageViewCodeHor = findViewById(R.id.imageViewCodeHor);
        mImageViewCodeVer = findViewById(R.id.imageViewCodeVer);

        // Built before showCode runs, because the drawing path hides this message through
        // showFrameCode.
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage)).build();
        mMensajeModal.ocultarMensaje();

        //Muestra el codigo
        int titulo = showCode();

        try {
            this.setSupportActionBar(mToolbar);
        } catch (Exception ex) {
            mToolbar.setVisibility(View.GONE);
        }

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(this.getResources().getString(titulo));
            Drawable upArrow = this.getDrawable(R.drawable.abc_ic_ab_back_material);
            Objects.requireNonNull(upArrow).setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeActionContentDescription(R.string.buttonTextVolver);
        }

        // The countdown starts hidden; initCountDownTimer shows it once a one-time code with a
        // validity window has been drawn.
        findViewById(R.id.frameLayoutCountDown).setVisibility(View.GONE);

        try {
            TypeFaceProvider.overrideFonts(this, mToolbar, CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }

        setFullVisibility();
    }

    /**
     * Picks the title and drawing path from the CODE_TYPE extra, which must be present or
     * requireNonNull throws. Fixed codes come from DATA_TO_CODE, while the OTP types fetch a new
     * code for CARD_ID. A value matching none of the four types keeps the barcode title and draws
     * nothing. The refresh button calls this again, so OTP types request a fresh code on each tap.
     */
    private int showCode() {
        int titulo = R.string.activity_tui_barcode_title;
        if (Objects.requireNonNull(this.getIntent().getExtras().getString(CODE_TYPE)).contentEquals(BAR_CODE)) {
            titulo = R.string.activity_tui_barcode_title;
            mImageViewCodeHor.setContentDescription(getResources().getString(R.string.image_codigo_barras_horizontal));
            mImageViewCodeVer.setContentDescription(getResources().getString(R.string.image_codigo_barras_vertical));
            showBarCode(this.getIntent().getExtras().getString(DATA_TO_CODE));
        } else if (Objects.requireNonNull(this.getIntent().getExtras().getString(CODE_TYPE)).contentEquals(QR_CODE)) {
            titulo = R.string.activity_tui_qrcode_title;
            mImageViewCodeHor.setContentDescription(getResources().getString(R.string.image_codigo_qr));
            mImageViewCodeVer.setContentDescription(getResources().getString(R.string.image_codigo_qr));
            showQrCode(this.getIntent().getExtras().getString(DATA_TO_CODE));
        } else if (Objects.requireNonNull(this.getIntent().getExtras().getString(CODE_TYPE)).contentEquals(BAR_CODE_OTP)) {
            titulo = R.string.activity_tui_otp_title;
            mImageViewCodeHor.setContentDescription(getResources().getString(R.string.image_codigo_barras_horizontal));
            mImageViewCodeVer.setContentDescription(getResources().getString(R.string.image_codigo_barras_vertical));
            createOtpAsync(this.getIntent().getExtras().getLong(CARD_ID));
        } else if (Objects.requireNonNull(this.getIntent().getExtras().getString(CODE_TYPE)).contentEquals(QR_CODE_OTP)) {
            titulo = R.string.activity_tui_otp_title;
            mImageViewCodeHor.setContentDescription(getResources().getString(R.string.image_codigo_qr));
            mImageViewCodeVer.setContentDescription(getResources().getString(R.string.image_codigo_qr));
            createOtpAsync(this.getIntent().getExtras().getLong(CARD_ID));
        }

        this.setTitle(titulo);
        return titulo;
    }

    /**
     * Builds a ticking countdown from the code's validity window. It does nothing when either date
     * is missing and hides the countdown when the window is zero or negative.
     */
    private void initCountDownTimer(Date from, Date to) {
        if (from == null || to == null) return;

        int segundosCuentaAtras = (int) (to.getTime() - from.getTime()) / 1000;

        if (segundosCuentaAtras <= 0) {
            findViewById(R.id.frameLayoutCountDown).setVisibility(View.GONE);
            return;
        }

        ProgressBar progressBar = findViewById(R.id.progressBarCountDown);
        TextView textViewSegundos = findViewById(R.id.textViewCountDown);
        TextView textViewUnidadMedida = findViewById(R.id.textViewUnits);
        ImageView imageViewRefresh = findViewById(R.id.imageViewRefresh);

        // The maximum is the full window in seconds and each tick sets progress to the seconds
        // left, so the bar empties as the code ages.
        progressBar.setMax(segundosCuentaAtras);
        progressBar.setProgress(0);//Fijado en segundos

        findViewById(R.id.frameLayoutCountDown).setVisibility(View.VISIBLE);
        textViewSegundos.setVisibility(View.VISIBLE);
        textViewUnidadMedida.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        imageViewRefresh.setVisibility(View.INVISIBLE);
        imageViewRefresh.setVisibility(View.INVISIBLE);

        imageViewRefresh.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
        // Once the timer ends, this button is the only way to get a new code from this screen.
        imageViewRefresh.setOnClickListener(v -> showCode());

        // Ticks once per second for the whole window, updating the shown number and unit.
        CountDownTimer countDownTimer = new CountDownTimer(segundosCuentaAtras * 1000L, 1000) {
            @Override
            public void onTick(long l) {
                String unidadesMedida = getResources().getQuantityString(R.plurals.numero_de_segundos, 0);
                // The largest non-zero unit is shown: 3,725,000 ms gives sec 3725, minutos 62 and
                // horas 1, so "1" with the hours plural; 125,000 ms gives minutos 2 and horas 0,
                // so "2" minutes.
                int sec = (int) l / 1000;
                int minutos = sec / 60;
                int horas = sec / 3600;

                if (horas != 0) {
                    unidadesMedida = getResources().getQuantityString(R.plurals.numero_de_horas, horas);
                    textViewSegundos.setText(Integer.toString(horas));
                } else if (minutos != 0) {
                    unidadesMedida = getResources().getQuantityString(R.plurals.numero_de_minutos, minutos);
                    textViewSegundos.setText(Integer.toString(minutos));
                } else if (sec != 0) {
                    unidadesMedida = getResources().getQuantityString(R.plurals.numero_de_segundos, sec);
                    textViewSegundos.setText(Integer.toString(sec));
                } else {
                    finishCount();
                }
                textViewUnidadMedida.setText(unidadesMedida);
                progressBar.setProgress(sec);
            }

            // Replaces the number, unit and bar with the refresh button; it is reached from
            // onFinish or from a tick that rounds down to zero seconds.
            private void finishCount() {
                String unidadesMedida;
                unidadesMedida = getResources().getQuantityString(R.plurals.numero_de_segundos, 0);
                textViewSegundos.setText("0");

                textViewUnidadMedida.setText(unidadesMedida);
                progressBar.setProgress(0);
                textViewSegundos.setVisibility(View.INVISIBLE);
                textViewUnidadMedida.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                imageViewRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                finishCount();
            }
        };

        countDownTimer.start();
    }

    /**
     * Keeps the screen awake and sets this window to full brightness, so the code stays visible.
     */
    private void setFullVisibility() {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.screenBrightness = 1.0f;
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * A null resources manager means the commons library is not set up; the activity logs this,
     * finishes and reports false so onCreate stops.
     */
    private boolean isCommonsInitialized() {
        if (CommonsBase.getResourcesManager() == null) {
            final String MESSAGE = "Commons no est\u00e1 inicializado, tal vez se haya cerrado la aplicaci\u00f3n";
            Log.e(TAG, MESSAGE);
            finish();
            return false;
        }
        return true;
    }

    /**
     * Any exception from cancelling is only printed. The field is cleared so that onStop does not
     * count a cancelled task as pending.
     */
    private void cancelLoggedTask() {
        try {
            if (mLoggedTask != null) {
                mLoggedTask.cancel();
                mLoggedTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any earlier request first, so only one code request runs at a time, then shows a
     * progress message until the listener draws the code or shows an error.
     */
    private void createOtpAsync(long idTarjeta) {
        cancelLoggedTask();
        mMensajeModal = new MensajeModal.Builder(this.findViewById(R.id.frameCardViewMessage)).setMessage(R.string.generando_codigo).setShowProgress(true).build();
        mMensajeModal.mostrarMensaje();

        mLoggedTask = new CodeTask.Builder()
                .context(this.getApplicationContext())
                .allowUntrustedServer(getAllowUntrustedServer())
                .idTarjeta((int) idTarjeta)
                .listener(newCodeTaskListener())
                .build();
        // A failure to start the task is shown in the message area instead of propagating.
        try {
            mLoggedTask.execute();
        } catch (Exception e) {
            showError(new ErrorResponse(e));
        }
    }

    private boolean getAllowUntrustedServer() {
        return CommonsBase.isAllowUntrustedServerEnabled();
    }

    private CodeTask.Listener newCodeTaskListener() {
        return new CodeTask.Listener() {
            @Override
            public void onOtpCompleted(Code code) {
                // Clearing the field marks the request as done, so a later onStop does not restart
                // it.
                mLoggedTask = null;
                try {
                    // The CODE_TYPE extra decides whether the returned code is drawn as a barcode
                    // or a QR code. Any exception while drawing it, including a bad
                    // STRING_CODE_TYPE, ends up as the OTP error message.
                    if (Objects.requireNonNull(TuiCodeActivity.this.getIntent().getExtras().getString(CODE_TYPE)).contentEquals(BAR_CODE_OTP)) {
                        showBarCode(code.getCode());
                    } else if (Objects.requireNonNull(TuiCodeActivity.this.getIntent().getExtras().getString(CODE_TYPE)).contentEquals(QR_CODE_OTP)) {
                        showQrCode(code.getCode());
                    }
                    initCountDownTimer(code.getValidFrom(), code.getValidTo());
                } catch (Exception e) {
                    showError(new ErrorResponse(e, TuiCodeActivity.this.getResources().getString(R.string.error_otp)));
                }

            }

            @Override
            public void onError(ErrorResponse error) {
                mLoggedTask = null;
                showError(error);
            }
        };
    }

    /**
     * Replaces the current message with an error; a null response falls back to the generic
     * unexpected-error text.
     */
    private void showError(final ErrorResponse errorResponse) {
        MensajeModal.Builder mensajeModalBuilder = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR);

        if (errorResponse != null) {
            mensajeModalBuilder.setMessage(errorResponse.getMensajeCompleto());
        } else {
            mensajeModalBuilder.setMessage(R.string.unexpected_error);
        }
        mMensajeModal = mensajeModalBuilder.build();

        mMensajeModal.mostrarMensaje();
    }

    /**
     * Hides whatever message is showing and reveals the code container. Both drawing methods call
     * it first.
     */
    private void showFrameCode() {
        mMensajeModal.ocultarMensaje();
        findViewById(R.id.container).setVisibility(View.VISIBLE);
    }

    /**
     * Draws the barcode twice, into the horizontal and the vertical image views, with the same
     * content and format. The two calls differ only in the first boolean argument. The symbology
     * comes from the STRING_CODE_TYPE extra, which must name a BarCode.BarCodeType constant or
     * valueOf throws.
     */
    private void showBarCode(String content) {
        showFrameCode();
        BarcodeFormat barCodeType = BarcodeUtils.convertBarCodeTypeToBarCodeFormat(BarCode.BarCodeType.valueOf(Objects.requireNonNull(
                getIntent().getExtras()).getString(STRING_CODE_TYPE)));
        findViewById(R.id.imageViewCodeHor).setVisibility(View.VISIBLE);
        Bitmap bitmap = BarcodeUtils.generateBitmap(this, content, barCodeType, CODE_WIDTH_APROX, 200, false, true);
        mImageViewCodeHor.setImageBitmap(bitmap);

        findViewById(R.id.imageViewCodeVer).setVisibility(View.VISIBLE);
        bitmap = BarcodeUtils.generateBitmap(this, content, barCodeType, CODE_WIDTH_APROX, 200, true, true);
        mImageViewCodeVer.setImageBitmap(bitmap);
    }

    /**
     * A QR code has a single square form, so the horizontal view is hidden and a 500 by 500 bitmap
     * goes into the vertical view.
     */
    private void showQrCode(String content) {
        showFrameCode();
        findViewById(R.id.imageViewCodeHor).setVisibility(View.GONE);
        findViewById(R.id.imageViewCodeVer).setVisibility(View.VISIBLE);

        Bitmap bitmap = BarcodeUtils.generateBitmap(this, content, BarcodeFormat.QR_CODE, CODE_WIDTH_APROX, CODE_WIDTH_APROX, false, false);
        mImageViewCodeVer.setImageBitmap(bitmap);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // Read before cancelling, because cancelLoggedTask sets the field to null.
        mOtpPendiente = mLoggedTask != null;
        this.cancelLoggedTask();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reset before requesting again, so a later restart does not repeat the request unless the
        // new one is also interrupted.
        if (mOtpPendiente) {
            mOtpPendiente = false;
            createOtpAsync(this.getIntent().getExtras().getLong(CARD_ID));
        }
    }
}
