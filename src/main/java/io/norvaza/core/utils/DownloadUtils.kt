/*
 * Finds the app's download folder and handles subtitle files stored next to a downloaded movie.
 * Subtitle files are named as a language code, the delimiter, and then the original file name.
 * Reading lists the other entries in the movie's folder and takes the text before the delimiter as
 * the language. The two language functions map codes to display names and names back to codes.
 */
package io.norvaza.core.utils

import android.content.Context
import android.os.Environment
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.interfaces.Downloadable
import java.io.File

fun getDownloadDirPath(
    context: Context,
    isSdCard: Boolean
): String? {
    // There is one entry per storage volume. Dropping nulls means the index counts only the
    // volumes that are available now.
    val list = context.getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS).filterNotNull()
    // If the index is out of range, such as index 1 with no SD card, the primary volume is used
    // instead. The result is null if that one is unavailable too.
    val file = list
        .getOrNull(
            if (isSdCard) SD_CARD_INDEX else INTERNAL_STORAGE_INDEX
        )
        ?: context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    return file?.absolutePath
}

fun getSubtitleFileNameWithLanguageCode(subtitles: Subtitles): String {
    // This keeps the last path segment of the URL. For English and movie.srt the result is
    // en__movie.srt. A language name with no match is used as given.
    val fileName = File(subtitles.url).name
    val languagePrefix = subtitles.language.decryptLanguageCode()
    return languagePrefix + LANGUAGE_DELIMITER + fileName
}

// Every file in the directory except the movie file itself
fun File.filterSubtitles(
    movieTitle: String
): List<File> {
    // Every entry whose name differs from the movie's is kept, directories included. A null
    // listing, as for a path that is not a directory, becomes an empty list.
    val filesArray = listFiles { _, name -> name != movieTitle }
    return filesArray?.toMutableList() ?: mutableListOf()
}

fun File.mapSubtitles(): Subtitles {
    // For en__movie.srt this gives en. A name without the delimiter is kept whole.
    val language = name.substringBefore(LANGUAGE_DELIMITER)
    val url = absolutePath
    return Subtitles(url = url, language = language)
}

fun <T> getSubtitlesFromStorage(item: T): List<Subtitles>
        where T : Downloadable {
    val movieFileFullPath = item.pathToFile.orEmpty()
    // Lists the folder that holds the movie file and leaves out the movie by its name.
    val subtitles = File(File(movieFileFullPath).parent.orEmpty()).filterSubtitles(
        movieTitle = File(movieFileFullPath).name
    )

    return subtitles.map {
        it.mapSubtitles()
    }
}

/**
 * Codes match in any case. The codes id, in and ms-ind all give Indonesian, and an unmatched code
 * is returned unchanged.
 */
fun String.decryptLanguage(): String = when (this.lowercase()) {
    "en" -> "English"
    "hi" -> "Hindi"
    "hr" -> "Croatian"
    "ja" -> "Japanese"
    "ne" -> "Nepali"
    "hbs-hrv" -> "Croatian"
    "fr" -> "French"
    "es" -> "Spanish"
    "sr" -> "Serbian"
    "ko" -> "Korean"
    "pl" -> "Polish"
    "fi" -> "Finnish"
    "no" -> "Norwegian"
    "ka" -> "Georgian"
    "uk" -> "Ukrainian"
    "cs" -> "Czech"
    "he" -> "Hebrew"
    "pt" -> "Portuguese"
    "mn" -> "Mongolian"
    "sl" -> "Slovenian"
    "lv" -> "Latvian"
    "nl" -> "Dutch"
    "az" -> "Azerbaijani"
    "lt" -> "Lithuanian"
    "hy" -> "Armenian"
    "no-nob" -> "Norwegian Bokmaal"
    "it" -> "Italian"
    "bs" -> "Bosnian"
    "ar" -> "Arabic"
    "id", "in" -> "Indonesian"
    "da" -> "Danish"
    "tr" -> "Turkish"
    "is" -> "Icelandic"
    "ru" -> "Russian"
    "el" -> "Greek"
    "zh" -> "Chinese"
    "ro" -> "Romanian"
    "et" -> "Estonian"
    "hu" -> "Hungarian"
    "sv" -> "Swedish"
    "fl" -> "Filipino"
    "sk" -> "Slovak"
    "bg" -> "Bulgarian"
    "ms" -> "Malay"
    "de" -> "German"
    "vi" -> "Vietnamese"
    "th" -> "Thai"
    "ms-ind" -> "Indonesian"
    else -> this
}

/**
 * Names must match exactly. Croatian gives hbs-hrv and Indonesian gives in, and decryptLanguage
 * maps both back. An unmatched name is returned unchanged.
 */
fun String.decryptLanguageCode(): String = when (this) {
    "English" -> "en"
    "Hindi" -> "hi"
    "Croatian" -> "hbs-hrv"
    "Japanese" -> "ja"
    "Nepali" -> "ne"
    "French" -> "fr"
    "Spanish" -> "es"
    "Serbian" -> "sr"
    "Korean" -> "ko"
    "Polish" -> "pl"
    "Finnish" -> "fi"
    "Norwegian" -> "no"
    "Georgian" -> "ka"
    "Ukrainian" -> "uk"
    "Czech" -> "cs"
    "Hebrew" -> "he"
    "Portuguese" -> "pt"
    "Mongolian" -> "mn"
    "Slovenian" -> "sl"
    "Latvian" -> "lv"
    "Dutch" -> "nl"
    "Azerbaijani" -> "az"
    "Lithuanian" -> "lt"
    "Armenian" -> "hy"
    "Norwegian Bokmaal" -> "no-nob"
    "Italian" -> "it"
    "Bosnian" -> "bs"
    "Arabic" -> "ar"
    "Indonesian" -> "in"
    "Danish" -> "da"
    "Turkish" -> "tr"
    "Icelandic" -> "is"
    "Russian" -> "ru"
    "Greek" -> "el"
    "Chinese" -> "zh"
    "Romanian" -> "ro"
    "Estonian" -> "et"
    "Hungarian" -> "hu"
    "Swedish" -> "sv"
    "Filipino" -> "fl"
    "Slovak" -> "sk"
    "Bulgarian" -> "bg"
    "Malay" -> "ms"
    "German" -> "de"
    "Vietnamese" -> "vi"
    "Thai" -> "th"
    else -> this
}

private const val LANGUAGE_DELIMITER = "__"

const val INTERNAL_STORAGE_INDEX = 0
const val SD_CARD_INDEX = 1
