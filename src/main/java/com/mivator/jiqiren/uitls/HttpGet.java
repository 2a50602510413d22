/*
 * Builds the robot request address with the question URL-encoded, and opens any web address in
 * whichever app handles viewing it.
 */
package com.mivator.jiqiren.uitls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpGet {
	//机器人接口地址，系统属性 robot.url 可指向本机的替身服务
	public static String urlShengcheng(String msg){
		try {
			// The robot.url property is read on every call, so it can be changed between requests.
			// When it is unset, the public address is used.
			return System.getProperty("robot.url", "http://www.tuling123.com/openapi/api")
					+ "?key=YOUR_API_KEY&info=" + URLEncoder.encode(msg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			throw new RuntimeException(e);
		}
	}

	public static void openHtml(Context context, String url){
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
