/*
 * Exposes optional credit and genre strings; each one is null when absent.
 */
package io.norvaza.data.interfaces

interface AdditionalDetailsHolder {
    val creator: String?
    val writer: String?
    val cast: String?
    val director: String?
    val genres: String?
}
