/*
 * Shows the settings menu and routes taps: row 1 opens the voice picker, rows 2 to 4 show an
 * information dialog, and row 0 does nothing on tap. The voice row's label carries the saved voice
 * name. initData builds it, and onRestart rebuilds it after returning from the picker, then pushes
 * it into the adapter.
 */
package com.mivator.jiqiren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.mivator.jiqiren.adapter.AdapterSeting;
import com.mivator.jiqiren.uitls.SharePreUrt;

import java.util.ArrayList;

public class ActivitySeting extends Activity{

	ListView listview ;
	Button button ;
	TextView textView ;

	/**
	 * Row labels. Entry 1 has the saved voice name appended, so it differs from this literal once
	 * initData has run.
	 */
	String []s = {"是否开启语音","选择发音人","检查更新","意见反馈","关于"};
	AdapterSeting adapterSeting ;
	/**
	 * Dialog texts for rows 2, 3 and 4, read as msg[position - 2].
	 */
	String []msg = {"当前已经是最新版本","感谢大家支持我的作品，有什么建议和bug发到这个邮箱（feedback@example.com），谢谢！","当前版本：1.0，开发者：小明。  该产品仅供娱乐学习，如有商业用途请与开发者联系"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_activity_data);

		initView();
		initData();
	}

	private void initView(){
		listview = findViewById(R.id.lv_detai);
		button = findViewById(R.id.bt_data_back);
		textView = findViewById(R.id.tv_detai_title);

		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(position==1){
					Intent intent = new Intent(ActivitySeting.this, ActivitySetVoice.class);
					startActivity(intent);
				}else if (position>=2) {
					// For example, position 3 uses title s[3] and message msg[1]. Row 0 matches
					// neither branch.
					setDialog(s[position], msg[position-2]);
				}				
			}
		});


	}

	private void initData(){
		ArrayList<String> arrayList = new ArrayList<>();
		// Appends to the current value of s[1]. onRestart rebuilds the label from the literal
		// instead, so repeated returns do not stack names.
		s[1] = s[1]+"  "+SharePreUrt.getStringnameValue(ActivitySeting.this, SharePreUrt.voicename);
		for(int i= 0 ;i<s.length;i++){
			arrayList.add(s[i]);
		}
		adapterSeting = new AdapterSeting(ActivitySeting.this, arrayList);
		listview.setDividerHeight(0);
		listview.setAdapter(adapterSeting);
		textView.setText("系统设置");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ArrayList<String> arrayList = new ArrayList<>();
		// Rebuilds from the literal label rather than from s[1], which already holds an appended
		// name.
		s[1] = "选择发音人"+"  "+SharePreUrt.getStringnameValue(ActivitySeting.this, SharePreUrt.voicename);
		for(int i= 0 ;i<s.length;i++){
			arrayList.add(s[i]);
		}
		// setArray plus notifyDataSetChanged updates the existing adapter in place instead of
		// creating a new one.
		adapterSeting.setArray(arrayList);
		adapterSeting.notifyDataSetChanged();
	}

	private void setDialog(String title ,String message ){
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySeting.this);
		builder.setTitle(title).setMessage(message)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			// Both buttons only dismiss; the dialog shows information and triggers no action.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		}).create().show();
	}
}
