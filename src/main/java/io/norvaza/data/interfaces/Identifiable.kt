/*
 * Every implementer becomes Serializable through this interface and has a non-null id and title.
 */
package io.norvaza.data.interfaces

import java.io.Serializable

interface Identifiable : Serializable {
    val id: String
    val title: String
}
