/*
 * A nullable trailer URL that an implementer exposes.
 */
package io.norvaza.data.interfaces

interface TrailerHolder {
    val trailerUrl: String?
}
