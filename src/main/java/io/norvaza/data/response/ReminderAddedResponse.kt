package io.norvaza.data.response

import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.item.ReminderItem

/**
 * Adding a reminder answers with the reminder as stored.
 */
typealias ReminderAddedResponse = ItemResponse<ReminderItem>
