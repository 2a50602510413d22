/*
 * Shows the detail entries of one chat reply and opens a tapped entry's link. It reads the
 * "position" intent extra, which is 0 when absent, to pick a SmartBean from ActivityMain's static
 * list, so that list must still hold the entry when this screen starts.
 */
package com.mivator.jiqiren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.mivator.jiqiren.R;
import com.mivator.jiqiren.adapter.AdapterDetaiList;
import com.mivator.jiqiren.bean.SmartBean;
import com.mivator.jiqiren.uitls.HttpGet;

//详情列表
public class ActivityData extends Activity{
	private  SmartBean smartBean ;

	private ListView listView ;
	private Button button ;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_activity_data);

		initView();
		initData();


	}


	/**
	 * Listeners are wired before initData runs, but the item listener reads smartBean only on a
	 * tap, by which time initData has set it.
	 */
	private void initView(){
		listView = findViewById(R.id.lv_detai);
		button = findViewById(R.id.bt_data_back);

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				HttpGet.openHtml(ActivityData.this, smartBean.list.get(position).detailurl);
			}
		});
	}


	private void initData(){
		Intent intent = getIntent();
		// The extra indexes the shared static list directly, so it must be a position in that
		// list's current contents.
		smartBean = ActivityMain.list.get(intent.getIntExtra("position", 0));
		AdapterDetaiList adapterDetaiList  = new AdapterDetaiList(this, smartBean);
		listView.setAdapter(adapterDetaiList);
	}
}
