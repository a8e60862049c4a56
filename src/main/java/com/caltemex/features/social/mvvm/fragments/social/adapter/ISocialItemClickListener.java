package com.caltemex.features.social.mvvm.fragments.social.adapter;

import com.caltemex.global.models.SocialNetwork;

/**
 * Interfaz que define la implementación del evento correspondiente
 * al pulsar sobre un ítem del RecyclerView que contiene la red social.
 */
public interface ISocialItemClickListener {

    /**
     * Método escuchador del evento onClick producido sobre uno de los
     * ítems del CardView que contiene la red social.
     *
     * @param socialNetwork red social.
     */
    void onClickSocialItem(SocialNetwork socialNetwork);

}
