/*
 * An implementer exposes NotificationMetadata, or null when it has none.
 */
package io.norvaza.data.interfaces

import io.norvaza.data.entity.NotificationMetadata

interface NotificationMetadataHolder {
    val metadata: NotificationMetadata?
}
