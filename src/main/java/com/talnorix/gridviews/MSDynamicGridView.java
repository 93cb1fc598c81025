package com.talnorix.gridviews;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * B4A view wrapper around DynamicGridView. It raises _ItemClick, _ItemLongClick, _ItemDrop,
 * _ItemDragStart and _ItemDragPositionsChanged under the event prefix.
 */
@BA.ShortName("MSDynamicGridView")
@BA.Version(0.91f)
@BA.Author("Example Author")
public class MSDynamicGridView extends ViewWrapper<DynamicGridView> { 

	
	private BA mBA;
	private String mEventName;
	
	
	
    @Override
    public void innerInitialize(BA ba, String eventName, final boolean keepOld){
        // With keepOld, a view that was already set is kept and only wired up.
        if (!keepOld) {
            setObject(new DynamicGridView(ba.context));         
        }
        // true is passed because the view already exists at this point, so the base keeps it.
        super.innerInitialize(ba, eventName, true);
        mBA = ba;
        mEventName = eventName;   
        
        // The listeners read mBA and mEventName, so these must be set before this call.
        SetupListeners();
    }
	
	
    public void setAdapter(Adapter adapter){
    	// The adapter must also be a ListAdapter, or this cast throws ClassCastException.
    	getObject().setAdapter((ListAdapter)adapter);   
    	 
    }
	
    public void setSelection(int sel){
    
    	getObject().setSelection(sel);    	
    }
    
    
    public int getNumColumns(){
    	return getObject().getNumColumns();
    }
    
    public void setNumColumns(int value){    	
    	getObject().setNumColumns(value);
    }
    
    
    public int getColumnWidth(){
    	return getObject().getColumnWidth();
    }
    

/**
 * Starts an edit mode
 */    
 public void StartEditMode(){
     
    getObject().startEditMode();
     
 }
 
 /**
  * Starts an edit mode and lift the item at the given position
  */
 public void StartEditModeFromPosition(int position){
     
    getObject().startEditMode(position);
 }

 /**
  * Stops an edit mode
  */
 public void StopEditMode(){
     
  getObject().stopEditMode();
 }
 
 
 /**
  * @return true if this is EditModeEnabled, false if not
  */
 public boolean isEditModeEnabled(){
     
   return getObject().isEditModeEnabled();
 }
 
 
 public void setEditModeEnabled(boolean value){
     
    getObject().setEditModeEnabled(value);
 }
 
 /*Sets an interface to listen for changes of "Edit Mode" state
  */
 public void setOnEditModeChangeListener(DynamicGridView.OnEditModeChangeListener onEditModeChangeListener){
     
    getObject().setOnEditModeChangeListener(onEditModeChangeListener);
 }
 
 
 //Checks on state of Edit mode
 public boolean isEditMode(){
     
   return getObject().isEditMode();
 }
 
/* * 
 * Returns: true if Wobble Enabled and false if not
 */

 public boolean isWobbleInEditMode(){
     
   return getObject().isWobbleInEditMode();
 }
 
 
 public void setWobbleInEditMode(boolean wobbleInEditMode){
     
    getObject().setWobbleInEditMode(wobbleInEditMode);
 }
 
 /**
  * Returns: true if undo is supported and false if not;
  */
 public boolean isUndoSupportEnabled(){
     
   return getObject().isUndoSupportEnabled();
 }


    /**
     * Event names are lowercased with BA.cul so they match the B4A sub names. For example, "Grid1"
     * gives "grid1_itemclick".
     */
    private void SetupListeners(){
        
    getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
                
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				
				 // Returning true marks the long click as consumed by this handler.
				 mBA.raiseEvent(this, (mEventName + "_ItemLongClick").toLowerCase(BA.cul), position);	
				return true;
			}
            
            
    });
        
   getObject().setOnDropListener(new DynamicGridView.OnDropListener() {
        
        @Override
        public void onActionDrop() {
            
            // The drop event carries no position; null is passed as its argument.
            mBA.raiseEvent(this, (mEventName + "_ItemDrop").toLowerCase(BA.cul), null);	
        }
    });
    
   
		
	   getObject().setOnDragListener(new DynamicGridView.OnDragListener(){
	
	        @Override
	        public void onDragStarted(int position){//Note that position is zero-based
	        	
	        	BA.Log("drag started at position " + position);
	        	
	        	// The position is zero-based, as noted above.
	        	mBA.raiseEvent(this, (mEventName + "_ItemDragStart").toLowerCase(BA.cul), position);	
	        	
	        	
	        }
	
	        @Override
	        public void onDragPositionsChanged(int oldPosition, int newPosition){
	            
	            BA.Log(String.format("drag item position changed from %d to %d",
	                        oldPosition, newPosition)
	                  );
	            
	            // Raised with the old position first, then the new one.
	            mBA.raiseEvent(this, (mEventName + "_ItemDragPositionsChanged").toLowerCase(BA.cul), oldPosition, newPosition);
	        }
	       
	        
	    
	
	        
	    });
	   
	   
	   /*OnItemClickListener is used to set up a method to call 
	    *when a certain item has been clicked
	    */
	 getObject().setOnItemClickListener( new AdapterView.OnItemClickListener(){

		/* Event handler for determining what will be done once an item is clicked
		 * Parameters:		
		 * parent & id are not used in this method
		 * view -- The clicked view
		 * position -- The position of the view in the adapter
		 * 
		 * */	   
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// The position is the index of the clicked item in the adapter.
			mBA.raiseEvent(this, (mEventName + "_ItemClick").toLowerCase(BA.cul), position);		
			
		}
			   
       });     
    }
   
 
    	/** ScrollTo smoothScrollToPosition(int position)
     * Smoothly scroll to the specified adapter position. The view will
     * scroll such that the indicated position is displayed.
    */ 
   public void ScrollTo(int position){
   	
   	// Animated scroll by adapter position, unlike ScrollBy and setScrollY, which move by pixels at
   	// once.
   	getObject().smoothScrollToPosition(position);
   }
   
   /**
    * Void ScrollBy(int x, int y)
    * Move the visible content within its container by the given amounts.
    * 
    * @param x Amount to scroll content in the x direction, in pixels
    * @param y Amount to scroll content in the y direction, in pixels    
    */  
   public void ScrollBy(int x, int y){
       
       getObject().scrollBy(x, y);
   }
   
   /**
    * Return index of the first visible view in the adapter
    */   
   public int GetFirstVisiblePosition(){
       
       return getObject().getFirstVisiblePosition();
   }

   /**
    * Return index of the last visible view in the adapter
    */      
   public int GetLastVisiblePosition(){
       
       return getObject().getLastVisiblePosition();
   }
   
   public int getScrollY(){
       
       return getObject().getScrollY();
   }
   
   public void setScrollY(int value){
       
       // Sets the pixel scroll offset directly, with no animation.
       getObject().setScrollY(value);
   }
 
}
