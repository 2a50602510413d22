/*
 * Builds each chat row from the item layout in three steps: it sets the message text, aligns the
 * row to one side, and shows a detail button only on replies that carry list entries. Tapping that
 * button starts the detail activity and passes the row's index as the "position" extra.
 */
package com.mivator.jiqiren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.jiqiren.R;
import com.mivator.jiqiren.activity.ActivityData;
import com.mivator.jiqiren.bean.SmartBean;

import java.util.List;

//聊天列表：用户的消息在右，机器人的在左
public class AdapterMainList extends ArrayAdapter<SmartBean> {

	public AdapterMainList(Context context, List<SmartBean> list) {
		super(context, R.layout.item_main_list, R.id.tv_item_text, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The cast needs the item layout's root to be a LinearLayout, because setGravity on that
		// root is what moves the message to one side.
		LinearLayout view = (LinearLayout) super.getView(position, convertView, parent);
		SmartBean smartBean = getItem(position);
		((TextView)view.findViewById(R.id.tv_item_text)).setText(smartBean.text);
		view.setGravity(smartBean.code == 1 ? Gravity.RIGHT : Gravity.LEFT);
		View button = view.findViewById(R.id.bt_item_detail);
		// Code 1 marks the user's own message, so that row never gets the button, even when it has
		// a list. For example, a 302000 reply with two entries shows the button, while an empty or
		// null list hides it.
		boolean hasList = smartBean.code != 1 && smartBean.list != null && !smartBean.list.isEmpty();
		button.setVisibility(hasList ? View.VISIBLE : View.GONE);
		// The listener is set again on every bind, so a recycled row always opens the position it
		// now shows.
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the index travels in the Intent, so the receiving activity has to find the
				// message from that index.
				getContext().startActivity(new Intent(getContext(), ActivityData.class).putExtra("position", position));
			}
		});
		return view;
	}
}
