/*
 * Holds a ChallengeDetailRepository taken from the RepositoryFactoryEvolution singleton when the
 * view model is built. onCleared adds nothing beyond the base class.
 */
package com.caltemex.features.challenges.activities.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.challenges.activities.mvvm.repository.ChallengeDetailRepository;

public class ChallengeDetailViewModel extends ViewModel {

    private ChallengeDetailRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengeDetailRepository.class);

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
