package io.norvaza.data.entity.user

/**
 * The "add profile" tile shown after the stored profiles.
 */
class NewProfile : BaseProfile
