/*
 * Shows one stored card, picked by its index in the card list, as a front face and a back face
 * that flip in 3D when tapped, with a barcode strip when the card has a code value. onCreate takes
 * the index from saved state or the arguments. onCreateView looks up the views, then loadView runs
 * loadData, which reads the card's bitmaps, rotates them a quarter turn, draws the barcode and
 * wires the click, long-click and animation listeners. A CardStoreHelperException raised while
 * reading the card goes to the static corruption listener. onDestroy clears the image views and
 * recycles the bitmaps the fragment holds.
 */
package es.seldatro.android.tui.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;

import es.seldatro.android.tui.R;
import es.seldatro.android.tui.store.helpers.CardRenderHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelperException;
import es.seldatro.android.tui.store.model.BarCode;
import es.seldatro.android.tui.store.model.Card;
import es.seldatro.android.tui.utils.BarcodeUtils;

import java.util.Objects;

public class CondensedSelectorFragment extends Fragment {

    private static final String TAG = "CSFragment";
    private static final String CARD_POSITION = "CARD_POSITION";

    private CardStoreHelper mCardStoreHelper;

    /**
     * The helper is created with the hosting activity on first use, and later calls reuse it.
     */
    private CardStoreHelper getCardStoreHelper() {
        if (mCardStoreHelper == null) {
            mCardStoreHelper = new CardStoreHelper(getActivity());
        }
        return mCardStoreHelper;
    }

    /**
     * This field is static, so one listener serves every instance. loadView calls it without a
     * null check, so it must be set before a card read can fail.
     */
    private static OnCorruptionListener mOnCorruptionListener;

    /**
     * These are the rotated copies this fragment owns. The two art bitmaps fill the background
     * image views and the other two fill the foreground ones. onDestroy recycles all four.
     */
    Bitmap mBmpFrontArt = null;
    Bitmap mBmpBackArt = null;
    Bitmap mBmpFront = null;
    Bitmap mBmpBack = null;

    private ViewGroup layoutBack;
    private ViewGroup layoutFront;
    private ImageView imageViewFront;
    private ImageView imageViewBack;
    private ImageView imageViewFrontBackground;
    private ImageView imageViewBackBackground;
    private FrameLayout frameLayoutHor;
    private ImageView imageViewCodeHor;

    /**
     * This listener is static and is attached to the barcode image inside loadData. A listener set
     * later only reaches fragments that load after it is set.
     */
    private static View.OnClickListener mOnCodeClickListener;
    /**
     * This is the requested barcode width passed to BarcodeUtils.generateBitmap.
     */
    private static final int CODE_WIDTH_APROX = 500;

    private AnimatorSet flipOut;
    private AnimatorSet flipIn;
    private static final String IS_FRONT_SHOWING = "IS_FRONT_SHOWING";
    /**
     * This flag is saved and restored across recreation, but loadData sets it back to true, so
     * every newly built view starts with the front face showing.
     */
    private boolean isFrontShowing = true;
    private int position = 0;

    /**
     * The index goes into the arguments bundle so the framework can recreate the fragment with the
     * same card. onCreate reads it when there is no saved state.
     */
    public static CondensedSelectorFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt(CARD_POSITION, position);

        CondensedSelectorFragment fragment = new CondensedSelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void setOnCodeClickListener(View.OnClickListener onCodeClickListener) {
        mOnCodeClickListener = onCodeClickListener;
    }

    public static void setOnCorruptionListener(OnCorruptionListener onCorruptionListener) {
        mOnCorruptionListener = onCorruptionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments. requireNonNull throws if the fragment was
        // created without arguments, that is, without newInstance.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(CARD_POSITION, 0);
            isFrontShowing = savedInstanceState.getBoolean(IS_FRONT_SHOWING, true);
        } else {
            position = Objects.requireNonNull(getArguments()).getInt(CARD_POSITION, 0);
            isFrontShowing = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both values are written under the same keys that onCreate reads back.
        outState.putInt(CARD_POSITION, position);
        outState.putBoolean(IS_FRONT_SHOWING, isFrontShowing);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tui_condensed, container, false);

        setHasOptionsMenu(true);

