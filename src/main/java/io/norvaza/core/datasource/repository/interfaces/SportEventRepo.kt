/*
 * Contract for loading a SportEvent by id, then resolving its media. Both steps return
 * StatefulData<SportEvent>.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent

interface SportEventRepo {

    suspend fun getSportEventById(id: String): StatefulData<SportEvent>

    suspend fun getSportEventMedia(sportEvent: SportEvent): StatefulData<SportEvent>
}
