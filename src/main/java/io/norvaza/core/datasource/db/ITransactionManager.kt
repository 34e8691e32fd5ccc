package io.norvaza.core.datasource.db

/**
 * Runs a group of DAO writes as one transaction: all of them are committed, or none when the action
 * throws.
 */
interface ITransactionManager {

    suspend fun runInTransaction(action: suspend () -> Unit)
}
