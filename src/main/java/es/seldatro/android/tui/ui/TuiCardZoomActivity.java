/*
 * Shows a single card under a toolbar with an Up button, using the same tap-to-flip front and back
 * views as TuiCardActivity. The card is the one whose id arrives in the intent, or else the
 * default card. onCreate finishes early when the commons resources manager is missing, because
 * initView needs it to tint the Up arrow. Otherwise initView binds the toolbar and the views, and
 * loadView reads the bitmaps and wires the animators. Unlike TuiCardActivity, it checks no
 * validity and starts no renewal, and it releases its field bitmaps in onDestroy.
 */
package es.seldatro.android.tui.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.store.helpers.CardRenderHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelperException;
import es.seldatro.android.tui.store.model.Card;

import java.util.Objects;

public class TuiCardZoomActivity extends AppCompatActivity {

    private static final String TAG = "TuiCardZoomActivity";

    /**
     * Intent extra that carries the card id as a long. loadView narrows it to int before the
     * lookup.
     */
    public static final String ARG_CARD_ID = "card_id";

    /**
     * Set at the start of each onCreate so the latest instance can be reached from outside the
     * activity.
     */
    public static TuiCardZoomActivity mPrevious = null;

    private static Toolbar mToolbar;

    private CardStoreHelper mCardStoreHelper;

    /**
     * Retargeted on every tap: flipIn goes to the face showing before the tap, and flipOut goes to
     * the other face.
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
     * Filled in loadView. Each one stays null when its read fails and is recycled in onDestroy if
     * set.
     */
    Bitmap mBmpFrontArt = null;
    Bitmap mBmpBackArt = null;
    Bitmap mBmpFront = null;
    Bitmap mBmpBack = null;

