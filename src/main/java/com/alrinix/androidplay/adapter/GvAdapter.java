/*
 * Feeds a grid-style list from a list of maps, showing each map's "name" value on an item view
 * whose background rotates through six drawables. getView inflates item_gvlist only when no view
 * is handed back for reuse. It keeps the title TextView in a ViewHolder stored as the view's tag,
 * so a reused view skips the lookup.
 */
package com.alrinix.androidplay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.aldaza.playandroid.R;

import java.util.List;
import java.util.Map;

public class GvAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater lin;
	private List<Map<String,String>> list;
	private int[] btn = new int[] { R.drawable.btn_1, R.drawable.btn_2,
			R.drawable.btn_3, R.drawable.btn_4, R.drawable.btn_5,
			R.drawable.btn_6 };

	public GvAdapter(Context context,List<Map<String,String>> list) {
		this.context = context;
		this.list=list;
		lin = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh;
		if (view == null) {
			view = lin.inflate(R.layout.item_gvlist, null);
			vh = new ViewHolder();
			vh.tv = view.findViewById(R.id.item_tvtitle);
			view.setTag(vh);
		}else{
			vh=(ViewHolder) view.getTag();
		}
		// The background is picked by position modulo six, so position 7 uses btn[1].
		view.setBackgroundResource(btn[position%btn.length]);
		vh.tv.setText(list.get(position).get("name"));
		return view;
	}

	private class ViewHolder {
		private TextView tv;
	}

}
