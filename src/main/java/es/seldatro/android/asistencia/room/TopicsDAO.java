/*
 * Declares the Room queries over the topics and sucesos tables: insert, update and read single
 * topics or all of them, insert, update, delete and list the sucesos of one topic by topic_id,
 * wipe the topics table, and list topics whose sincronizado flag is stored as 0.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.room.objects.TopicDB;

import java.util.List;

/**
 * Topics (activities) and their weekly time slots (sucesos); deleting a topic deletes its slots.
 */
@Dao
public interface TopicsDAO {

    /**
     * This statement has no filter: every row of topics is removed.
     */
    @Query("DELETE FROM topics")
    void deleteAllTopics();

    @Insert
    long insertTopic(TopicDB topic);

    @Insert
    long insertSuceso(Suceso suceso);

    @Query("SELECT * FROM topics")
    List<TopicDB> getAllTopics();

    /**
     * A null topicId matches no row, so the list is empty.
     */
    @Query("SELECT * FROM sucesos WHERE topic_id = :topicId")
    List<Suceso> getSucesos(Long topicId);

    @Update
    void updateTopic(TopicDB topic);

    @Query("SELECT * FROM topics WHERE id = :id")
    TopicDB getTopic(Long id);

    @Update
    void updateSuceso(Suceso suceso);

    @Delete
    void deleteSuceso(Suceso suceso);

    /** Topics edited in the app and not yet sent to the backend. */
    @Query("SELECT * FROM topics WHERE sincronizado = 0")
    List<TopicDB> getTopicsNotSync();
}
