/*
 * Aspect ratio choices; the declaration order fixes ordinals FIT 0, FILL 1, ZOOM 2.
 */
package io.norvaza.data.enumes

enum class AspectRatioType {
    FIT, FILL, ZOOM
}
