package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.parser.CredentialsParser

/**
 * The service lookup answers with the service host, bare or as a link; either way the host is kept.
 */
object ServiceMapper : Mapper<String, String> {
    override fun fromRequestToResult(data: String): String =
        CredentialsParser.parseService(data.trim()).orEmpty()
}
