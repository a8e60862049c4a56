/*
 * Declares the three usostui operations. getAll is observable, so a clear followed by an insert
 * refreshes every active observer of the list.
 */
package es.seldatro.android.tui.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import es.seldatro.android.tui.room.objects.UsoTui;

import java.util.List;

@Dao
public interface UsoTuiDao {

    @Query("SELECT * FROM usostui")
    LiveData<List<UsoTui>> getAll();

    @Query("DELETE FROM usostui")
    void clear();

    @Insert
    void insert(List<UsoTui> usosTui);
}
