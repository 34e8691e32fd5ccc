/*
 * An app version with a list of packages, each with its own version string.
 */
package io.norvaza.data.entity

data class VersionData(
    val version: AppVersion,
    val packs: List<Package>,
) {
    data class Package(
        val name: String,
        val version: String,
    )
}
