// Stand-in for the maker's framework library of this package (not served by any registry):
// only the members that this project calls.
package com.ai.bss.infrastructure.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /** Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not match. */
    public static Date strToDateLong(String strDate) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strDate, new ParsePosition(0));
    }
}
