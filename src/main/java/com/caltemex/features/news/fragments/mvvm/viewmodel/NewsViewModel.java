package com.caltemex.features.news.fragments.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.news.fragments.mvvm.repository.NewsRepository;

import net.cyritro.libuniversiacore.PaginationController;

/**
 * @class NewsViewModel <p>In charge to manage the News Fragment information:
 * <p>
 * 1- Initialize the Data Repository of the contentInfo(News, etc.)
 * 2- Get data from [NewsRepository] and expose it as LiveData.
 **/

public class NewsViewModel extends ViewModel {

    private MutableLiveData<String> contentInfo = new MutableLiveData<>();
    private MutableLiveData<String> cachedInfo = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();
    private NewsRepository repository;

    public NewsViewModel() {
        repository = RepositoryFactoryEvolution.getInstance().getRepository(NewsRepository.class);
    }

    public boolean hasData() {
        // Has data only when the current content string is non-empty; an empty string counts as no
        // data.
        return contentInfo != null && contentInfo.getValue() != null && contentInfo.getValue().getBytes() != null && contentInfo.getValue().getBytes().length > 0;
    }

    /**
     * @function getContentInfo(.)
     * <p>
     * -1. Initialize the NEWS DATA LiveData.
     * 0. Call the Repository with Listener.
     * 1. onContentInfoReceived -> Return LiveData for Fragment Observing.
     * 2. onContentInfoError -> Handle onError.
     **/
    public MutableLiveData<String> getContentInfo(String url, String contentTitle, PaginationController... paginationController) {

        // Loading is raised before the repository call, so each callback below must clear it; a
        // callback that never fires leaves loading stuck at true.
        loading.setValue(true);

        //-> 1.   Initialize the LiveData.
        contentInfo = new MutableLiveData<>();
        // Cached content goes to a separate LiveData, so a fragment must re-read getCachedInfo()
        // after each call to see the cached copy.
        cachedInfo = new MutableLiveData<>();

        //-> 2.   Call the Repository Here.
        repository.getContentInfo(new BaseRepository.ContentInfoListener() {

            /**
             * @function onContentInfoReceived(.)
             * > Return into MutableLiveData the new POJO.
             */

            @Override
            public void onContentInfoReceived(String contentInfoDto) {
                contentInfo.setValue(contentInfoDto);
                loading.setValue(false);
            }

            @Override
            public void onContentInfoCacheReceived(String contentInfoDTOPersisted) {
                // The cached copy ends loading too, so loading may turn false before the fresh
                // content arrives.
                cachedInfo.setValue(contentInfoDTOPersisted);
                loading.setValue(false);
            }

            /**
             * @function onContentInfoError(.)
             * > Return into MutableLiveData the Error Code to Handle in Fragment.
             */

            @Override
            public void onContentInfoError(Integer code) {
                error.setValue(code);
                loading.setValue(false);
            }
        }, url, contentTitle, paginationController);
        // Returned before the repository answers; the value arrives later through the listener.
        return contentInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }

    public MutableLiveData<String> getCachedInfo() {
        return cachedInfo;
    }
}
