/*
 * Holds the state behind an attendances screen as LiveData: a paged attendance list, the details
 * of one attendance, a loading flag and an error message id. The constructor injects a repository
 * factory and takes the list repository from it. Each fetch method calls that repository with a
 * listener whose callbacks post results, error ids and the end of loading back into this LiveData.
 * Because every update goes through postValue, the callbacks may run on any thread.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.di.factories.SymRepositoryFactory;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.network.responses.SymAttendancesResponse;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.libuniversiacore.PaginationController;
import net.cyritro.libuniversiacore.PaginationParams;
import net.cyritro.libuniversiacore.StringUtils;

public class SymAttendancesListViewModel extends ViewModel {

    @Inject
    SymRepositoryFactory repositoryFactory;

    private MutableLiveData<SymAttendancesResponse> attendancesData = new MutableLiveData<>();
    private MutableLiveData<SymAttendanceDetailsResponse> attendanceDetailsData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private MutableLiveData<Integer> error = new MutableLiveData<>();

    private SymAttendancesListRepository repository;

    public SymAttendancesListViewModel(){
        // Injection has to run before the next line, because injection is what sets
        // repositoryFactory; without it the lookup would throw a NullPointerException.
        Symposium.getSymposiumComponent().injectDeps(this);
        repository = (SymAttendancesListRepository) repositoryFactory.getRepository(getClass());

    }

    /**
     * Every page is posted into the same attendancesData, so observers see one page at a time
     * rather than a merged list. A null response posts nothing but still ends loading.
     */
    public MutableLiveData<SymAttendancesResponse> getAttendances(PaginationController paginationController) {
        //Set the error to null
        error.postValue(null);
        PaginationParams paginationParams = paginationController.getPagination();
        // Only the first page shows the loading indicator
        if (paginationParams.getBlock() == 1) {
            loading.postValue(true);
        }
        // Block and row count go to the repository unchanged. For example, block 2 with 20 rows
        // asks for the second page of 20 and leaves the loading flag as it was.
        repository.getAttendances(paginationParams.getBlock(), paginationParams.getRows(), new SymAttendancesListRepository.AttendancesListener() {
            @Override
            public void onAttendancesReceived(SymAttendancesResponse response) {
                if (response != null)
                    attendancesData.postValue(response);
                loading.postValue(false);
            }

            @Override
            public void onAttendancesError(Integer errorMessageID) {
                error.postValue(errorMessageID);
                loading.postValue(false);
            }
        });
        return attendancesData;
    }

    /**
     * An empty or null id skips the request and returns a fresh LiveData that never receives a
     * value, with loading and error left untouched.
     */
    public MutableLiveData<SymAttendanceDetailsResponse> getAttendanceDetails(String attendanceId) {
        // A new LiveData is created on every request
        attendanceDetailsData = new MutableLiveData<>();
        // Kept per call so the callback can compare its own LiveData with the field. After calls A
        // then B, A's response finds the field holding B's LiveData and is not posted.
        final MutableLiveData<SymAttendanceDetailsResponse> detailsData = attendanceDetailsData;
        if (!StringUtils.isEmptyOrNull(attendanceId)) {
            loading.postValue(true);
            //Set the error to null
            error.postValue(null);
            repository.getAttendanceDetails(attendanceId, new SymAttendancesListRepository.AttendanceListener() {
                @Override
                public void onAttendanceDetailsReceived(SymAttendanceDetailsResponse response) {
                    // A response to a request that a newer one has replaced is dropped.
                    if (response != null && detailsData == attendanceDetailsData)
                        detailsData.postValue(response);
                    loading.postValue(false);
                }

                @Override
                public void onAttendanceDetailsError(Integer errorMessageID) {
                    // Only the success path compares LiveData, so an error from a replaced request
                    // is still posted.
                    error.postValue(errorMessageID);
                    loading.postValue(false);
                }
            });

        }
        return attendanceDetailsData;
    }


    public MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public MutableLiveData<Integer> getError() {
        return this.error;
    }


}
