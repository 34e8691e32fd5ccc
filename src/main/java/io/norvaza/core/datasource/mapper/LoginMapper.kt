/*
 * Turns a login response into ServiceInfo with the token and the service branding. When the
 * response has no data, it returns EmptyEntity.emptyServiceInfo instead.
 */
package io.norvaza.core.datasource.mapper

import android.graphics.Color
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.ColorTransparencyUtils
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.response.UserLoginResponse

internal object LoginMapper : Mapper<UserLoginResponse, ServiceInfo> {

    override fun fromRequestToResult(data: UserLoginResponse): ServiceInfo {
        return data.data?.let {
            // Missing token fields become empty strings, and the logo prefers logoLarge, falling
            // back to logoSmall.
            ServiceInfo(
                token = it.token ?: "",
                tokenType = it.tokenType ?: "",
                serviceName = it.service?.name,
                branding = BrandingInfo(
                    color = it.service?.color?.let(::mapColor),
                    logo = it.service?.logoLarge ?: it.service?.logoSmall
                )
            )
        } ?: EmptyEntity.emptyServiceInfo
    }

    private fun mapColor(color: String): Int? {
        return try {
            // Color.parseColor throws on text it can't read; the exception is logged and the color
            // stays null. setOpacity with 1.0f makes a parsed color fully opaque.
            ColorTransparencyUtils.setOpacity(Color.parseColor(color), opacity = 1.0f)
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
            null
        }
    }
}
