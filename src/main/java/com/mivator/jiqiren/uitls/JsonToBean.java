/*
 * Turns a robot reply body into a SmartBean and a dictation result into plain text. Neither method
 * throws on malformed input; each keeps whatever it read.
 */
package com.mivator.jiqiren.uitls;

import com.mivator.jiqiren.bean.ListBean;
import com.mivator.jiqiren.bean.SmartBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class JsonToBean {
	//解析机器人的回复；不是 JSON 的回复原样作为文字
	public static SmartBean jsontoSmartBean(String json){
		SmartBean smartBean = new SmartBean();
		// The list starts empty, so callers get an empty list rather than null when a reply has no
		// entries or fails to parse.
		smartBean.list = new ArrayList<ListBean>();
		try {
			JSONObject object = new JSONObject(json);
			smartBean.code = object.optInt("code");
			smartBean.text = object.optString("text");
			JSONArray array = object.optJSONArray("list");
			// A missing or non-array list field ends the loop at once.
			for(int i = 0; array != null && i < array.length(); i++){
				JSONObject item = array.getJSONObject(i);
				ListBean listBean = new ListBean();
				// The fallback key is read only when the first key is absent. For example,
				// {"name":"肉","info":"炖"} gives title 肉 and info 炖.
				listBean.title = item.optString("article", item.optString("name"));
				listBean.info = item.optString("source", item.optString("info"));
				listBean.detailurl = item.optString("detailurl");
				smartBean.list.add(listBean);
			}
		} catch (JSONException e) {
			// A body that is not a JSON object, such as an HTML page, becomes the shown text
			// itself. Entries parsed before a bad list item stay in the list.
			smartBean.text = json;
		}
		return smartBean;
	}

	//听写结果：每个 ws 的第一个 cw 的 w 连起来
	public static String parseIatResult(String json){
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for(int i = 0; i < words.length(); i++){
				// Only the first candidate of each word is taken. For example, ws entries 讲个 and
				// 笑话 give 讲个笑话.
				text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			// On malformed input the words read so far are still returned, which may be an empty
			// string.
			e.printStackTrace();
		}
		return text.toString();
	}
}
