/*
 * Runs a chat screen that sends typed, spoken or menu-chosen text to a remote bot and shows both
 * sides in one list. Each outgoing text is passed to sendMsg, added to the shared static list as a
 * code-1 bean and scrolled into view. The HTTP reply, or a fallback bean on failure, comes back as
 * a what-123 Message. The handler appends it on the main thread and, when the voice preference is
 * on, speaks it through the synthesizer. Speech objects are created in voiceInit and released in
 * onDestroy.
 */
package com.mivator.jiqiren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.mivator.jiqiren.R;
import com.mivator.jiqiren.adapter.AdapterMainList;
import com.mivator.jiqiren.bean.SmartBean;
import com.mivator.jiqiren.uitls.HttpGet;
import com.mivator.jiqiren.uitls.JsonToBean;
import com.mivator.jiqiren.uitls.SharePreUrt;

import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends Activity {
	/**
	 * Static, so ActivityData can look up an entry by position. It outlives the activity, and each
	 * onCreate appends another greeting through initData.
	 */
	public static List<SmartBean> list = new ArrayList<SmartBean>() ;
	ListView listView ;
	EditText editText ;
	Button but_send  ;
	Button but_voice ;
	Button but_seting ;

	AdapterMainList adapter ;

	//菜单侧拉组件
	private ResideMenu resideMenu;

	//************************** 科大讯飞语音组件 **************************************
	private String mEngineType = "cloud";
	// 语音合成对象
	private SpeechSynthesizer mTts;
	// 语音听写对象
	private SpeechRecognizer mIat;
	// 语音听写Dialog
	private RecognizerDialog iatDialog;
	/**
	 * Created on the main thread in a field initializer, so it is bound to the main looper and
	 * lets the HTTP callbacks hand replies to UI code; 123 is the only what value it acts on.
	 */
	Handler handle = new Handler(){
		public void handleMessage(android.os.Message msg) {
		    if(msg.what == 123){
		        list.add((SmartBean)msg.obj);
		        adapter.notifyDataSetChanged();
		        listView.setSelection(list.size() - 1);
		        if(SharePreUrt.getBooleanValue(ActivityMain.this, SharePreUrt.checkkey)){
				//设置发音人并朗读回复
				mTts.setParameter("voice_name", SharePreUrt.getStringValue(getApplicationContext(), SharePreUrt.voicekey));
				mTts.startSpeaking(((SmartBean)msg.obj).text, null);
			}
		    }
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_activity_main);
		// voiceInit must run before any reply arrives, because the handler speaks through mTts.
		// The click listeners use the adapter only after initData has created it.
		setMenu();
		initView();
		voiceInit();
		initData();
	}



	private void initView(){
		listView = findViewById(R.id.lv_main);
		editText = findViewById(R.id.et_main_ed);
		but_send = findViewById(R.id.bt_main_seedmsg);
		but_voice = findViewById(R.id.bt_main_voice);
		but_seting = findViewById(R.id.bt_main_seting);

		but_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty or whitespace-only entry is still sent and added as an empty message.
				String text = editText.getText().toString().trim();
				// The request starts before the user bubble is added, yet the reply cannot
				// overtake it: the click and the handler both run on the main thread, so the reply
				// is appended only after this method returns.
				sendMsg(text);
				list.add(textToBean(text));
				adapter.notifyDataSetChanged();
				listView.setSelection(list.size() - 1);
				editText.setText("");

				// Toggles the soft keyboard while an input method is active, which closes it after
				// the text has been sent.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        if (imm.isActive()) {
		            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		        }
			}
		});
		but_voice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				iatDialog.setListener(recognizerDialogListener);
				iatDialog.show();
			}
		});
		but_seting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityMain.this, ActivitySeting.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Binds the adapter to the static list itself, so later list.add calls need only
	 * notifyDataSetChanged and setSelection to show the newest row.
	 */
	private void initData(){
		SmartBean smartBean = new SmartBean();
		smartBean.code = 13;
		smartBean.text = "你好！我是智能机器人行云，有什么可以帮你的么？";
		list.add(smartBean);

		adapter = new AdapterMainList(ActivityMain.this, list);
		listView.setAdapter(adapter);
		listView.setSelection(list.size() - 1);

	}

	private void sendMsg(String msg){
		// The URL is built from the message text; the GET runs asynchronously and this method
		// returns at once.
		String url = HttpGet.urlShengcheng(msg);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Message message = new Message();
				SmartBean smartBean = JsonToBean.jsontoSmartBean(responseInfo.result);

				message.obj = smartBean;
				message.what = 123;
				handle.sendMessage(message);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure still produces a code-13 bot reply, the same code as the
				// greeting. The conversation therefore shows the error and, if voice is on, speaks
				// it.
				SmartBean smartBean = new SmartBean();
				smartBean.code = 13;
				smartBean.text = "哎呀呀，检查一下你的网络吧~";
				Message message = new Message();
				message.obj = smartBean;
				message.what = 123;
				handle.sendMessage(message);
			}
		});}


	/**
	 * Outgoing messages get code 1, which separates them from the code-13 beans built elsewhere in
	 * this class.
	 */
	private SmartBean textToBean(String content){
		SmartBean smartBean = new SmartBean();
		smartBean.code = 1;
		smartBean.text = content;
		return smartBean;
	}



	//侧面菜单组件初始化
	private void setMenu(){
		resideMenu = new ResideMenu(this);
		resideMenu.setBackground(R.drawable.menu_background);
		resideMenu.attachToActivity(this);
		resideMenu.setScaleValue(0.6f);

		ResideMenuItem itemyule = new ResideMenuItem(this, R.drawable.pic_found_name, "趣味聊天");
		ResideMenuItem itemshiyong = new ResideMenuItem(this, R.drawable.pic_found_recommend, "实用功能");
		resideMenu.addMenuItem(itemyule, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(itemshiyong, ResideMenu.DIRECTION_RIGHT);
		// Eight items per side match the four parallel eight-entry title and prompt arrays, and
		// index i ties a menu title to the prompt it sends.
		final ResideMenuItem[] itemleft = new ResideMenuItem[8] ;
		final ResideMenuItem[] itemright = new ResideMenuItem[8] ;					 

		String syule [] = {"问好","笑话","问答","诗词","星座","谜语","歌词","成语接龙"};
		final String sshiyong [] = {"天气","百科","科普","新闻","翻译","车次","菜谱","价格"};
		final String syuleStrings [] = {"你好","讲个笑话","感冒怎么办","给我背首诗","天蝎座的运势",
				"讲个谜语","忘情水的歌词","开始成语接龙"};
		final String sshiyongStrings [] = {"北京今天天气","林俊杰的介绍","太阳到地球的距离","体育新闻",
				"你好翻译成英文","赣州到深圳的火车","红烧肉怎么做","iPhone6多少钱"};
		OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finds the tapped item by reference in both arrays. For example, the third left
				// item (i = 2) sends "感冒怎么办" and adds it as a user message. closeMenu is called on
				// each pass of the loop.
				for(int i=0 ; i<sshiyong.length;i++){
				  if(v == itemleft[i]){
					  sendMsg(syuleStrings[i]);
					  list.add(textToBean(syuleStrings[i]));
					  adapter.notifyDataSetChanged();
					  listView.setSelection(list.size() - 1);
				  }
				  if(v ==itemright[i]){
					  sendMsg(sshiyongStrings[i]);
					  list.add(textToBean(sshiyongStrings[i]));
					  adapter.notifyDataSetChanged();
					  listView.setSelection(list.size() - 1);
				  }
				  resideMenu.closeMenu();
				}
			}
		};
		
		
		// Left items take their titles from syule and right items from sshiyong. All of them share
		// one listener, which tells them apart by reference.
		for(int i=0;i<sshiyong.length;i++){
			itemleft[i] = new ResideMenuItem(this);
			itemleft[i].setTitle(syule[i]);
			itemleft[i].setOnClickListener(clickListener);
			resideMenu.addMenuItem(itemleft[i], ResideMenu.DIRECTION_LEFT);
			
			itemright[i] = new ResideMenuItem(this);
			itemright[i].setTitle(sshiyong[i]);
			itemright[i].setOnClickListener(clickListener);
			resideMenu.addMenuItem(itemright[i], ResideMenu.DIRECTION_RIGHT);
		}
	}


	private void voiceInit(){
		// Called before the recognizer, dialog and synthesizer are created.
		SpeechUtility.createUtility(ActivityMain.this, "appid=YOUR_APP_ID");
		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		mIat = SpeechRecognizer.createRecognizer(ActivityMain.this, mInitListener);

		// 初始化听写Dialog
		iatDialog = new RecognizerDialog(this, mInitListener);

		// 使用SpeechSynthesizer 合成对象.
		mTts = SpeechSynthesizer.createSynthesizer(ActivityMain.this, mTtsInitListener);

		// setParam uses mTts, so it runs only after the synthesizer has been created.
		setParam();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the dialog and both speech engines created in voiceInit.
		iatDialog.dismiss();
		mTts.destroy();
		mIat.destroy();
	}


	/**
	 * 语音合成参数设置
	 */
	private void setParam() {
		// mEngineType is fixed to "cloud" in this class, so the cloud branch with the saved voice
		// key is the one taken.
		if (mEngineType.equals("cloud")) 
		{
			mTts.setParameter("engine_type", "cloud");
			mTts.setParameter("voice_name", SharePreUrt.getStringValue(getApplicationContext(), SharePreUrt.voicekey));
		}
		else
		{ 
			mTts.setParameter("engine_type", "local");
			mTts.setParameter("voice_name","");
		}
		// Speed, pitch and volume are passed as strings. Stream type "3" equals Android's
		// AudioManager.STREAM_MUSIC.
		mTts.setParameter("speed", "50");
		mTts.setParameter("pitch", "50");
		mTts.setParameter("volume", "50");
		mTts.setParameter("stream_type", "3");

	}

	/**
	 * Both init listeners receive the result code without acting on it.
	 */
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
		}
	};

	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {

		}
	};


	/**
	 * 听写监听器。
	 */
	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonToBean.parseIatResult(results.getResultString());
			// Skips a result that is only a full stop or question mark, so a punctuation-only
			// chunk is not sent. Every other chunk is sent, whether or not isLast is set.
			if(!text.equals("。") && !text.equals("？")){
				sendMsg(text);
				Log.v("mivator", results.getResultString());
				list.add(textToBean(text));
				adapter.notifyDataSetChanged();
				listView.setSelection(list.size() - 1);
			}
		}

		@Override
		public void onError(SpeechError error) {
			// A dialog error only shows a toast; nothing is added to the list.
			Toast.makeText(ActivityMain.this, "语音合成失败", 1000).show();
		}
	};
	

}
