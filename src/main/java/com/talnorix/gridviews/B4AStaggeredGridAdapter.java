/*
 * Builds staggered grid cells from a named layout resource and lets an optional B4A _GetContent
 * sub fill or replace each one. The constructor resolves the event names and whether their subs
 * exist. getView inflates the layout only when no view is recycled, hands the view to GetContent
 * wrapped in a panel, and tags the result with its position.
 */
package com.talnorix.gridviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class B4AStaggeredGridAdapter extends BaseDynamicGridAdapter {

    private final LayoutInflater mLayoutInflater;
    private BA mBA;
    private String mEventName;
    private String mGetLayoutEventName;
    private boolean mRaiseGetLayout;
    private String mGetContentEventName;
    private boolean mRaiseGetContent;
    /**
     * Layout resource name, resolved to an id through getIdentifier each time a new cell is
     * inflated.
     */
    private String mLayoutName;
    private String mClickEventName;



    public B4AStaggeredGridAdapter(BA ba, String event, int columns, String layoutName) {
        super(ba.context, columns);
        mLayoutInflater = LayoutInflater.from(ba.context);
        mBA = ba;
        mEventName = event;

        mGetLayoutEventName = mEventName + "_GetLayout";
        mGetLayoutEventName = mGetLayoutEventName.toLowerCase(BA.cul);
        mRaiseGetLayout = mBA.subExists(mGetLayoutEventName);

        mGetContentEventName = mEventName + "_GetContent";
        mGetContentEventName = mGetContentEventName.toLowerCase(BA.cul);
        mRaiseGetContent = mBA.subExists(mGetContentEventName);

        mLayoutName = layoutName;

    }

    public BA getBA(){
        return mBA;
    }

    public void setupClickEvents(String eventName){
        mClickEventName=eventName;
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {


        PanelWrapper pnl = null, content = null;
        View v = null;
        if (oldView == null) {
                // The id is looked up on each inflate rather than kept. Passing the parent with
                // attachToRoot false gives the view the parent's layout params without adding it
                // to the parent.
                int layoutID=mBA.context.getResources().getIdentifier(mLayoutName, "layout", mBA.context.getPackageName());
                oldView = mLayoutInflater.inflate(layoutID, parent, false);

            }

        if (mRaiseGetContent) {

            pnl=new PanelWrapper();
            // The cast requires the root of the inflated layout to be a ViewGroup.
            pnl.setObject((ViewGroup)oldView);

            content = (PanelWrapper) mBA.raiseEvent2(null, true,
                    mGetContentEventName, false,
                    position, getItemId(position), (String) getItem(position), pnl);

            // A null result from the content event shows the layout's cell as it is.
            if (content == null) {
                content = pnl;
            }

            v = content.getObject();
        }
        else{
            v=oldView;
        }

        // The tag lets click handling map a view back to its adapter position, and recycled views
        // are retagged on every pass.
        v.setTag(position);
        return v;
    }


}
