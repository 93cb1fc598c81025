/*
 * Exposes the dynamic grid adapter to B4A under the name MSDynamicAdapter. Initialize creates the
 * adapter and the other methods forward to it, so Initialize must run first or getObject has
 * nothing to work on. Items are Strings, and the same String is both what the layout and content
 * events receive and the tag read back here.
 */
package com.talnorix.gridviews;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

@BA.ShortName("MSDynamicAdapter")
public class MSDynamicAdapter extends AbsObjectWrapper<B4ADynamicGridAdapter>{
    
        
    
    public void Initialize(BA ba, String event, int columns, int itemWidth, int itemHeight){
        setObject(new B4ADynamicGridAdapter(ba, event, columns, itemWidth, itemHeight));
    }
        
    public void NotifyDataSetChanged(){
        getObject().notifyDataSetChanged();
    }
    
    public B4ADynamicGridAdapter GetAdapter(){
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
    
    /**
     * Returns the same value as getItem but cast to String, so B4A gets a typed tag.
     */
    public String GetItemTagFromPosition(int position){
        
        return (String) getObject().getItem(position);
    }
    
    public long GetItemIDFromPosition(int position){
        
        return getObject().getItemId(position);
    }
    
    
    /**
     * Copies the items into a new B4A List, casting each one to String. Changing the returned list
     * does not change the grid's order.
     */
    public List GetItems(){
        
        
        List l=new List();    
        l.Initialize();
        
        for (int i=0;i<getObject().getItems().size();i++){
                
            l.Add((String) getObject().getItems().get(i));
            
        }
        
        return l;
       
    }
   
   
}
