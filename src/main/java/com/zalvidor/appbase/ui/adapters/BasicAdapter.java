/*
 * Keeps list items in memory and counts loaded pages. resetData replaces all items and sets the
 * page index to 0; addData appends items and increments it; both refresh the list. getConvertView
 * and getViewById give subclasses a per-row cache of child views stored in the row's tag.
 */
package com.zalvidor.appbase.ui.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类,按页追加数据
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data = new ArrayList<T>();
    private int pageIndex;

    public BasicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow positions rather than items.
        return position;
    }

    /** 复用或新建条目视图 */
    public View getConvertView(View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // Each new row gets an empty SparseArray tag, which getViewById relies on.
            convertView.setTag(new SparseArray<View>());
        }
        return convertView;
    }

    /** 从条目视图缓存中取子视图 */
    @SuppressWarnings("unchecked")
    public View getViewById(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        View view = holder.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // Stores each found view by id, so a row searches its view tree only once for each id.
            holder.put(id, view);
        }
        return view;
    }

    /** 以第一页数据替换 */
    public void resetData(List<T> list) {
        data.clear();
        data.addAll(list);
        pageIndex = 0;
        notifyDataSetChanged();
    }

    /** 追加下一页数据 */
    public void addData(List<T> list) {
        data.addAll(list);
        // For example, resetData followed by two addData calls leaves pageIndex at 2.
        pageIndex++;
        notifyDataSetChanged();
    }

    /** 已加载到的页码 */
    public int getPageIndex() {
        return pageIndex;
    }
}
