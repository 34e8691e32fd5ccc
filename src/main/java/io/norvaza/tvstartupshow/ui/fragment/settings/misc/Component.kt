/*
 * Pairs a ComponentId with an optional next PageId, which may be null.
 */
package io.norvaza.tvstartupshow.ui.fragment.settings.misc

class Component(val id: ComponentId, val nextPageId: PageId?)
