package com.caltemex.features.social.mvvm.fragments.social.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSocialBinding;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.view.SocialFragment;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.network.responses.SocialItemResponse;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * Binds each SocialNetwork of the response to an item_social row. The list is read live from the
 * response, so the response must not change without the adapter being notified.
 */
public class SocialItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Listener para el evento onSafeClick
     */
    private ISocialItemClickListener clickListener;

    /**
     * Lista de SocialNetworks a representar
     */
    private SocialItemResponse response;

    /**
     * Contexto de la aplicación.
     */
    private Activity activity;

    /**
     * Constructor de la clase.
     *
     * @param response Lista de SocialNetworks a representar
     * @param onSocialNetworkSafeClick Listener para el evento onClick de la red social.
     */
    public SocialItemsAdapter(SocialItemResponse response,
            ISocialItemClickListener onSocialNetworkSafeClick, Activity activity) {
        this.clickListener = onSocialNetworkSafeClick;
        this.response = response;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSocialBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_social, parent, false);
        return new SocialItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is looked up by the holder's current adapter position, not by the position
        // argument.
        SocialNetwork socialNetwork = response.socialNetworks.get(holder.getAdapterPosition());
        SocialItemViewHolder socialHolder = (SocialItemViewHolder) holder;

        socialHolder.getBinding().txtSocialTitle.setText(socialNetwork.name);
        // The @handle is shown only for a non-empty social_id on a type other than "youtube". That
        // literal must stay equal to SocialFragment.SOCIAL_YOUTUBE.
        if (socialNetwork.social_id != null && !socialNetwork.social_id.isEmpty() && !socialNetwork.type.equals("youtube")){
            socialHolder.getBinding().txtSocialId.setText(String.format("@%s", socialNetwork.social_id));
            socialHolder.getBinding().txtSocialId.setVisibility(View.VISIBLE);
        }

        socialHolder.getBinding().testView.setContentDescription(socialNetwork.type);

        // This must run after the handle block: for facebook, instagram and linkedin it sets the
        // handle back to GONE, so those rows never show it.
        setSocialIcon(socialHolder, socialNetwork.type);

        // The listener is replaced on every bind, so a recycled row always reports the network it
        // currently shows.
        socialHolder.getBinding().itemSocialContainer.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                clickListener.onClickSocialItem(socialNetwork);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached in that case.
        return response.socialNetworks != null ? response.socialNetworks.size() : 0;
    }

    /**
     * Establece el icono perteneciente a una red social concreta.
     *
     * @param holder View Holder cuyo icono se va a establecer.
     * @param socialType red social asociada al icono.
     */
    private void setSocialIcon(SocialItemViewHolder holder, String socialType) {
        ItemSocialBinding binding = holder.getBinding();
        // A type with no matching case gets no icon set.
        switch (socialType) {
            case SocialFragment.SOCIAL_TWITTER:
                setIconBackground(binding.imgSocialType, R.drawable.ic_twitter);
                break;
            case SocialFragment.SOCIAL_YOUTUBE:
                setIconBackground(binding.imgSocialType, R.drawable.ic_youtube);
                break;
            case SocialFragment.SOCIAL_FACEBOOK:
                binding.txtSocialId.setVisibility(View.GONE);
                setIconBackground(binding.imgSocialType, R.drawable.ic_facebook);
                break;
            case SocialFragment.SOCIAL_INSTAGRAM:
                binding.txtSocialId.setVisibility(View.GONE);
                setIconBackground(binding.imgSocialType, R.drawable.ic_instagram);
                break;
            case SocialFragment.SOCIAL_LINKEDIN:
                binding.txtSocialId.setVisibility(View.GONE);
                setIconBackground(binding.imgSocialType, R.drawable.ic_linkedin);
                break;
        }
    }

    /**
     * Modifica el icono que se muestra de fondo en el View del icono
     * correspondiente a una red social concreta.
     *
     * @param imageView View que contiene la imagen a modificar.
     * @param identifier identiticador del recurso gráfico a establecer.
     */
    private void setIconBackground(ImageView imageView, int identifier) {
        // The drawable is resolved with the activity's theme, so the activity must still be set
        // when rows are bound.
        Drawable icon = activity.getDrawable(identifier);
        imageView.setBackground(icon);
    }

    /**
     * Clase que define cada uno de los elementos que se van a mostrar en la lista.
     */
    class SocialItemViewHolder extends RecyclerView.ViewHolder {

        private ItemSocialBinding binding;

        /**
         * Constructor de la clase.
         *
         * @param binding Binding provisto por el recurso XML que define el layout
         *                compartido por todos los items de la lista.
         */
        SocialItemViewHolder(ItemSocialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Devuelve el binding del elemento de la lista.
         *
         * @return binding del elemento de la lista.
         */
        public ItemSocialBinding getBinding() {
            return binding;
        }

    }

}
