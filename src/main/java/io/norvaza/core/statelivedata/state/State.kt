/*
 * The StatefulData states; merging ranks ERROR above LOADING, and LOADING above SUCCESS.
 */
package io.norvaza.core.statelivedata.state

enum class State {
    LOADING,
    SUCCESS,
    ERROR
}
