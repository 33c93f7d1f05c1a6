/*
 * String-joining helpers. beginBuilder returns a StringBuilder that already holds its argument, so
 * callers can keep appending, as ValidateResponseHandler's log lines do.
 */
package app.util.text;

public class StringConcat {

    public static String concat(String str1, Object str2) {
        return str1 + str2;
    }

    public static String concat(String str1, String str2) {
        return str1 + str2;
    }

    public static String concat(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    public static StringBuilder beginBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
