/*
 * Shows a list of daily-event cards in a RecyclerView where each card can be slid left to expose
 * up to four action buttons (attend, edit, reopen, view) laid out behind it. Each SucesoDiarioItem
 * draws its own card and chooses its buttons through the TopicViewHolder methods. The adapter
 * forwards card and button clicks to one EventListener. Swipe results from the swipe library go
 * through the two result-action classes, which change each item's pinned flag. The pinned flag is
 * the state shared between the items, the adapter and those actions.
 */
package es.seldatro.android.asistencia.adapter.topic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter and swipe callbacks share the one dataSet list. Positions passed in by RecyclerView or
 * the swipe library index straight into it.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> implements SwipeableItemAdapter<TopicAdapter.TopicViewHolder> {

    private static final String TAG = TopicAdapter.class.getSimpleName();

    /**
     * Replaced by reference in establecerTopics, not copied, so later changes the caller makes to
     * that list show up here without any notify call.
     */
    private List<SucesoDiarioItem> dataSet = new ArrayList<>();

    /**
     * Optional. While it is null, every click and pin event is dropped without error.
     */
    private EventListener mEventListener;
    private View.OnClickListener mSwipeableViewContainerOnClickListener;
    private View.OnClickListener mBotonAsistirOnClickListener;
    private View.OnClickListener mBotonEditarOnClickListener;
    private View.OnClickListener mBotonReabrirOnClickListener;
    private View.OnClickListener mBotonConsultarOnClickListener;

    /**
     * The five listeners are built once and shared by every view holder. Each one finds its card
     * from the clicked view instead of holding a position.
     */
    public TopicAdapter() {

        // SwipeableItemAdapter requires stable ID, and also
        // have to implement the getItemId() method appropriately.
        setHasStableIds(true);

        mSwipeableViewContainerOnClickListener = (view) -> onSwipeableViewContainerClick(view);
        mBotonAsistirOnClickListener = (view) -> onBotonAsistirClick(view);
        mBotonEditarOnClickListener = (view) -> onBotonEditarClick(view);
        mBotonReabrirOnClickListener = (view) -> onBotonReabrirClick(view);
        mBotonConsultarOnClickListener = (view) -> onBotonConsultarClick(view);
    }

    /**
     * Rebinds every row through notifyDataSetChanged, since the new list may differ in size and
     * order from the old one.
     */
    public void establecerTopics(List<SucesoDiarioItem> dataSet){
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    public SucesoDiarioItem obtenerSucesoDiario (int idx) {
        return dataSet.get(idx);
    }

    /**
     * Unpins every pinned item and refreshes only the rows that changed. The left-swipe action
     * uses it so that swiping never leaves two cards pinned at once.
     */
    public void eliminarSeleccionTodosItems(){
        for (int i = 0; i < dataSet.size(); i++) {
            SucesoDiarioItem sucesoDiarioItem = dataSet.get(i);
            if ( sucesoDiarioItem.estaEnclavijada() ) {
                sucesoDiarioItem.setPinned(false);
                notifyItemChanged(i);
            }
        }
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * RecyclerViewAdapterUtils walks up from the clicked child to the row's item view. Listeners
     * get that root view and can look up the holder or position from it.
     */
    private void onSwipeableViewContainerClick(View v) {
        if (mEventListener != null) {
            mEventListener.onItemViewClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    private void onBotonAsistirClick(View v) {
        if (mEventListener != null) {
            mEventListener.onUnderSwipeableViewAsistirClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    private void onBotonEditarClick(View v) {
        if (mEventListener != null) {
            mEventListener.onUnderSwipeableViewEditarClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    private void onBotonReabrirClick(View v) {
        if (mEventListener != null) {
            mEventListener.onUnderSwipeableViewReabrirClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    private void onBotonConsultarClick(View v) {
        if (mEventListener != null) {
            mEventListener.onUnderSwipeableViewConsultarClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    /**
     * Stable IDs come from the item's own id. Two items with the same id would confuse
     * RecyclerView's change tracking and the swipe library's state.
     */
    @Override
    public long getItemId(int position) {
        return dataSet.get(position).getId();
    }

    /**
     * Every row uses the same layout, so viewType is ignored. Fonts are applied once here, when
     * the view is created, not on each bind.
     */
    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View layout = layoutInflater.inflate(R.layout.topic_layout, parent, false);
        configFuentesHolder(parent.getContext(), layout);
        return new TopicViewHolder(layout);
    }

    /**
     * When the font provider fails, the warning is logged and the layout keeps the fonts it was
     * inflated with. Inflation still succeeds.
     */
    public void configFuentesHolder(Context context, View layout) {
        try {
            TypeFaceProvider.overrideFonts(context, layout, CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG,"No se ha podido aplicar las fuentes");
        }
    }

    /**
     * The item sets its own look and buttons first. The shared listeners are attached again on
     * every bind, so a recycled holder always reports clicks for its current row.
     */
    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        SucesoDiarioItem sucesoDiarioItem = dataSet.get(position);
        sucesoDiarioItem.mostrarAspectoTarjeta(holder);
        sucesoDiarioItem.establecerBotonesDelSuceso(holder);

        holder.mCardView.setOnClickListener(mSwipeableViewContainerOnClickListener);
        holder.mBotonEditar.setOnClickListener(mBotonEditarOnClickListener);
        holder.mBotonAsistir.setOnClickListener(mBotonAsistirOnClickListener);
        holder.mBotonReabrir.setOnClickListener(mBotonReabrirOnClickListener);
        holder.mBotonConsultar.setOnClickListener(mBotonConsultarOnClickListener);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Returning a swipe reaction only when the touch falls on the card's current (possibly slid)
     * bounds leaves touches on the exposed buttons free to act as clicks.
     */
    @Override
    public int onGetSwipeReactionType(TopicViewHolder holder, int position, int x, int y) {

        SucesoDiarioItem sucesoDiarioItem = dataSet.get(position);
        // Items that say they can't be slid never start a swipe, wherever the touch lands.
        if ( !sucesoDiarioItem.esDeslizable() ) {
            // no se puede deslizar
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        }

        if (hitTest(holder.getSwipeableContainerView(), x, y)) {
            //se queda establecida la tarjeta en la posición desplazada tras deslizar parcialmente
            return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
        } else {
            return SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
        }
    }

    /**
     * Checks the touch point against the view's layout box shifted by its translation. Example: a
     * card at left 0, right 1000, slid to translationX -600 gives tx = (int)(-599.5) = -599, so
     * its bounds are -599..401. A touch at x=500 on the exposed buttons is outside, and no swipe
     * starts.
     */
    private static boolean hitTest(View v, int x, int y) {
        final int tx = (int) (v.getTranslationX() + 0.5f);
        final int ty = (int) (v.getTranslationY() + 0.5f);
        final int left = v.getLeft() + tx;
        final int right = v.getRight() + tx;
        final int top = v.getTop() + ty;
        final int bottom = v.getBottom() + ty;

        return ((x >= left) && (x <= right) && (y >= top) && (y <= bottom));
    }

    /**
     * Rebinds all rows when a swipe begins, so every card is redrawn from its item's current state
     * before the drag goes on.
     */
    @Override
    public void onSwipeItemStarted(TopicViewHolder holder, int position) {
        notifyDataSetChanged();
    }

    @Override
    /* oculta o muestra el layout bajo la tarjeta */
    public void onSetSwipeBackground(TopicViewHolder holder, int position, int type) {
        // 0: fondo neutro, sin deslizamiento
        if (type == SwipeableItemConstants.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND) {
            holder.mCardBehindView.setVisibility(View.GONE);
        } else {
            holder.mCardBehindView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public SwipeResultAction onSwipeItem(TopicViewHolder holder, int position, int result) {
        switch (result) {
            // swipe left --- pin
            case SwipeableItemConstants.RESULT_SWIPED_LEFT:
                return new SwipeLeftResultAction(this, position);
            // other --- unpin
            default:
                if (position != RecyclerView.NO_POSITION) {
                    return new UnpinResultAction(this, position);
                } else {
                    return null;
                }
        }
    }

    /**
     * The card returns to its rest place, and the pinned flag is cleared if it was set. The row
     * refresh makes the bind redraw it unpinned.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private TopicAdapter mAdapter;
        private final int mPosition;

        UnpinResultAction(TopicAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            SucesoDiarioItem sucesoDiarioItem = mAdapter.dataSet.get(mPosition);

            if (sucesoDiarioItem.estaEnclavijada()) {
                sucesoDiarioItem.setPinned(false);
                mAdapter.notifyItemChanged(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }

    /**
     * The card stays slid to the left after the swipe.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private TopicAdapter mAdapter;
        private final int mPosition;
        /**
         * Set only when this swipe newly pinned the item, so a second left swipe on an already
         * pinned card does not fire onItemPinned again.
         */
        private boolean mSetPinned;

        SwipeLeftResultAction(TopicAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            SucesoDiarioItem sucesoDiarioItem = mAdapter.dataSet.get(mPosition);

            // The others must be unpinned before this item is pinned. In the reverse order,
            // eliminarSeleccionTodosItems would unpin this card too.
            if (!sucesoDiarioItem.estaEnclavijada()) {
                //HACK para que solo una tarjeta todo el tiempo pueda estar con la parte deslizable desplazada ...
                mAdapter.eliminarSeleccionTodosItems();
                sucesoDiarioItem.setPinned(true);
                mAdapter.notifyItemChanged(mPosition);
                mSetPinned = true;
            }
        }

        /**
         * onItemPinned is only reported once the slide animation has finished. It passes the
         * position captured when the swipe ended.
         */
        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();

            if (mSetPinned && mAdapter.mEventListener != null) {
                mAdapter.mEventListener.onItemPinned(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // clear the references
            mAdapter = null;
        }
    }

    /**
     * Holds the card's views. It also holds the share of width given to the buttons, which
     * calcularAnchuraBotones computes and establecerAnchuraBotones applies.
     */
    public static class TopicViewHolder extends AbstractSwipeableItemViewHolder {
        /** linear view que tiene la parte deslizable */
        private CardView mCardView;
        /** linear view que tiene los botones */
        private CardView mCardBehindView;

        private ImageView mImageViewIcono;
        private TextView textViewTopicName;
        private TextView textViewTopicDate;
        private TextView textViewTopicInfo;
        private Guideline mGuideline;
        private ConstraintLayout mBotonAsistir;
        private ConstraintLayout mBotonEditar;
        private ConstraintLayout mBotonReabrir;
        private ConstraintLayout mBotonConsultar;
        private ConstraintLayout mTarjetaFondo;
        /** Porcentaje del total de la anchura ocupada por los botones */
        private float mPorcenajeAnchuraBotones;

        TopicViewHolder(View v) {
            super(v);

            mCardView = v.findViewById(R.id.card_view);
            mCardBehindView = v.findViewById(R.id.card_behind_view);

            mImageViewIcono = v.findViewById(R.id.id_card_view_topic_icon);
            textViewTopicName = v.findViewById(R.id.textViewTopicName);
            textViewTopicDate = v.findViewById(R.id.textViewFechaHoraAsistencia);
            textViewTopicInfo = v.findViewById(R.id.textViewTopicInfo);
            mGuideline = v.findViewById(R.id.guideline);
            mBotonAsistir = v.findViewById(R.id.button_topic_asistencia);
            mBotonEditar = v.findViewById(R.id.button_topic_editar);
            mBotonReabrir = v.findViewById(R.id.button_topic_reabrir);
            mBotonConsultar = v.findViewById(R.id.button_topic_consultar);
            mTarjetaFondo = v.findViewById(R.id.layout_tarjeta_fondo);
            mPorcenajeAnchuraBotones = 0.0f;
        }


        /**
         * The swipe library slides this card view. mCardBehindView stays in place beneath it.
         */
        @Override
        public View getSwipeableContainerView() {
            return mCardView;
        }

        /**
         * Both arguments are color resource ids, not color values, because each goes through
         * Resources.getColor. The icon is tinted with the font color using SRC_IN, which keeps its
         * shape and replaces its colors.
         */
        public void establecerColor(int colorFondo, int colorFuente) {
            Resources res = this.textViewTopicName.getContext().getResources();

            mCardView.setCardBackgroundColor(res.getColor(colorFondo));
            textViewTopicName.setTextColor(res.getColor(colorFuente));
            textViewTopicDate.setTextColor(res.getColor(colorFuente));
            textViewTopicInfo.setTextColor(res.getColor(colorFuente));
            mImageViewIcono.setColorFilter(res.getColor(colorFuente), PorterDuff.Mode.SRC_IN);
        }

        /* Muestra la fecha del registro de asistencia en el formato dd/MM/yyyy HH:mm */
        public void establecerInfoRegistroAsistencia(ISucesoDiario sucesoDiario) {

            // Assumes the event has an attendance record with a date. Callers with no record
            // should use ocultarInfoRegistroAsistencia instead.
            RegistroAsistencia registroAsistencia = sucesoDiario.getRegistroAsistencia();

            // Formateando la fecha
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            String strDate = formatter.format(registroAsistencia.getFecha());

            textViewTopicDate.setText(strDate);
            textViewTopicDate.setVisibility(View.VISIBLE);
        }

        /**
         * Uses GONE rather than INVISIBLE, so the hidden date takes no space in the card.
         */
        public void ocultarInfoRegistroAsistencia() {
            textViewTopicDate.setVisibility(View.GONE);
        }

        /* Establece la información relativa al nombre de la actividad y las asignaturas que involucra */
        public void establecerInfoSuceso(ISucesoDiario sucesoDiario) {
            textViewTopicName.setText(sucesoDiario.getNombreActividad());
            textViewTopicInfo.setText(sucesoDiario.getInfoActividad());
        }

        /* Establece el icono del suceso diario */
        public void establecerIcono(int idRecurso) {
            this.mImageViewIcono.setImageResource(idRecurso);
        }

        /**
         * Hidden buttons use GONE, so the visible ones take up the space. The background color
         * follows a fixed order: edit wins, then view, and reopen wins over attend. When no button
         * is visible the background keeps its previous color, which a recycled holder may carry
         * over from another row.
         */
        public void establecerBotonesVisibles(boolean isVisibleEditar, boolean isVisibleAsistencia, boolean isVisibleReabrir, boolean isVisibleConsultar) {

            mBotonEditar.setVisibility(isVisibleEditar ? View.VISIBLE : View.GONE);
            mBotonAsistir.setVisibility(isVisibleAsistencia ? View.VISIBLE : View.GONE);
            mBotonReabrir.setVisibility(isVisibleReabrir ? View.VISIBLE : View.GONE);
            mBotonConsultar.setVisibility(isVisibleConsultar ? View.VISIBLE : View.GONE);

            Resources resources = mBotonEditar.getContext().getResources();

            if (isVisibleEditar) {
                mTarjetaFondo.setBackgroundColor(resources.getColor(R.color.colorTopicEdition));
            } else if(isVisibleConsultar) {
                mTarjetaFondo.setBackgroundColor(resources.getColor(R.color.colorTopicQuery));
            } else {
                if (isVisibleAsistencia) {
                    mTarjetaFondo.setBackgroundColor(resources.getColor(R.color.colorAttendance));
                }
                if (isVisibleReabrir) {
                    mTarjetaFondo.setBackgroundColor(resources.getColor(R.color.colorTopicReopen));
                }
            }

            calcularAnchuraBotones(isVisibleEditar, isVisibleAsistencia, isVisibleReabrir, isVisibleConsultar);
        }

        /* Ajusta la guía y el deslizamiento máximo según la anchura ocupada por los botones */
        public void establecerAnchuraBotones(boolean isLeft) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mGuideline.getLayoutParams();
            params.guidePercent = this.mPorcenajeAnchuraBotones;

            setMaxLeftSwipeAmount(-(1.0f - params.guidePercent));
            // Right swipes are capped at zero, so the card can only slide left even though the
            // swipe reaction allows both directions.
            setMaxRightSwipeAmount(0.0f);
            setSwipeItemHorizontalSlideAmount(isLeft
                    ? -(1.0f - params.guidePercent)
                    : 0f);
        }

        /**
         * Counts the visible buttons. One button gives the guideline 0.75 and two give 0.60. Any
         * other count, including 0, 3 or 4, falls to the default of 0.0.
         */
        private void calcularAnchuraBotones(boolean isVisibleEditar, boolean isVisibleAsistencia, boolean isVisibleReabrir, boolean isVisibleConsultar) {
            int numBotonesVisibles = 0;

            if (isVisibleEditar) {
                numBotonesVisibles++;
            }
            if (isVisibleAsistencia) {
                numBotonesVisibles++;
            }
            if (isVisibleReabrir) {
                numBotonesVisibles++;
            }
            if (isVisibleConsultar) {
                numBotonesVisibles++;
            }

            switch (numBotonesVisibles) {
                case 1:{
                    mPorcenajeAnchuraBotones = 0.75f;
                    break;
                }
                case 2:{
                    mPorcenajeAnchuraBotones = 0.60f;
                    break;
                }
                default:{
                    mPorcenajeAnchuraBotones = 0.0f;
                    break;
                }
            }
        }
    }

    /**
     * Receives the root item view of the clicked row for clicks, and the adapter position for
     * pins.
     */
    public interface EventListener {
        /**
         * Called after the slide animation of a left swipe that newly pinned a card.
         */
        void onItemPinned(int position);

        /** Se ha pulsado el item */
        void onItemViewClicked(View v);

        void onUnderSwipeableViewAsistirClicked(View v);

        void onUnderSwipeableViewEditarClicked(View v);

        void onUnderSwipeableViewReabrirClicked(View v);

        void onUnderSwipeableViewConsultarClicked(View v);
    }
}
