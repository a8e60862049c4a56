/*
 * Gives the UI the LiveData list of UsoTui rows that UsoTuiRepository obtains once, in its
 * constructor. Every getAll call returns that same LiveData instance, so observers keep one
 * subscription while the stored rows change.
 */
package es.seldatro.android.tui.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import es.seldatro.android.tui.room.objects.UsoTui;
import es.seldatro.android.tui.room.repository.UsoTuiRepository;

import java.util.List;

public class UsoTuiViewModel extends AndroidViewModel
{
    private final LiveData<List<UsoTui>> allActions;
    private final UsoTuiRepository repository;

    public UsoTuiViewModel( Application application )
    {
        super(application);
        this.repository = new UsoTuiRepository( application );
        this.allActions = repository.getAll();
    }

    public LiveData<List<UsoTui>> getAll()
    {
        return allActions;
    }
}
