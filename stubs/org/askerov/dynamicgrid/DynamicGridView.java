// Stand-in for the DynamicGrid library's GridView (edit mode; drag a lifted item to reorder the adapter).
package org.askerov.dynamicgrid;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.GridView;

public class DynamicGridView extends GridView {

    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean inEditMode);
    }

    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private boolean editMode, editModeEnabled = true, wobble = true;
    private int dragPosition = INVALID_POSITION;
    private OnEditModeChangeListener editListener;
    private OnDropListener dropListener;
    private OnDragListener dragListener;

    public DynamicGridView(Context context) {
        super(context);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener l) {
        super.setOnItemClickListener(l == null ? null : (parent, view, position, id) -> {
            if (!editMode) l.onItemClick(parent, view, position, id);
        });
    }

    public void startEditMode() {
        if (!editModeEnabled) return;
        editMode = true;
        if (editListener != null) editListener.onEditModeChanged(true);
    }

    public void startEditMode(int position) {
        startEditMode();
        if (!editMode || position < 0 || getAdapter() == null || position >= getAdapter().getCount()) return;
        dragPosition = position;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        if (dragListener != null) dragListener.onDragStarted(position);
    }

    public void stopEditMode() {
        boolean was = editMode;
        editMode = false;
        dragPosition = INVALID_POSITION;
        if (was && editListener != null) editListener.onEditModeChanged(false);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isEditModeEnabled() {
        return editModeEnabled;
    }

    public void setEditModeEnabled(boolean enabled) {
        editModeEnabled = enabled;
    }

    public boolean isWobbleInEditMode() {
        return wobble;
    }

    /**
     * Only stores the flag. Items never wobble here, while the DynamicGrid library animates them
     * in edit mode.
     */
    public void setWobbleInEditMode(boolean wobbleInEditMode) {
        wobble = wobbleInEditMode;
    }

    /**
     * Always false here. The library class returns its undo-support setting.
     */
    public boolean isUndoSupportEnabled() {
        return false;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener l) {
        editListener = l;
    }

    public void setOnDropListener(OnDropListener l) {
        dropListener = l;
    }

    public void setOnDragListener(OnDragListener l) {
        dragListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragPosition != INVALID_POSITION || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Items are reordered as soon as the finger crosses another cell. No floating copy of the
        // dragged item or swap animation is drawn, as the library draws them.
        if (dragPosition == INVALID_POSITION) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != INVALID_POSITION && target != dragPosition) {
                    int old = dragPosition;
                    BaseDynamicGridAdapter a = (BaseDynamicGridAdapter) getAdapter();
                    a.reorderItems(old, target);
                    a.notifyDataSetChanged();
                    dragPosition = target;
                    if (dragListener != null) dragListener.onDragPositionsChanged(old, target);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                if (dropListener != null) dropListener.onActionDrop();
                break;
        }
        return true;
    }
}
