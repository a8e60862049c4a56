package net.cyritro.libuniversiacore;

import java.util.regex.Pattern;

public class PatternUtils {

    public static String TAG = "PatternUtils";

    /**
     * Returns false for a null value. matches() needs the whole string to fit the pattern, so \d+
     * fails on "12a".
     */
    public static boolean match(Pattern pattern, String value) {
        if (value != null) {
            return pattern.matcher(value).matches();
        }
        return false;
    }

}
