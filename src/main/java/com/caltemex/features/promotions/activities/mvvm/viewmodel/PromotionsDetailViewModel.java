/*
 * Holds a PromotionsDetailRepository taken from the shared repository factory at construction;
 * clearing the ViewModel does nothing beyond the base behaviour.
 */
package com.caltemex.features.promotions.activities.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.promotions.activities.mvvm.repository.PromotionsDetailRepository;

public class PromotionsDetailViewModel extends ViewModel {

    //region VARIABLES
    private PromotionsDetailRepository repository;
    //endregion

    //region Lifecycle
    public PromotionsDetailViewModel() {
        // The repository is looked up by class, so this is whatever instance the factory hands out
        // for that type.
        repository = RepositoryFactoryEvolution.getInstance().getRepository(PromotionsDetailRepository.class);
    }

    @Override
    protected void onCleared() { super.onCleared(); }
    //endregion
}
