/*
 * Exposes home data to the UI as three LiveData streams: the fetched HomeInfo, a loading flag and
 * an error code. getHomeInfo starts a fetch through HomeRepository and returns the data stream at
 * once. The repository's listener later clears the loading flag and sets either the data or the
 * error code.
 */
package com.caltemex.features.home.activities.mvvm.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.home.activities.mvvm.repository.HomeRepository;
import com.caltemex.network.responses.HomeInfo;

public class HomeViewModel extends ViewModel {
    private MutableLiveData<HomeInfo> homeInfo = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> homeInfoError = new MutableLiveData<>();

    private HomeRepository repository;

    public HomeViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(HomeRepository.class);
    }

    public MutableLiveData<HomeInfo> getHomeInfo() {
        // Each call sets loading to true and starts a new request, but returns the same LiveData
        // objects, so observers see every later result.
        loading.setValue(true);
        repository.getHomeInfo(new HomeRepository.HomeInfoListener() {
            @Override
            public void onHomeInfoReceived(HomeInfo info) {
                loading.setValue(false);
                homeInfo.setValue(info);
            }

            @Override
            public void onHomeInfoError(String message, Integer code) {
                loading.setValue(false);
                homeInfoError.setValue(code);
            }
        });
        return homeInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getHomeInfoError() {
        return homeInfoError;
    }

    public HomeRepository getRepository() {
        return repository;
    }
}
