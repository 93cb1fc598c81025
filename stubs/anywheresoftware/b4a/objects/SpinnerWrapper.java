// Stands in for the B4A Spinner: an android Spinner over an ArrayAdapter of strings; ItemClick only on user choice.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<String> adapter;
    private int lastIndex;

    @Override
    public void innerInitialize(final BA ba, String eventName, boolean keepOld) {
        if (!keepOld) setObject(new Spinner(ba.context));
        super.innerInitialize(ba, eventName, true);
        adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        getObject().setAdapter(adapter);
        final String ev = this.eventName + "_itemclick";
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p, View v, int position, long id) {
                if (position == lastIndex) return;
                lastIndex = position;
                ba.raiseEvent(getObject(), ev, position, adapter.getItem(position));
            }
            public void onNothingSelected(AdapterView<?> p) { }
        });
    }

    private ArrayAdapter<String> adapter() {
        if (adapter == null) adapter = (ArrayAdapter<String>) getObject().getAdapter();
        return adapter;
    }

    public void Add(String item) { adapter().add(item); }

    public void Clear() {
        adapter().clear();
        lastIndex = 0;
    }


    public void setSelectedIndex(int index) {
        lastIndex = index;
        getObject().setSelection(index);
    }
}
