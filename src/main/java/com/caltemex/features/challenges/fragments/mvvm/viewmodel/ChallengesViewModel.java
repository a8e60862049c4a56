package com.caltemex.features.challenges.fragments.mvvm.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.challenges.fragments.mvvm.repository.ChallengesRepository;
import com.caltemex.network.responses.ChallengesResponse;

import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * ChallengesMVVM.ChallengesViewModel
 * This class handles all changes from the ChallengesFragment,
 * and display only the data it needs.
 */
public class ChallengesViewModel extends ViewModel {

    private MutableLiveData<ChallengesResponse> challenges;
    private MutableLiveData<Boolean> loading;
    private MutableLiveData<Integer> error;
    public ChallengesRepository mChallengesRepository;

    /**
     * Constructor
     */
    public ChallengesViewModel() {
        challenges = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        error = new MutableLiveData<>();
        mChallengesRepository = RepositoryFactoryEvolution.getInstance().getRepository(ChallengesRepository.class);
    }

    /**
     * Checks if the list of challenge is not null and is !empty
     *
     * @return boolean
     */
    public boolean hasData() {
        // The size check means a response holding an empty list counts as no data.
        return challenges != null
                && challenges.getValue() != null
                && challenges.getValue().getChallenges() != null
                && challenges.getValue().getChallenges().size() > 0;
    }

    /**
     * Function that hits the ChallengesRepository method getChallenges to get the data
     *
     * @param paginationController The pagination of the current items.
     * @return challenges- a MutableLiveData list wich contains the data.
     */
    public MutableLiveData<ChallengesResponse> getChallenges(PaginationController paginationController) {
        // A null controller starts no request and leaves loading unchanged; callers still get the
        // shared LiveData, which keeps whatever value it last held.
        if (paginationController == null) {
            return challenges;
        }
        // Loading is raised before the repository call, so every listener path must lower it again
        // or the view stays in its loading state.
        loading.setValue(true);
        // Fresh data and cached data go through the same applyResponse, so whichever callback
        // fires later decides the value observers end up with.
        mChallengesRepository.getChallenges(paginationController, new ChallengesRepository.ChallengesListener() {
            @Override
            public void onChallengesReceived(ChallengesResponse responseChallengesArrayList) {
                applyResponse(responseChallengesArrayList);
            }

            @Override
            public void onChallengesCacheRead(ChallengesResponse responseChallenges) {
                applyResponse(responseChallenges);
            }

            @Override
            public void onChallengesError(int errorCode, String message) {
                // On error the previous challenges value is kept; only loading and error change.
                ChallengesViewModel.this.loading.setValue(false);
                ChallengesViewModel.this.error.setValue(errorCode);
            }
        });
        return challenges;
    }

    /**
     * A null response or a null challenge list keeps the old value and reports error -1 instead.
     * An empty list is still published, so observers can receive zero items and hasData() then
     * returns false.
     */
    private void applyResponse(ChallengesResponse responseChallengesArrayList) {
        String messageError = "";
        if (responseChallengesArrayList == null) {
            messageError = "RESPONSE IS NULL";
        } else if (responseChallengesArrayList.getChallenges() == null) {
            messageError = "CHALLENGES ARE NULL";
        } else {
            challenges.setValue(responseChallengesArrayList);
        }
        if (responseChallengesArrayList != null && responseChallengesArrayList.getChallenges() != null) {
            if (responseChallengesArrayList.getChallenges().size() == 0) {
                // TODO: Set empty results here
                Log.w("ChallengesViewModel", "CHALLENGES ARE EMPTY!!!!");
            }
        }
        // messageError starts as an empty string and is only filled on the two null cases, so a
        // valid response never sets error.
        if(!StringUtils.isEmptyOrNull(messageError)) {
            Log.e("ChallengesViewModel", "onChallengesReceived: " + messageError);
            // TODO: Set global error here
            error.setValue(-1);
        }
        // Runs on every path, so loading is cleared even when the response was rejected.
        loading.setValue(false);
    }

    /**
     * Returns a boolean value if the items are being loaded or not
     *
     * @return boolean
     */
    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Returns a int with the code of the network response
     *
     * @return int
     */
    public MutableLiveData<Integer> getError() {
        return error;
    }

    /**
     * calls the repository method to cancel petitions
     */
    public void cancelChallenges() {
        // The repository comes from the factory in the constructor; this guard keeps cancel from
        // throwing if that lookup gave null.
        if (mChallengesRepository != null) {
            mChallengesRepository.cancelChallenges();
        }
    }
}
