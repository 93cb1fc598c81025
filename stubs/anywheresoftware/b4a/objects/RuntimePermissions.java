// Stand-in for the B4A runtime's RuntimePermissions: the app only creates it (starter), so it holds no state.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
