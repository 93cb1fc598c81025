/*
 * Wraps a second StaggeredGridView implementation as a B4A view. setAdapter attaches the adapter
 * and raises the event prefix's _ItemClick sub with the clicked position.
 */
package com.talnorix.gridviews;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListAdapter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.origamilabs.library.views.StaggeredGridView;

public class MSStaggeredGridView2 extends ViewWrapper<StaggeredGridView> { 

	
	private BA mBA;
	private String mEventName;
	
	
	
    @Override
    public void innerInitialize(BA ba, String eventName, final boolean keepOld){
        if (!keepOld) {
            setObject(new StaggeredGridView(ba.context));
        }
        super.innerInitialize(ba, eventName, true);
        mBA = ba;
        mEventName = eventName;

    }
	
	
    public void setAdapter(Adapter adapter){
    	getObject().setAdapter((ListAdapter)adapter);
        // Because of this cast, only a B4AStaggeredGridAdapter may be passed here. Any other
        // adapter throws ClassCastException after it has already been set on the grid.
        B4AStaggeredGridAdapter adapter2=(B4AStaggeredGridAdapter)adapter;

       getObject().setOnItemClickListener(new StaggeredGridView.OnItemClickListener() {
           @Override
           public void onItemClick(StaggeredGridView parent, View view, int position, long id) {
               BA.Log("Clicked");
               // An event named "Grid2" raises the sub "grid2_itemclick" with the clicked
               // position.
               mBA.raiseEvent(this, (mEventName + "_ItemClick").toLowerCase(BA.cul), position);
           }
       });



    	 
    }

    public void setNumColumns(int value){
        getObject().setColumnCount(value);
    }

   public void setSelection(int sel){

    }


    public int getColumnCount(){
        return getObject().getColumnCount();
    }

}
