// Replaces the Basic-to-Java tool's runtime class Regex: Split keeps Java's rule of dropping
// trailing empty strings.
package anywheresoftware.b4a.keywords;

public class Regex {
    public static String[] Split(String regex, String text) {
        return text.split(regex);
    }
}
