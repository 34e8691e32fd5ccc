package io.norvaza.tvstartupshow.ui.fragment.settings.misc

/**
 * What a settings component reports to a ComponentAction: the component it came from.
 */
class ComponentEvent(val componentId: ComponentId)
