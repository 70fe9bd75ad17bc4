/*
 * Base list adapter that serves rows from a caller's list, stored by reference, so changes to that
 * list show after notifyDataSetChanged.
 */
package com.raltalix.cctsjd.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter基类
 */
public abstract class AppsMyBaseAdapter<T> extends BaseAdapter {
	
	protected List<T> listObject;
	protected Context mContext;
	protected ListView listView;
	protected GridView mGridView;
	
	public AppsMyBaseAdapter(List<T> ListObject, Context mContext) {
		super();
		this.listObject = ListObject;
		this.mContext = mContext;
	}
	
	public AppsMyBaseAdapter(List<T> ListObject, Context mContext, ListView listView) {
		super();
		this.listObject = ListObject;
		this.mContext = mContext;
		this.listView = listView;
	}
	
	public AppsMyBaseAdapter(List<T> ListObject, Context mContext, GridView gridView) {
		super();
		this.listObject = ListObject;
		this.mContext = mContext;
		this.mGridView = gridView;
	}
	
	/**
	 * Leaves mContext null, so a subclass built this way has no context.
	 */
	public AppsMyBaseAdapter(ArrayList<T> listObject){
		this(listObject,null);
	}
	
	public List<T> getlist() {
		return listObject;
	}
	
	@Override
	public int getCount() {
		return listObject.size();
	}
	
	@Override
	public T getItem(int position) {
		T object = listObject.get(position);
		return object;
	}
	
	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change when items move.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns no view, so a subclass must override this to display rows.
		return null;
	}
	
	/**
	 * Clears the caller's list itself, notifies the view, then drops both references; getCount and
	 * getItem need a new list from setCount before further use.
	 */
	public void release() {
		if (listObject != null) {
			this.listObject.clear();
			this.notifyDataSetChanged();
			listObject = null;
		}
		this.mContext = null;
	}
	
	/**
	 * Swaps in a new list and refreshes the attached view.
	 */
	public void setCount(ArrayList<T> listobject) {
		this.listObject = listobject;
		this.notifyDataSetChanged();
	}
}
