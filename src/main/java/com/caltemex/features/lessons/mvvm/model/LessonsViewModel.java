/*
 * Requests lesson info from the repository and exposes the outcome as two LiveData streams: one
 * for the result and one for an integer error code. Each call swaps in a new result LiveData,
 * while the error LiveData is shared by all calls.
 */
package com.caltemex.features.lessons.mvvm.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.lessons.mvvm.repository.LessonsFragmentRepository;
import com.caltemex.network.responses.LessonsInfo;

public class LessonsViewModel extends ViewModel {

	private MutableLiveData<LessonsInfo> lessonsInfo = new MutableLiveData<LessonsInfo>();
	private MutableLiveData<Integer> lessonsInfoError = new MutableLiveData<>();
	private LessonsFragmentRepository repository;

	public LessonsViewModel() {
		repository = RepositoryFactoryEvolution.getInstance().getRepository(LessonsFragmentRepository.class);
	}

	public MutableLiveData<LessonsInfo> getLessonsInfo(Boolean... inputParams) {
		// A fresh LiveData per call means observers attached to an earlier returned instance never
		// receive this request's result.
		lessonsInfo = new MutableLiveData<LessonsInfo>();

		repository.getLessonsInfo(new LessonsFragmentRepository.LessonsInfoListener() {
			@Override
			public void onLessonsInfoReceived(LessonsInfo newLessonsInfo) {
				lessonsInfo.setValue(newLessonsInfo);
			}

			@Override
			public void onLessonsInfoError(Integer error, String errorText) {
				// Only the numeric code reaches observers; the error text is dropped here.
				lessonsInfoError.setValue(error);
			}
		});
		return lessonsInfo;
	}

	/**
	 * Because this stream is never recreated, a code set by an earlier failed request stays as its
	 * current value.
	 */
	public LiveData<Integer> getLessonsInfoError() {
		return lessonsInfoError;
	}
}
