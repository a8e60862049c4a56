/*
 * Binds one list row that holds up to two usage cards, each with an icon tinted in the primary
 * colour and a text. The adapter passes each pair through setUsosTui, which stores them and
 * refreshes the views. A tap on either card sends that card's UsoTui to the UsosViewModel scoped
 * to the adapter's FragmentActivity, where observers of usoTuiClicked receive it.
 */
package es.seldatro.android.tui.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.room.objects.UsoTui;

class UsoTuiDobleViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "UsoTuiDobleViewHolder";
    private final UsoTuiRecyclerViewAdapter usoTuiRecyclerViewAdapter;
    private CardView cardView1;
    private CardView cardView2;
    private ImageView imageViewIcono1;
    private ImageView imageViewIcono2;
    private TextView textViewTexto1;
    private TextView textViewTexto2;

    private UsoTui mUsoTui1;
    private UsoTui mUsoTui2;

    UsoTuiDobleViewHolder(UsoTuiRecyclerViewAdapter usoTuiRecyclerViewAdapter, View itemView) {
        super(itemView);
        this.usoTuiRecyclerViewAdapter = usoTuiRecyclerViewAdapter;
        cardView1 = itemView.findViewById(R.id.cardView1);
        imageViewIcono1 = itemView.findViewById(R.id.imageViewIcono1);
        textViewTexto1 = itemView.findViewById(R.id.textViewTexto1);

        try {
            TypeFaceProvider.overrideFonts(itemView.getContext(),
                    textViewTexto1,
                    CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }

        // The listener reads the field when tapped, so it always acts on the pair bound most
        // recently, even after the view is recycled.
        cardView1.setOnClickListener(v -> doAction(mUsoTui1));

        cardView2 = itemView.findViewById(R.id.cardView2);
        imageViewIcono2 = itemView.findViewById(R.id.imageViewIcono2);
        textViewTexto2 = itemView.findViewById(R.id.textViewTexto2);

        try {
            TypeFaceProvider.overrideFonts(itemView.getContext(),
                    textViewTexto2,
                    CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }

        cardView2.setOnClickListener(v -> doAction(mUsoTui2));
    }

    /**
     * Called by the adapter for each bind. The first item is expected to be present, while a null
     * second item hides the right-hand card.
     */
    public void setUsosTui(UsoTui mUsoTui1, UsoTui mUsoTui2) {
        this.mUsoTui1 = mUsoTui1;
        this.mUsoTui2 = mUsoTui2;
        this.loadData();
    }

    /**
     * Maps each usage type to its drawable; any type not listed falls back to the identity icon.
     */
    private int loadIcon(UsoTui.Type type) {
        switch (type) {
            case IC_ACCESS:
                return R.drawable.ic_uso_access;

            case IC_ATTENDANCE:
                return R.drawable.ic_uso_attendance;

            case IC_BIKE_RENTING:
                return R.drawable.ic_uso_bike_renting;

            case IC_DINING_ROOM:
                return R.drawable.ic_uso_dining_room;

            case IC_ELATEC_BLE:
                return R.drawable.ic_uso_ble;

            case IC_IDENTIFICATION:
                return R.drawable.ic_uso_identity;

            case IC_LIBRARY:
                return R.drawable.ic_uso_library;

            case IC_PARKING:
                return R.drawable.ic_uso_parking;

            case IC_PAYMENTS:
                return R.drawable.ic_uso_payment;

            case IC_PRINTING:
                return R.drawable.ic_uso_printing;

            case IC_QR_ACTIVATION:
                return R.drawable.ic_uso_qr_activation;

            case IC_TRANSPORT:
                return R.drawable.ic_uso_transport;

            case IC_VENDING:
                return R.drawable.ic_uso_vending;
        }

        return R.drawable.ic_uso_identity;
    }

    private void loadData() {
        imageViewIcono1.setImageResource(loadIcon(mUsoTui1.getType()));

        try {
            // A failure to tint, for example when the resources manager cannot be reached, is only
            // printed and leaves the icon untinted.
            imageViewIcono1.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mUsoTui1 != null && mUsoTui1.getValue() != null) {
            textViewTexto1.setText(mUsoTui1.getValue());
            cardView1.setContentDescription(mUsoTui1.getValue());
        }

        if (mUsoTui2 == null) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a lone card in the last
            // row stays in the left column.
            cardView2.setVisibility(View.INVISIBLE);
        } else {
            // La vista puede venir reciclada de una fila con la segunda tarjeta oculta
            cardView2.setVisibility(View.VISIBLE);
            imageViewIcono2.setImageResource(loadIcon(mUsoTui2.getType()));
            try {
                imageViewIcono2.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mUsoTui2 != null && mUsoTui2.getValue() != null) {
                textViewTexto2.setText(mUsoTui2.getValue());
                cardView2.setContentDescription(mUsoTui2.getValue());
            }
        }
    }

    /**
     * ViewModelProvider returns the same UsosViewModel instance for a given activity, so the click
     * reaches whichever screen of that activity observes it.
     */
    private void doAction(UsoTui usoTui) {
        UsosViewModel mUsosViewModel = new ViewModelProvider(usoTuiRecyclerViewAdapter.getFragmentActivity()).get(UsosViewModel.class);
        mUsosViewModel.onClick(usoTui);
    }
}
