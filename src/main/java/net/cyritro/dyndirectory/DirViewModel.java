package net.cyritro.dyndirectory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import net.cyritro.libuniversiacore.PaginationController;

final class DirViewModel extends ViewModel{

    //Live data to observe by the activities
    private MutableLiveData<DirContactsResponse> contactsLiveData = new MutableLiveData<>();
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    private DirRepository repository;

    @Inject
    DirRepositoryFactory mDirectoryRepositoryFactory;


    /**
     * Injection and repository lookup happen in the constructor, so a DirViewModel created before
     * the component exists has no repository and loadContacts would fail on a non-empty filter.
     */
    public DirViewModel(){
        if(Directory.getDirectoryComponent() != null)
            Directory.getDirectoryComponent().inject(this);

        //Mapping the repository that this viewmodel needs to work
        if(mDirectoryRepositoryFactory != null)
            repository = mDirectoryRepositoryFactory.getRepository(this.getClass());
    }

    /**
     * Load contacts matching the given filter; a null or empty filter sends no request
     *
     */
    public MutableLiveData<DirContactsResponse> loadContacts(PaginationController pController, String filter){
        // Each call returns a new LiveData, so observers of an earlier call no longer receive
        // results.
        final MutableLiveData<DirContactsResponse> requestLiveData = new MutableLiveData<>();
        contactsLiveData = requestLiveData;

        if(filter != null && !filter.equals("")){

            // Clears any previous error before the new request starts.
            errorLiveData.postValue(null);

            //Request the contacts to the API
            repository.searchContacts(pController, filter, new DirRepository.ContactsListener() {
                @Override
                public void onContactsReceived(DirContactsResponse... response) {

                    //Send the data to the activity throw the live data observer, unless a newer
                    //call has replaced this request
                    if (requestLiveData == contactsLiveData)
                        requestLiveData.postValue(response[0]);
                }

                @Override
                public void onContactsError(String error) {
                    errorLiveData.postValue(error);
                }
            });
        }

        return contactsLiveData;
    }

    /**
     * Get the latest error message received when the repository gets
     * results
     *
     * @return latest error message
     */
    public MutableLiveData<String> getErrorMessage() {

        return errorLiveData;
    }
}
