/*
 * Lists the selectable speaker voices and saves the tapped one to preferences before closing.
 * voicename and voicepre are parallel 14-entry arrays, so a row position picks both the label and
 * the synthesizer key; for example, position 1 stores "小宇（青年男声-普通话）" and "xiaoyu". ActivityMain
 * reads the key the next time it speaks, and ActivitySeting shows the label again in onRestart.
 */
package com.mivator.jiqiren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.jiqiren.R;
import com.mivator.jiqiren.adapter.AdapterSetVoice;
import com.mivator.jiqiren.uitls.SharePreUrt;

public class ActivitySetVoice extends Activity {

	Button button ;
	ListView listView ;
	TextView textView ;
	String []voicename = {"小燕（青年女声-普通话）","小宇（青年男声-普通话）","小研（青年女声-普通话）","小琪（青年女声-普通话）",
			"小峰（青年男声-普通话）","小梅（青年女声-粤语）","小莉（青年女声-台湾话）","小蓉（青年女声-四川话）",
			"小芸（青年女声-东北话）","小坤（青年男声-河南话）","小强（青年男声-湖南话）","小莹（青年女声-陕西话）",
			"蜡笔小新（贱贱的声音）","楠楠（甜甜的声音）"};
	String []voicepre = {"xiaoyan","xiaoyu","vixy","vixq","vixf","vixm","vixl","vixr",
			"vixyun","vixk","vixqa","vixying","vixx","vinn"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the detail-list layout; only the title text is changed, in initView.
		setContentView(R.layout.layout_activity_data);
		initView();
		initData();
	}

	private  void initView(){
		button = findViewById(R.id.bt_data_back);
		listView = findViewById(R.id.lv_detai);
		textView = findViewById(R.id.tv_detai_title);
		textView.setText("选择发音人");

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
				// The display label and the key are stored together so the settings screen and the
				// synthesizer stay in step.
				SharePreUrt.setValue(ActivitySetVoice.this, SharePreUrt.voicename, voicename[position]);
				SharePreUrt.setValue(ActivitySetVoice.this, SharePreUrt.voicekey, voicepre[position]);
				finish();
			}
		});
	}

	private void initData(){
		AdapterSetVoice aSetVoice = new AdapterSetVoice(this, voicename);
		listView.setDividerHeight(0);
		listView.setAdapter(aSetVoice);
	}



}
