/*
 * Maps the avatar response to its list of strings, giving an empty list when data is null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.response.profile.AvatarResponse

object AvatarMapper : Mapper<AvatarResponse, List<String>> {
    override fun fromRequestToResult(data: AvatarResponse): List<String> = data.data.orEmpty()
}
