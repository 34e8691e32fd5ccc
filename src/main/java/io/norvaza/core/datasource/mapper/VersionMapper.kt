/*
 * Turns a raw JSON string into version data. Gson parses the string into a version response, the
 * version text is split into numbers, and each pack that has a value becomes a named package.
 */
package io.norvaza.core.datasource.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.AppVersion
import io.norvaza.data.entity.VersionData
import io.norvaza.data.response.VersionResponse

object VersionMapper : Mapper<String, VersionData> {
    override fun fromRequestToResult(data: String): VersionData {
        // A parse failure, a missing result or a missing version yields the shared empty version
        // instead of throwing.
        return try {
            val version: VersionResponse = Gson().fromJson(
                data,
                object : TypeToken<VersionResponse>() {}.type
            )
            return version.result?.let { result ->
                result.version?.let {
                    VersionData(
                        version = mapVersion(it),
                        packs = result.packs?.mapNotNull { entry ->
                            entry.value?.let {
                                VersionData.Package(
                                    name = entry.key,
                                    version = it
                                )
                            }
                        } ?: emptyList()
                    )
                }
            } ?: EmptyEntity.emptyVersion
        } catch (ignore: Exception) {
            EmptyEntity.emptyVersion
        }
    }
}

/**
 * "2.2.3" gives [2, 2, 3]; parts that are not numbers are skipped.
 */
fun mapVersion(version: String): AppVersion = AppVersion(version.split(".").mapNotNull { it.trim().toIntOrNull() })
