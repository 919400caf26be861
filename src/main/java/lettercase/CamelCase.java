/*
 * Static formatter that splits on runs of whitespace and rebuilds the words with single spaces.
 */
package lettercase;

/**
 * Capitalises the first letter of each word and lower-cases the rest, e.g. "aSHA rAO" -> "Asha Rao".
 */
public class CamelCase {

    public static String toCamelCase(String text) {
        StringBuilder result = new StringBuilder();
        // Trimming first stops a leading space from making an empty first word. An empty input
        // still splits into one empty word, which is skipped, so the result is "".
        for (String word : text.trim().split("\\s+")) {
            if (word.isEmpty())
                continue;
            if (result.length() > 0)
                result.append(' ');
            result.append(word.substring(0, 1).toUpperCase()).append(word.substring(1).toLowerCase());
        }
        return result.toString();
    }
}