        // initView must run before loadView, because loadData uses every view it looks up.
        initView(rootView);
        loadView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Views are cleared before their bitmaps are recycled, so no view is left drawing a
        // recycled bitmap. Failures are only printed, so super.onDestroy always runs.
        try {
            // Se limpia la memoria de las imagenes de las tarjetas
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    private void initView(View rootView) {
        imageViewFront = rootView.findViewById(R.id.imageViewFront);
        imageViewBack = rootView.findViewById(R.id.imageViewBack);

        imageViewFrontBackground = rootView.findViewById(R.id.imageViewFrontBackground);
        imageViewBackBackground = rootView.findViewById(R.id.imageViewBackBackgroud);

        frameLayoutHor = rootView.findViewById(R.id.frameLayoutHor);
        imageViewCodeHor = rootView.findViewById(R.id.imageViewCodeHor);

        layoutFront = rootView.findViewById(R.id.frameLayoutFront);
        layoutBack = rootView.findViewById(R.id.frameLayoutBack);

    }

    private Card getCard() throws CardStoreHelperException {
        // The full card list is read from the helper on every call and then indexed, so the
        // position must lie within that list.
        return getCardStoreHelper().getCards().get(position);
    }

    private void loadData() throws CardStoreHelperException {
        final Card card = getCard();

        // For the face bitmaps, a CardStoreHelperException is rethrown so that loadView reports
        // corruption. Any other failure is only printed and leaves the failed face, and any face
        // after it, null.
        Bitmap frontBmp = null;
        Bitmap backBmp = null;
        try {
            frontBmp = CardRenderHelper.readFrontBitmap(getActivity(), card.getRender());
            backBmp = CardRenderHelper.readBackBitmap(getActivity(), card.getRender());
        } catch (CardStoreHelperException e) {
            throw e;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Art is optional. Any failure is logged and leaves the failed bitmap, and any after it,
        // null.
        Bitmap frontArtBmp = null;
        Bitmap backArtBmp = null;
        try {
            frontArtBmp = CardRenderHelper.readFrontArtBitmap(getActivity(), card.getRender());
            backArtBmp = CardRenderHelper.readBackArtBitmap(getActivity(), card.getRender());
        } catch (Exception ex) {
            Log.i(TAG, "No se ha podido cargar los artes de la tarjeta");
        }

        Bitmap codeBitmap;

        // A barcode is drawn only when the render has a barcode with a non-empty value. Otherwise
        // the horizontal code frame is removed from the layout.
        if (card != null && card.getRender().getBarcode() != null &&
                card.getRender().getBarcode().getValue() != null &&
                !card.getRender().getBarcode().getValue().isEmpty()) {

            BarCode barCode = card.getRender().getBarcode();
            String strcode = barCode.getValue();
            // When the barcode has no type, CODE_128 is used.
            BarCode.BarCodeType type = barCode.getType() != null ? barCode.getType() : BarCode.BarCodeType.CODE_128;

            BarcodeFormat barcodeFormat = BarcodeUtils.convertBarCodeTypeToBarCodeFormat(type);

            codeBitmap = BarcodeUtils.generateBitmap
                    (
                            getActivity(),
                            strcode,
                            barcodeFormat,
                            CODE_WIDTH_APROX,
                            100, //scale para el alto
                            false,
                            false
                    );
            imageViewCodeHor.setImageBitmap(codeBitmap);
        } else {
            frameLayoutHor.setVisibility(View.GONE);
        }


        // New animator sets are inflated on every load. The listener below attaches to child index
        // 1 of flipOut, so that animator resource needs at least two children.
        flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.card_flip_left_in);
        flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.card_flip_left_out);
        this.isFrontShowing = true;

        // The views start with the front visible and opaque and the back hidden and transparent.
        layoutFront.setAlpha(1);
        layoutFront.setVisibility(View.VISIBLE);
        layoutBack.setAlpha(0);
        layoutBack.setVisibility(View.GONE);

        // Se deben de ocultar el contendio de las tarjetas tras la animacion para que no moleste al lector de pantalla
        flipOut.getChildAnimations().get(1).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (CondensedSelectorFragment.this.isFrontShowing) {
                    layoutBack.setVisibility(View.GONE);
                    layoutFront.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                } else {
                    layoutFront.setVisibility(View.GONE);
                    layoutBack.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        });

