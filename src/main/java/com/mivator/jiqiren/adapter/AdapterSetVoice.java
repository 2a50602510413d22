/*
 * Shows the voice names as plain one-line rows, one row per array entry.
 */
package com.mivator.jiqiren.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

//发音人列表
public class AdapterSetVoice extends ArrayAdapter<String> {

	public AdapterSetVoice(Context context, String[] voicename) {
		super(context, android.R.layout.simple_list_item_1, voicename);
	}
}
