// Stands in for the B4A ConcreteViewWrapper: a plain wrapper around any View (PanelWrapper.GetView).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
