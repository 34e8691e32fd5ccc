package io.norvaza.spinner

/** A screen that a coordinator hands its category spinner to. */
interface ISpinnerHandler {
    var spinner: Spinner?
}
