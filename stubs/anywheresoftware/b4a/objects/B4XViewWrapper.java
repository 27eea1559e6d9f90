// Replaces the called members of the Basic-to-Java tool's runtime class of the same name:
// only its XUI object is ever made, and nothing is called on it.
package anywheresoftware.b4a.objects;

public class B4XViewWrapper {
    public static class XUI {
    }
}
