/*
 * Room DAO for the sessions table: reading the current session as a Flow, inserting a session, and
 * clearing the table.
 */
package br.com.garsavan.library_login.data.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface SessionDao {

    /**
     * Emits the first row, or null when the table is empty, and emits again whenever the table
     * changes.
     */
    @Query("SELECT * FROM sessions LIMIT 1")
    fun getSession(): Flow<Session?>

    /**
     * A row with an existing id overwrites it; id 0 always creates a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSession(session: Session)

    /**
     * Removes every row and returns how many rows were deleted.
     */
    @Query("DELETE FROM sessions")
    fun deleteSession() : Int

}
