/*
 * Displays the stored default card as a front and a back bitmap that flip with an animation when
 * tapped, or shows a "no cards" modal when nothing can be displayed. onCreate calls initView to
 * bind the views and secure the window, then loadView. loadView checks the card count and the
 * stored validity, reads the face and art bitmaps through CardRenderHelper, and wires the flip
 * animators and click listeners. Whenever a default card exists, loadView also starts a renewal,
 * and its listener writes the returned validity back to settings for later launches. The bitmaps
 * held in fields are released in onDestroy.
 */
package es.seldatro.android.tui.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.helpers.IValidityHelper;
import es.seldatro.android.tui.network.helpers.ValidityHelper;
import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.network.objects.requests.RenewalRequest;
import es.seldatro.android.tui.network.task.RenewalTask;
import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.store.helpers.CardRenderHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelperException;
import es.seldatro.android.tui.store.model.Card;
import es.seldatro.android.tui.utils.DeviceFactory;

public class TuiCardActivity extends AppCompatActivity {

    private static final String TAG = "TuiCardActivity";

    /**
     * Set at the start of each onCreate, so closePrevious can finish the most recently created
     * instance from outside the activity.
     */
    public static TuiCardActivity mPrevious = null;

    private CardStoreHelper mCardStoreHelper;

    /**
     * Inflated in loadView and retargeted on every tap: flipIn goes to the face showing before the
     * tap, and flipOut goes to the other face.
     */
    private AnimatorSet flipIn;
    private AnimatorSet flipOut;
    private FrameLayout frameLayoutFront;
    private FrameLayout frameLayoutBack;
    private ImageView imageViewFront;
    private ImageView imageViewBack;
    private ImageView imageViewFrontBackground;
    private ImageView imageViewBackBackground;

    private MensajeModal mMensajeModal;

    /**
     * Filled in loadView. Each one stays null if its read fails, and each non-null one is recycled
     * in onDestroy.
     */
    Bitmap mBmpFrontArt = null;
    Bitmap mBmpBackArt = null;
    Bitmap mBmpFront = null;
    Bitmap mBmpBack = null;

