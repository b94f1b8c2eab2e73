package app.text;

public final class StringUtils {

    /**
     * Determines if a string is blank. A blank string is <code>null</code>, zero length, or has
     * whitespace only.
     *
     * @param input input string
     * @return boolean
     */
    public static boolean isBlank(String input) {
        // trim() strips only chars up to U+0020, so " \t " is blank but a lone U+00A0 is not.
        return input == null || input.trim().length() == 0;
    }
}
