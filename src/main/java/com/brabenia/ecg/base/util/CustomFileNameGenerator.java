/*
 * Names each log file after the calendar day of its record's timestamp, in the pattern
 * yyyy-MM-dd.txt, so all records from one day go to the same file.
 */
package com.brabenia.ecg.base.util;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件轮询策略，根据“年-月-日”轮询文件名
 */
class CustomFileNameGenerator implements FileNameGenerator {
    private final SimpleDateFormat dateFormat;

    public CustomFileNameGenerator() {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }
    @Override
    public boolean isFileNameChangeable() {
        // Returning true tells the file printer that the name can differ between records, so a
        // record from a new day goes to a new file.
        return true;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return dateFormat.format(new Date(timestamp)) + ".txt";
    }
}
