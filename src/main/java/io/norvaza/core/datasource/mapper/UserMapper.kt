/*
 * Flattens a user response into a User, taking most fields from the nested display block and the
 * id, expiration timestamp and flags from the data block itself.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.user.User
import io.norvaza.data.response.UserResponse

object UserMapper : Mapper<UserResponse, User> {
    /**
     * If any level along the way is missing, the matching field is null. The two flags are the
     * exception: they fall back to false when the data block or the flag is absent.
     */
    override fun fromRequestToResult(data: UserResponse): User = User(
        id = data.data?.id,
        username = data.data?.display?.username,
        registeredDate = data.data?.display?.registeredDate,
        expirationDate = data.data?.display?.expirationDate,
        expirationTimestamp = data.data?.expirationTimestamp,
        reseller = data.data?.display?.reseller,
        resellerWebsite = data.data?.display?.resellerWebsite,
        accountType = data.data?.display?.accountType,
        ip = data.data?.display?.ip,
        country = data.data?.display?.country,
        onVipServers = data.data?.onVipServers ?: false,
        allowDownload = data.data?.allowDownload ?: false,
    )
}
