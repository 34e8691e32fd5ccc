package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.parser.CredentialsParser
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The service lookup answers with the service host, bare or as a link; either way the host is kept.
 * An answer that names no host (a playlist, a page) gives an empty service, so calls fail as an unknown host.
 */
object ServiceMapper : Mapper<String, String> {
    override fun fromRequestToResult(data: String): String =
        CredentialsParser.parseService(data.trim())?.let { "http://$it".toHttpUrlOrNull()?.host }.orEmpty()
}
