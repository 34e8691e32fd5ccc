/*
 * A nullable start time and stop time pair for a program.
 */
package io.norvaza.data.interfaces

import java.util.Date

interface ProgramInfoUiHolder {
    val startTime: Date?
    val stopTime: Date?
}
