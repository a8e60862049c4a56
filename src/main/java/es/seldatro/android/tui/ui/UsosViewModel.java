/*
 * Passes taps on usage cards from the list rows to whoever observes usoTuiClicked, holding the
 * last tapped UsoTui in a MutableLiveData.
 */
package es.seldatro.android.tui.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.tui.room.objects.UsoTui;

public class UsosViewModel extends AndroidViewModel {
    private final MutableLiveData<UsoTui> action = new MutableLiveData<>();

    public UsosViewModel(Application application) {
        super(application);
    }

    public void onClick(UsoTui usoTui) {
        // setValue must be called on the main thread, which holds for the click listeners that
        // call this.
        action.setValue(usoTui);
    }

    /**
     * Observers that start observing after a tap are sent the most recently tapped item at once.
     */
    public LiveData<UsoTui> usoTuiClicked() {
        return action;
    }
}
