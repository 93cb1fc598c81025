/*
 * Builds each cell of a reorderable grid by calling back into B4A subs. The constructor checks
 * once whether the event prefix's _GetLayout and _GetContent subs exist, and getView raises them
 * for each position. A new cell comes from GetLayout or starts as an empty panel, and a recycled
 * cell is reused. GetContent may then fill or replace that cell, and the view returned is sized to
 * the fixed item width and height.
 */
package com.talnorix.gridviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class B4ADynamicGridAdapter extends BaseDynamicGridAdapter {
	
	private BA mBA;
	private String mEventName;
	private String mGetLayoutEventName;
	private boolean mRaiseGetLayout;
	private String mGetContentEventName;
	private boolean mRaiseGetContent;
	private int mItemWidth, mItemHeight;

	
	
	public B4ADynamicGridAdapter(BA ba, String event, int columns, int itemWidth, int itemHeight) {		
		super(ba.context, columns);
		
		mBA = ba;
		mEventName = event;
		
		// Sub names are matched in lowercase, so an event of "Grid1" gives "grid1_getlayout". The
		// lookup runs only here, so a sub is never looked for again later.
		mGetLayoutEventName = mEventName + "_GetLayout";
		mGetLayoutEventName = mGetLayoutEventName.toLowerCase(BA.cul);		
		mRaiseGetLayout = mBA.subExists(mGetLayoutEventName);
		
		mGetContentEventName = mEventName + "_GetContent";
		mGetContentEventName = mGetContentEventName.toLowerCase(BA.cul);
		mRaiseGetContent = mBA.subExists(mGetContentEventName);
		
		mItemWidth = itemWidth;
		mItemHeight = itemHeight;
		
	}	
	
	public BA getBA(){
		return mBA;
	}
	

	@Override
	public View getView(int position, View oldView, ViewGroup parent) {	
		
		
		PanelWrapper pnl = null, content = null;
		View v = null;
		if (oldView == null){
			if (mRaiseGetLayout){
				 
                // The sub gets the position, its item id and the item cast to String, so each item
                // added to the adapter has to be a String.
                pnl = (PanelWrapper) mBA.raiseEvent2(null, true,
                		mGetLayoutEventName, false, 
                		position, getItemId(position), (String) getItem(position));				
				
				// If the layout event returns an empty panel, this cell gets an empty panel.
				if (pnl.getObject() == null){
					pnl.Initialize(mBA, "");
				}
				v = pnl.getObject();
			}else{
				
				// Without a GetLayout sub a new cell starts as an empty panel.
				pnl = new PanelWrapper();
				pnl.Initialize(mBA, "");
				v = pnl.getObject();
			}
		}else{
			// A recycled view is cast to ViewGroup and wrapped, so GetContent can refill a panel
			// built earlier for another position.
			pnl = new PanelWrapper();
			pnl.setObject((ViewGroup) oldView);
			v = oldView;
			
		}
		
		if (mRaiseGetContent){
			content = (PanelWrapper) mBA.raiseEvent2(null, true,
                    mGetContentEventName, false, 
                    position, getItemId(position), (String) getItem(position), pnl);				
				
			// With no panel returned, the cell is shown as it is.
			if (content == null){
				content = pnl;
			}
			
			v = content.getObject();			
			
		}
		
		// Size is set on every pass, including on a panel returned by GetContent, so all cells
		// keep the constructor's width and height.
		v.setMinimumHeight(mItemHeight);		
		v.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemHeight));
		return v;
	}

	

		
	

}
