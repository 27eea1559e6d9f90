// Replaces the Basic-to-Java tool's runtime interface B4AActivity, which every activity module
// implements so that ActivityWrapper.AddMenuItem can hand it menu items.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
