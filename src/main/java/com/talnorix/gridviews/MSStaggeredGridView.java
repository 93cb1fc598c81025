/*
 * Wraps the library StaggeredGridView for B4A without extending ViewWrapper, so AsView is how the
 * grid is added to a parent layout. Initialize creates the grid and stores the BA and event name.
 * setAdapter then attaches the adapter and registers the long-click and click listeners.
 */
package com.talnorix.gridviews;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.etsy.android.grid.StaggeredGridView;

public class MSStaggeredGridView extends AbsObjectWrapper<StaggeredGridView> implements AdapterView.OnItemClickListener{

    // Initialize this {@code StaggeredGridView}. This method must be called on your object before
    //using
    public void Initialize(BA ba, String event){
        innerInitialize(ba, event, false);
    }

	
	private BA mBA;
	private String mEventName;
	
	
	
    /**
     * With keepOld true the existing grid is kept, and only the BA and event name are replaced.
     */
    public void innerInitialize(BA ba, String eventName, final boolean keepOld){
        if (!keepOld) {
            setObject(new StaggeredGridView(ba.context));
        }
        mBA = ba;
        mEventName = eventName;

    }

    //Get this StaggeredGridView as a view for use as a child in a parent layout.
    //Return this StaggeredGridView as a View
    public View AsView(){
        return getObject();
    }
	
    public void setAdapter(Adapter adapter){
    	getObject().setAdapter((ListAdapter)adapter);
        // Listeners are set after the adapter, and each setAdapter call installs new listener
        // objects.
        SetupListeners();
    }

    public void setNumColumns(int value){
        getObject().setColumnCount(value);
    }


    private void SetupListeners(){

        getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


                // Returning true consumes the long press, so no click follows it.
                return true;
            }


        });

       BA.Log("Setting up listeners");

       getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BA.Log("Clicked");
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BA.Log("Clicked2");
    }


}