    /**
     * Toggled on each accepted tap before the animators start, so the end listener already sees
     * the face that will be showing afterwards.
     */
    private boolean isFrontShowing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPrevious = this;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tui_card);

        // initView must run first, because loadView and showNoHayTarjetas use the views and the
        // mMensajeModal it binds.
        initView();
        loadView();
    }

    @Override
    public void onDestroy() {
        // Se liberan las imágenes antes de destruir la actividad
        try {
            // The image views drop their bitmaps before those bitmaps are recycled, so no view is
            // left holding a recycled bitmap.
            if (imageViewFrontBackground != null) {
                imageViewFrontBackground.setImageBitmap(null);
            }
            if (imageViewBackBackground != null) {
                imageViewBackBackground.setImageBitmap(null);
            }
            if (imageViewBack != null) {
                imageViewBack.setImageBitmap(null);
            }
            if (imageViewFront != null) {
                imageViewFront.setImageBitmap(null);
            }
            if (mBmpFrontArt != null) {
                mBmpFrontArt.recycle();
                mBmpFrontArt = null;
            }
            if (mBmpBackArt != null) {
                mBmpBackArt.recycle();
                mBmpBackArt = null;
            }
            if (mBmpFront != null) {
                mBmpFront.recycle();
                mBmpFront = null;
            }
            if (mBmpBack != null) {
                mBmpBack.recycle();
                mBmpBack = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Finishes the instance stored in mPrevious, if there is one. Any exception thrown by finish
     * is swallowed.
     */
    public static void closePrevious() {
        try {
            if (mPrevious != null) {
                mPrevious.finish();
            }
        } catch (Exception e) {
            /* Ignora */
        }
    }

    private void initView() {
        // FLAG_SECURE keeps the card out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        imageViewFront = findViewById(R.id.imageViewFront);
        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewFrontBackground = findViewById(R.id.imageViewFrontBackground);
        imageViewBackBackground = findViewById(R.id.imageViewBackBackgroud);
        frameLayoutFront = findViewById(R.id.frameLayoutFront);
        frameLayoutBack = findViewById(R.id.frameLayoutBack);

        // Builds a bare modal and hides it at once. showNoHayTarjetas replaces it with a modal
        // that carries the message and the buttons.
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage)).build();
        mMensajeModal.ocultarMensaje();
    }

    private CardStoreHelper getCardStoreHelper() {
        if (mCardStoreHelper == null) mCardStoreHelper = new CardStoreHelper(this);
        return mCardStoreHelper;
    }

    /**
     * Hides the modal, shows the card container, and sends a focus accessibility event so screen
     * readers land on the card.
     */
    private void showFrameCards() {
        mMensajeModal.ocultarMensaje();
        findViewById(R.id.container).setVisibility(View.VISIBLE);
        findViewById(R.id.container).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Chooses between the no-cards modal and the card view. Example: with 3 stored cards but a
     * validity out of range, the modal is shown; because a default card exists, a renewal still
     * runs, so a fresh range can be stored for next time.
     */
    private void loadView() {
        final CardStoreHelper storeHelper = new CardStoreHelper(getApplicationContext());

        // Se obtiene la validez de las tarjetas actuales y se comprueba si se puede mostrar alguna
        IValidityHelper iValidityHelper = new ValidityHelper.Builder()
                .settings(new TuiSettings(getApplicationContext()))
                .build();
        Validity currentTuiValidity = iValidityHelper.readValidity();
        // Any one of these blocks display: a card count of zero, a DELETE action, or a validity
        // out of range.
        if ((storeHelper.getTotalTarjetas() == 0L)
                || (currentTuiValidity.isAction(Validity.Action.DELETE))
                || (!currentTuiValidity.inRange())) {
            showNoHayTarjetas();
            // A renewal is only worth requesting when there is a default card to renew.
            if (storeHelper.getDefaultCard() != null) {
                doRenewalAsync();
            }
            return;
        }

        // The default card is read here again because the check above only read it in the blocking
        // branch.
        final Card card = storeHelper.getDefaultCard();
        if (card == null) {
            showNoHayTarjetas();
        } else {
            try {
                // If reading the face images throws CardStoreHelperException, the "no cards"
                // message is shown and the card is not displayed. Any other exception leaves the
                // bitmaps null and the empty views are shown.
                mBmpFront = CardRenderHelper.readFrontBitmap(this, card.getRender());
                mBmpBack = CardRenderHelper.readBackBitmap(this, card.getRender());
            } catch (CardStoreHelperException e) {
                showNoHayTarjetas();
                doRenewalAsync();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The renewal starts after the faces are read and before the container is shown, so it
            // runs whether or not the art reads below succeed.
            doRenewalAsync();

            showFrameCards();

            // A failure reading the art is only logged, and the background views then get no
            // bitmap from this method.
            try {
                mBmpFrontArt = CardRenderHelper.readFrontArtBitmap(this, card.getRender());
                mBmpBackArt = CardRenderHelper.readBackArtBitmap(this, card.getRender());
            } catch (Exception e) {
                Log.i(TAG, "No se ha podido cargar los artes de la tarjeta");
            }

            flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_bottom_in);
            flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_bottom_out);

            // The back starts fully transparent, so only the front is visible before the first
            // flip.
            frameLayoutBack.setAlpha(0);

            // The listener is attached to the second child of flipOut, so the inflated animator
            // needs at least two children. When that child ends, the face now hidden is set GONE
            // and the face now visible receives accessibility focus.
            flipOut.getChildAnimations().get(1).addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {

                    if (isFrontShowing) {
                        frameLayoutBack.setVisibility(View.GONE);
                        frameLayoutFront.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    } else {
                        frameLayoutFront.setVisibility(View.GONE);
                        frameLayoutBack.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
            });

            final View.OnClickListener onClickFlip = view -> {
                // Taps made while either set is still running are ignored, so a flip is never
                // restarted halfway through.
                if (!flipIn.isRunning() && !flipOut.isRunning()) {

                    // Both faces are made visible first, because the previous end listener set one
                    // of them GONE.
                    frameLayoutFront.setVisibility(View.VISIBLE);
                    frameLayoutBack.setVisibility(View.VISIBLE);

                    if (isFrontShowing) {
                        flipIn.setTarget(frameLayoutFront);
                        flipOut.setTarget(frameLayoutBack);
                    } else {
                        flipIn.setTarget(frameLayoutBack);
                        flipOut.setTarget(frameLayoutFront);
                    }

                    // Example: with the front showing, a tap makes flipIn target the front and
                    // flipOut target the back, and sets this flag to false. When the animation
                    // ends, the front is set GONE and the back receives focus.
                    isFrontShowing = !isFrontShowing;

                    flipIn.start();
                    flipOut.start();
                }
            };

            // Only non-null bitmaps are set, so a failed read leaves that view without an image
            // from this method.
            if (mBmpFrontArt != null) {
                imageViewFrontBackground.setImageBitmap(mBmpFrontArt);
            }
            if (mBmpBackArt != null) {
                imageViewBackBackground.setImageBitmap(mBmpBackArt);
            }
            if (mBmpFront != null) {
                imageViewFront.setImageBitmap(mBmpFront);
            }
            if (mBmpBack != null) {
                imageViewBack.setImageBitmap(mBmpBack);
            }

            // Both faces share one listener. The tapped view is ignored, and only isFrontShowing
            // decides the direction of the flip.
            frameLayoutFront.setOnClickListener(onClickFlip);
            frameLayoutBack.setOnClickListener(onClickFlip);
        }
    }

    /**
     * Replaces mMensajeModal with a modal that shows the no-cards text. Accept relaunches the
     * app's launch intent with CLEAR_TASK and SINGLE_TOP and then finishes; cancel only finishes.
     */
    private void showNoHayTarjetas() {
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                .setMessage(R.string.error_sin_tarjetas)
                .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_NORMAL)
                .setAcceptOnClickListener(view -> {
                    Intent intent = getPackageManager()
                            .getLaunchIntentForPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                })
                .setCancelOnClickListener(view -> finish()).build();
        mMensajeModal.mostrarMensaje();
    }

    /**
     * Builds a RenewalTask from the device description and the validity currently stored, then
     * executes it. A NetworkTaskException from execute is logged and dropped, and the result comes
     * back through newRenewalTaskListener.
     */
    private void doRenewalAsync() {
        final IValidityHelper validityHelper = new ValidityHelper.Builder()
                .settings(new TuiSettings(getApplicationContext()))
                .build();
        final RenewalTask renewalTask = new RenewalTask.Builder()
                .context(getApplicationContext())
                .allowUntrustedServer(getAllowUntrustedServer())
                .listener(newRenewalTaskListener())
                .request(new RenewalRequest(DeviceFactory.crearDevice(getApplicationContext()),
                        validityHelper.readValidity()))
                .build();
        try {
            renewalTask.execute();
        } catch (NetworkTaskException ex) {
            Log.w(TAG, "Se ha producido una excepción al tratar de renovar las tarjetas", ex);
        }
    }

    /**
     * Returns the commons-wide setting that decides whether the renewal task accepts an untrusted
     * server.
     */
    private boolean getAllowUntrustedServer() {
        return CommonsBase.isAllowUntrustedServerEnabled();
    }

    /**
     * On completion, the new validity is stored in TuiSettings, which loadView reads on the next
     * creation. Errors are dropped, which leaves the stored validity unchanged.
     */
    private RenewalTask.Listener newRenewalTaskListener() {
        return new RenewalTask.Listener() {
            @Override
            public void onRenewalCompleted(final Validity validity) {
                new ValidityHelper.Builder()
                        .settings(new TuiSettings(getApplicationContext()))
                        .build()
                        .writeValidity(validity);

            }

            @Override
            public void onError(final ErrorResponse err) {
                /* Ignora el error */
            }
        };
    }
}
