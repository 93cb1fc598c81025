// Stand-in for the B4A runtime's B4AActivity: the activity side of ActivityWrapper.AddMenuItem.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
