package io.norvaza.data.entity

/**
 * Version as its dotted numbers, e.g. 2.2.3 gives [2, 2, 3]. Comparison goes digit by digit from
 * the left; when one list is a prefix of the other, the longer one is greater.
 */
data class AppVersion(val versionDigits: List<Int>) : Comparable<AppVersion> {

    override fun compareTo(other: AppVersion): Int {
        versionDigits.zip(other.versionDigits).forEach { (mine, theirs) ->
            if (mine != theirs) return mine.compareTo(theirs)
        }
        return versionDigits.size.compareTo(other.versionDigits.size)
    }
}
