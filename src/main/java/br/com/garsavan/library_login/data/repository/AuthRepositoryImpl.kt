/*
 * Stores and reads the login session through SessionDao, running every DAO call on the IO
 * dispatcher; insertSession deletes before inserting, and each reader takes the first value of the
 * DAO's session flow.
 */
package br.com.garsavan.library_login.data.repository

import br.com.garsavan.library_login.data.local.room.Session
import br.com.garsavan.library_login.data.local.room.SessionDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

internal class AuthRepositoryImpl(private val sessionDao: SessionDao) : AuthRepository {
  override suspend fun insertSession(session: Session): Unit =
    withContext(Dispatchers.IO) {
      sessionDao.deleteSession()
      sessionDao.insertSession(session)
    }

  override suspend fun getAuthToken(): String =
    withContext(Dispatchers.IO) {
      // Null emissions are skipped, so this suspends until a session exists instead of failing
      // when none is stored.
      sessionDao
        .getSession()
        .filter { it != null }
        .map { it as Session }
        .map { it.authToken }
        .first()
    }

  override suspend fun hasSession(): Boolean =
    withContext(Dispatchers.IO) {
      // Takes the first emission as is, so no stored session yields false at once.
      sessionDao.getSession().map { it != null }.first()
    }

  override suspend fun logout(): Boolean =
    withContext(Dispatchers.IO) {
      (sessionDao.deleteSession()) > 0
    }

  override suspend fun getSession(): Session? =
    withContext(Dispatchers.IO) {
      sessionDao
        .getSession()
        .first()
    }
}
