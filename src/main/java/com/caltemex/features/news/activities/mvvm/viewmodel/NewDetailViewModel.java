/*
 * Holds one news item, a loading flag and an error code as LiveData, and fills them from the news
 * detail repository that the factory returns. getNewsById sets loading to true and passes a
 * listener to the repository. On success the listener publishes the item and then clears loading.
 * On error it clears loading and then publishes the code.
 */
package com.caltemex.features.news.activities.mvvm.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.news.activities.mvvm.repository.NewsDetailRepository;
import com.caltemex.global.models.News;

public class NewDetailViewModel extends ViewModel {

    private MutableLiveData<News> news;
    private MutableLiveData<Boolean> loading;
    private MutableLiveData<Integer> error;

    private NewsDetailRepository repository;

    public NewDetailViewModel() {
        this.news = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        // The repository comes from the shared factory by class, not from a new instance, so its
        // lifetime is not tied to this ViewModel.
        this.repository = RepositoryFactoryEvolution.getInstance().getRepository(NewsDetailRepository.class);
    }

    public MutableLiveData<News> getNewsById(Context context, int id, String lang){
        // setValue requires the main thread, so getNewsById must be called from the main thread.
        // The listener callbacks set values the same way and carry the same requirement.
        loading.setValue(true);
        repository.getNewsById(context, id, lang, new NewsDetailRepository.NewsDataListener() {
            @Override
            public void onNewReceived(News value) {
                news.setValue(value);
                loading.setValue(false);
            }

            @Override
            public void onNewError(Integer code) {
                loading.setValue(false);
                error.setValue(code);
            }
        });
        // Returned at once, before the listener fires, and it is the same object on every call.
        // Observers can attach right away and receive the item later.
        return news;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Integer> getError() {
        return error;
    }
}
