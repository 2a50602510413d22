/*
 * Plain holder for one chat row, whether the user typed it or the robot answered it.
 */
package com.mivator.jiqiren.bean;

import java.util.List;

//机器人回复：code 1 是用户自己的消息
public class SmartBean {
	public int code ;
	public String text ;
	public List<ListBean> list ;
}
