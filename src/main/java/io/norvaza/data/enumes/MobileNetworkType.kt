/*
 * Two network settings, with WIFI_ONLY at ordinal 0 and ALLOW_MOBILE_DATA at ordinal 1.
 */
package io.norvaza.data.enumes

enum class MobileNetworkType {
    WIFI_ONLY, ALLOW_MOBILE_DATA
}
