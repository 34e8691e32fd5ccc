package io.norvaza.data.entity.user

/**
 * An entry of the profile picker: a stored Profile or the NewProfile tile.
 */
interface BaseProfile
