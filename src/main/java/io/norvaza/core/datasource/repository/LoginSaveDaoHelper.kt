package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo

/**
 * Keeps a successful login: token, token type, the credentials used, the branding, and the
 * service login state.
 */
internal class LoginSaveDaoHelper(
    private val userRepository: UserRepository,
    private val credentials: Credentials
) : SaveDaoHelper<ServiceInfo> {

    override suspend fun save(data: ServiceInfo) {
        userRepository.setToken(data.token)
        userRepository.setTokenType(data.tokenType)
        userRepository.saveCredentials(credentials)
        userRepository.brandingInfo = data.branding
        userRepository.loginState = UserRepository.LoginState.LOGGED_SERVICE
    }
}