    /**
     * Toggled before the animators start, so the end listener sees the face that will be showing
     * afterwards.
     */
    private boolean isFrontShowing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPrevious = this;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tui_card_zoom);

        // An early return leaves every view field null, and the null checks in onDestroy cover
        // that case.
        if (!isCommonsInitialized()) return;

        initView();
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up button behaves exactly like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Se liberan las imágenes antes de destruir la actividad
        try {
            // The views let go of their bitmaps before those bitmaps are recycled.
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
     * Treats a null resources manager as uninitialised commons. It finishes the activity and
     * returns false, so onCreate skips all view setup.
     */
    private boolean isCommonsInitialized() {
        if (CommonsBase.getResourcesManager() == null) {
            Log.e(TAG, "Commons no está inicializado, tal vez se haya cerrado la aplicación");
            finish();
            return false;
        }

        return true;
    }

    private void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mToolbar = findViewById(R.id.toolbarTui);
        // The toolbar colours are set inside a guard, so a failure here does not stop the views
        // being bound below.
        try {
            mToolbar.setBackgroundColor(Color.WHITE);
            mToolbar.setTitleTextColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageViewFront = findViewById(R.id.imageViewFront);
        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewFrontBackground = findViewById(R.id.imageViewFrontBackground);
        imageViewBackBackground = findViewById(R.id.imageViewBackBackgroud);
        frameLayoutFront = findViewById(R.id.frameLayoutFront);
        frameLayoutBack = findViewById(R.id.frameLayoutBack);

        // If the toolbar cannot become the action bar, it is hidden. getSupportActionBar may then
        // return null, and the Up button setup is skipped.
        try {
            setSupportActionBar(mToolbar);
        } catch (Exception e) {
            mToolbar.setVisibility(View.GONE);
        }

        // Show the Up button in the action bar.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The stock back arrow is tinted with the commons primary colour. requireNonNull
            // throws if the drawable cannot be loaded.
            Drawable up = getDrawable(R.drawable.abc_ic_ab_back_material);
            Objects.requireNonNull(up).setColorFilter(
                    CommonsBase.getResourcesManager().getColorPrimary(),
                    PorterDuff.Mode.SRC_ATOP);
            supportActionBar.setHomeAsUpIndicator(up);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeActionContentDescription(R.string.buttonTextVolver);
        }

        // Starts with a hidden, empty modal. showNoHayTarjetas replaces it when no card can be
        // shown.
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage)).build();
        mMensajeModal.ocultarMensaje();

        // If the bold font is unavailable, only a warning is logged and the toolbar keeps its
        // current typeface.
        try {
            TypeFaceProvider.overrideFonts(this, mToolbar, CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    /**
     * Creates the helper on the first call and reuses it afterwards.
     */
    private CardStoreHelper getCardStoreHelper () {
        if (mCardStoreHelper == null) mCardStoreHelper = new CardStoreHelper(this);
        return mCardStoreHelper;
    }

    /**
     * Hides the modal and shows the card container. Unlike TuiCardActivity, it sends no
     * accessibility event here.
     */
    private void showFrameCards() {
        mMensajeModal.ocultarMensaje();
        findViewById(R.id.container).setVisibility(View.VISIBLE);
    }

    /**
     * Example: an extra of 7 looks up card 7. If no card 7 exists, or there is no extra at all,
     * the default card is used. If that is also null, the no-cards modal is shown.
     */
    private void loadView() {
        final Card card;
        if (getIntent().hasExtra(ARG_CARD_ID)) {
            // The long extra is narrowed to int, so only its low 32 bits reach getCardById. The
            // default of 0 cannot apply, because hasExtra was checked first.
            int id = (int) getIntent().getLongExtra(ARG_CARD_ID, 0);
            card = getCardStoreHelper().getCardById(id);
        } else {
            card = null;
        }

        final Card showCard = (card == null) ? getCardStoreHelper().getDefaultCard() : card;
        if (showCard == null) {
            showNoHayTarjetas();
        } else {
            try {
                mBmpFront = CardRenderHelper.readFrontBitmap(this, showCard.getRender());
                mBmpBack = CardRenderHelper.readBackBitmap(this, showCard.getRender());
            } catch (CardStoreHelperException e) {
                showNoHayTarjetas();
            } catch (Exception e) {
                e.printStackTrace();
            }

            showFrameCards();

            // A failure reading the art is only logged, and the background views get no bitmap
            // from this method.
            try {
                mBmpFrontArt = CardRenderHelper.readFrontArtBitmap(this, showCard.getRender());
                mBmpBackArt = CardRenderHelper.readBackArtBitmap(this, showCard.getRender());
            } catch (Exception e) {
                Log.i(TAG, "No se ha podido cargar los artes de la tarjeta");
            }

            flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_bottom_in);
            flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_bottom_out);

            // The back starts fully transparent, so only the front is visible before the first
            // flip.
            frameLayoutBack.setAlpha(0);

            // Attached to the second child of flipOut, which needs at least two children. When it
            // ends, the face now hidden is set GONE and the visible face receives accessibility
            // focus.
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
                // A tap made while either set is running is ignored, so an animation in progress
                // is never restarted.
                if (!flipIn.isRunning() && !flipOut.isRunning()) {

                    // Both faces are made visible again, because the last end listener set one of
                    // them GONE.
                    frameLayoutFront.setVisibility(View.VISIBLE);
                    frameLayoutBack.setVisibility(View.VISIBLE);

                    if (isFrontShowing) {
                        flipIn.setTarget(frameLayoutFront);
                        flipOut.setTarget(frameLayoutBack);
                    } else {
                        flipIn.setTarget(frameLayoutBack);
                        flipOut.setTarget(frameLayoutFront);
                    }

                    // Example: with the back showing, flipIn targets the back and flipOut the
                    // front, and this flag becomes true. At the end, the back is set GONE and the
                    // front receives focus.
                    isFrontShowing = !isFrontShowing;

                    flipIn.start();
                    flipOut.start();
                }
            };

            // A null bitmap is skipped, so a failed read leaves that view without an image from
            // this method.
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

            // One shared listener decides the direction from isFrontShowing alone, not from which
            // face was tapped.
            frameLayoutFront.setOnClickListener(onClickFlip);
            frameLayoutBack.setOnClickListener(onClickFlip);
        }
    }

    /**
     * Replaces mMensajeModal with the no-cards modal. Accept restarts the app's launch intent with
     * CLEAR_TASK and SINGLE_TOP and then finishes; cancel just finishes.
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

}
