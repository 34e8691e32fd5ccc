package io.norvaza.core.datasource.db.dao.base

import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteItemsDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteSingleItemDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadAllItemsDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateItemsDao
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateSingleItemDao

/**
 * Common access to a table of downloaded items.
 */
interface BaseDownloadDao<T> : BaseSaveItemsDao<T>, BaseUpdateSingleItemDao<T>, BaseUpdateItemsDao<T>,
    BaseDeleteSingleItemDao<T>, BaseDeleteItemsDao<T>, BaseLoadAllItemsDao<T>
