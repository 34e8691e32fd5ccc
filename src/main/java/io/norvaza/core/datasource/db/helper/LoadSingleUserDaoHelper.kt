/*
 * Loads the single stored user through UserDao for the LoadDaoHelper interface.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.user.User

/**
 * Fails when no user is stored.
 */
class LoadSingleUserDaoHelper(private val userDao: UserDao) : LoadDaoHelper<User> {

    override suspend fun load(): User {
        // A null result from the DAO makes !! throw.
        return userDao.get()!!
    }
}
