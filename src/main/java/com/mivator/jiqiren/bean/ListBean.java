/*
 * Plain fields filled by the reply parser, and detailurl is the address a detail row opens.
 */
package com.mivator.jiqiren.bean;

//回复列表的一项：新闻（article、source）或菜谱（name、info）
public class ListBean {
	public String title ;
	public String info ;
	public String detailurl ;
}
