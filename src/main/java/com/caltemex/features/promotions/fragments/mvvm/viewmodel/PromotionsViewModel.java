/*
 * Holds the promotions list, a loading flag and an error code as LiveData for a view to observe,
 * and loads the list through PromotionsRepository. getListData starts a request only while no
 * non-empty list is held. Each repository callback stores its result or error and clears the
 * loading flag. A retained instance therefore keeps a loaded list when its view reconnects.
 */
package com.caltemex.features.promotions.fragments.mvvm.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.promotions.fragments.mvvm.repository.PromotionsRepository;
import com.caltemex.network.responses.PromotionsResponse;

import net.cyritro.libuniversiacore.PaginationController;

public class PromotionsViewModel extends ViewModel {

    private MutableLiveData<PromotionsResponse> promotionsData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();

    private PromotionsRepository repository = RepositoryFactoryEvolution.getInstance().getRepository(PromotionsRepository.class);

    /**
     * True only when a response with a non-empty promotion list is held; getListData uses the
     * opposite test to decide whether to fetch.
     */
    public boolean hasData() {
        return promotionsData != null && promotionsData.getValue() != null && promotionsData.getValue().getPromotions() != null && promotionsData.getValue().getPromotions().getPromotionList().size() > 0;
    }

    /**
     * Get Promotions list
     *
     * @return MutableLiveData
     */
    public MutableLiveData<PromotionsResponse> getListData(PaginationController paginationController) {
        // With data already held, the call returns the same LiveData without a request, and the
        // pagination argument is not used.
        if (promotionsData.getValue() == null || promotionsData.getValue().getPromotions() == null || promotionsData.getValue().getPromotions().getPromotionList().size() == 0) {
            loading.setValue(true);
            repository.getPromotions(paginationController, new PromotionsRepository.PromotionsListener() {

                @Override
                public void onPromotionsReceived(PromotionsResponse promotions) {
                    // LiveData.setValue must run on the main thread, so these callbacks are
                    // expected there; cache and network results are stored alike.
                    promotionsData.setValue(promotions);
                    loading.setValue(false);
                }

                @Override
                public void onPromotionsCacheRead(PromotionsResponse promotions) {
                    promotionsData.setValue(promotions);
                    loading.setValue(false);
                }

                @Override
                public void onPromotionsError(Integer errorCode) {
                    Log.e("PromotionViewModel", "onPromotionsError: " + errorCode);
                    // The held data is left as it was, so a later getListData call requests again
                    // if nothing was loaded.
                    error.setValue(errorCode);
                    loading.setValue(false);
                }
            });
        }
        return promotionsData;
    }


    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