        // Taps are ignored while either set is running, so targets never change in the middle of a
        // flip. Example: with the front showing, flipIn targets the front and flipOut targets the
        // back. The flag becomes false, and when flipOut ends the listener hides the front.
        final View.OnClickListener onClickFlip = view -> {
            if (flipIn.isRunning() || flipOut.isRunning()) {
                return;
            }

            // Both faces must be visible while the animation plays. The end listener hides one of
            // them again afterwards.
            layoutFront.setVisibility(View.VISIBLE);
            layoutBack.setVisibility(View.VISIBLE);

            if (CondensedSelectorFragment.this.isFrontShowing) {
                flipIn.setTarget(layoutFront);
                flipOut.setTarget(layoutBack);
            } else {
                flipIn.setTarget(layoutBack);
                flipOut.setTarget(layoutFront);
            }

            CondensedSelectorFragment.this.isFrontShowing = !CondensedSelectorFragment.this.isFrontShowing;

            flipIn.start();
            flipOut.start();
        };

        // A long press on either face opens TuiCardZoomActivity and passes the card id under the
        // key "card_id".
        final View.OnLongClickListener onLongClickListener = view -> {
            Intent intent = new Intent(getActivity(), TuiCardZoomActivity.class);
            intent.putExtra("card_id", card.getId());
            startActivity(intent);
            return true;
        };

        // All four bitmaps are copied with a 90-degree rotation, which swaps their width and
        // height; for example, 800x500 becomes 500x800. Each source bitmap is recycled once its
        // copy exists.
        Matrix matrix = new Matrix();

        matrix.postRotate(90);


        if (frontArtBmp != null) {
            mBmpFrontArt = Bitmap.createBitmap(frontArtBmp, 0, 0, frontArtBmp.getWidth(), frontArtBmp.getHeight(), matrix, true);
            frontArtBmp.recycle();
        }
        if (backArtBmp != null) {
            mBmpBackArt = Bitmap.createBitmap(backArtBmp, 0, 0, backArtBmp.getWidth(), backArtBmp.getHeight(), matrix, true);
            backArtBmp.recycle();
        }

        if (frontBmp != null) {
            mBmpFront = Bitmap.createBitmap(frontBmp, 0, 0, frontBmp.getWidth(), frontBmp.getHeight(), matrix, true);
            frontBmp.recycle();
        }
        if (backBmp != null) {
            mBmpBack = Bitmap.createBitmap(backBmp, 0, 0, backBmp.getWidth(), backBmp.getHeight(), matrix, true);
            backBmp.recycle();
        }

        // Only the bitmaps that loaded are set. An image view whose bitmap failed keeps whatever
        // its layout gives it.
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

        layoutFront.setOnClickListener(onClickFlip);
        layoutBack.setOnClickListener(onClickFlip);

        layoutFront.setOnLongClickListener(onLongClickListener);
        layoutBack.setOnLongClickListener(onLongClickListener);

        imageViewCodeHor.setOnClickListener(mOnCodeClickListener);


        // These are the rest positions the flip starts from. The visible face sits at rotation 0
        // with alpha 1, and the hidden face is turned -180 degrees and fully transparent.
        if (isFrontShowing) {

            //delante
            layoutFront.setAlpha(1);
            layoutFront.setRotationY(0);
            //detras
            layoutBack.setAlpha(0);
            layoutBack.setRotationY(-180f);
        } else {
            //delante
            layoutFront.setAlpha(0);
            layoutFront.setRotationY(-180f);
            //detras
            layoutBack.setAlpha(1);
            layoutBack.setRotationY(0);
        }
    }

    /**
     * Only a CardStoreHelperException is turned into a corruption callback. Any other exception
     * from loadData propagates out of onCreateView.
     */
    private void loadView() {

        try {
            loadData();
        } catch (CardStoreHelperException tex) {
            mOnCorruptionListener.onCorruption();
        }
    }

    /**
     * This callback is raised when a card's data cannot be read from the store.
     */
    public interface OnCorruptionListener {
        void onCorruption();
    }

}
