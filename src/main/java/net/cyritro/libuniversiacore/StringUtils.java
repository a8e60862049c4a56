/*
 * String helpers for capitalizing words, testing for empty text and reading a raw resource into a
 * String.
 */
package net.cyritro.libuniversiacore;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("unused")
public class StringUtils {

    public static String capitalize(String s) {
        // s must be non-null and non-empty. Only the first character changes, and the rest is kept
        // as it is.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    public static boolean isEmptyOrNull(String value) {
        // A case-insensitive compare with "" matches only the empty string, so text made only of
        // spaces counts as non-empty.
        return value == null || "".equalsIgnoreCase(value);
    }

    public static String capitalizeFirstLetterOfAllWords(String original) {
        String result = original;
        if (original != null && !original.equals("")) {
            StringBuilder builder = new StringBuilder();
            // Splitting on single spaces keeps the empty pieces between double spaces. split drops
            // trailing empty pieces, so trailing spaces are lost.
            String []array = original.split(" ");
            for (int i =0;i<array.length;i++) {
                array[i] = StringUtils.capitalizeFirstLetter(array[i]);
                builder.append(array[i]);
                builder.append(" ");
            }
            result = builder.toString();
            // Removes the one space appended after the last word.
            result = result.substring(0,result.length()-1);
        }
        return result;
    }

    public static String capitalizeFirstLetter(String original) {
        if (original != null && original.length() > 0) {
            // Lowercasing first means "hELLO" becomes "Hello", not "HELLO".
            original = original.toLowerCase();
            return Character.toUpperCase(original.charAt(0)) + original.substring(1);
        }
        return original;
    }

    public static String readFileFromRawDirectory(Context context, int resourceId){
        InputStream iS = context.getResources().openRawResource(resourceId);
        ByteArrayOutputStream bOS = null;
        try {
            // The buffer is sized from available() and filled by a single read call.
            byte[] b = new byte[iS.available()];
            iS.read(b);
            bOS = new ByteArrayOutputStream();
            bOS.write(b);
            bOS.close();
            iS.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return bOS.toString();
    }

}
