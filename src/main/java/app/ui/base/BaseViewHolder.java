package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One kind of list row: its layout, the lookup of its views and the binding of an item. The list
 * adapters (app.iconpack.ui.BaseItemAdapter) create one per row and wrap its view in a
 * RecyclerView holder. Written in Java so that Kotlin rows may take the item as Any or Any?.
 */
public abstract class BaseViewHolder {
    /** What the row was built for, as its subclass reads it. */
    public final int kind;
    private View itemView;

    public BaseViewHolder(int kind) {
        this.kind = kind;
    }

    public View getItemView() {
        return itemView;
    }

    /** The row's view, as the holders that look views up in it name it. */
    public View getContainerView() {
        return itemView;
    }

    /** The row's view, under the name the merged row binder (app.clicks.ItemBinder) reads it. */
    public View getRootView() {
        return itemView;
    }

    /** The row's view's child with [id], or null. */
    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    /** The context the row was inflated in, as ItemBinder names it. */
    public Context getHostContext() {
        return getContext();
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** The same as getContext(), under the name some rows call it. */
    public Context context() {
        return getContext();
    }

    public abstract int getLayoutId();

    /** Looks up the row's views once its layout is inflated. */
    public void initViews() {
    }

    /** Makes the row's view binding once its layout is inflated. */
    public void bindViews() {
    }

    public abstract void bindData(int position, Object data);

    /** Inflates the row into [parent] (not attached), then lets the subclass find its views. */
    public View createView(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        bindViews();
        initViews();
        return itemView;
    }
}
