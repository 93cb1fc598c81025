/*
 * Gives B4A code the staggered grid adapter. Initialize creates it with a layout name, and the
 * list methods forward to it as the dynamic adapter's do. It also offers lookups that find child
 * views inside a cell by their resource id name, for use on the panel that GetContent receives.
 */
package com.talnorix.gridviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class MSStaggeredAdapter extends AbsObjectWrapper<B4AStaggeredGridAdapter>{
    
        
    
    /**
     * Initialize must run before any other method, since each of them calls getObject on the
     * adapter created here.
     */
    public void Initialize(BA ba, String event, int columns, String layoutName){
        setObject(new B4AStaggeredGridAdapter(ba, event, columns, layoutName));
    }
        
    public void NotifyDataSetChanged(){
        getObject().notifyDataSetChanged();
    }
    
    public B4AStaggeredGridAdapter GetAdapter(){
        return getObject();
    }
    
    
    public void Clear(){
        
        getObject().clear();
        
    }
    
    public void Add(String item){
         getObject().add(item);
    }
    
    public void Remove(String item){    
        
        getObject().remove(item);
    }
    
    public int GetCount(){
        
        return getObject().getCount();
    }
    
    public Object getItem(int position){
        
        return getObject().getItem(position);
    }
       
    public int getColumnCount(){
        
        return getObject().getColumnCount();
    }
    
    public void setColumnCount(int columnCount){
        
        getObject().setColumnCount(columnCount);
    }
    
    public void reorderItems(int originalPosition, int newPosition){
        
        getObject().reorderItems(originalPosition, newPosition);
    }
    
    public String GetItemTagFromPosition(int position){
        
        return (String)getObject().getItem(position);
    }
    
    public long GetItemIDFromPosition(int position){
        
        return getObject().getItemId(position);
    }
    
    
    /**
     * Builds a fresh B4A List of String items, reading the adapter's list again on each pass of
     * the loop.
     */
    public List GetItems(){
        
        
        List l=new List();
        l.Initialize();
        
        for (int i=0;i<getObject().getItems().size();i++){
                
            l.Add((String) getObject().getItems().get(i));
            
        }
        
        return l;
       
    }
    
    
    /**
     * Resolves viewName to an id with getIdentifier in the application package, searches only
     * below the given view, and casts the view it finds to ImageView.
     */
    public ImageViewWrapper GetImageView(String viewName, View view){
        ImageViewWrapper imv = new ImageViewWrapper();
        int imgid = BA.applicationContext.getResources().getIdentifier(viewName, "id", BA.packageName);
        ImageView img = (ImageView) view.findViewById(imgid);
        imv.setObject(img);
        return imv;
        
    }
    
    /**
     * Uses the same lookup as GetImageView. The view found has to be a TextView, which is what the
     * B4A Label wrapper holds.
     */
    public LabelWrapper GetLabel(String viewName, View view){
    	LabelWrapper lbl = new LabelWrapper();
        int lblid = BA.applicationContext.getResources().getIdentifier(viewName, "id", BA.packageName);
        TextView tv = (TextView) view.findViewById(lblid);   
        
        lbl.setObject(tv);
        return lbl;
        
    }
    
    /**
     * Returns the view found whatever its type, so B4A code can cast it itself.
     */
    public View GetView(String viewName, View view){
    	
        int imgid = BA.applicationContext.getResources().getIdentifier(viewName, "id", BA.packageName);
        
        
        return view.findViewById(imgid);
        
    }
   
   
}
