/*
 * Callback contract through which a list item reports the promotion the user tapped.
 */
package com.caltemex.features.promotions.fragments.listeners;

import com.caltemex.global.models.Promotion;

public interface PromotionClickListener {
void onPromotionClick(Promotion p);
}
