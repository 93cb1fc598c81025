// Stands in for the B4A LayoutValues: the size and scale a designer layout was loaded with.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale;
}
