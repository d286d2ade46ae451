package com.zenveno.english.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WordUtil {

    /**
     * Today's date as stored in the word table's date column, such as "2016-03-08"; callers of
     * WordDao.getWordsForRecent pass dates in this format.
     */
    public static String getDate() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
