/*
 * Requests the latest-file list. It adds a GETLATESTFILE cmd header to the base headers and sends
 * an empty body, so the command header alone selects the operation.
 */
package com.welmerex.mobileark.export.mcm.req;

import com.welmerex.mobileark.export.http.BaseRequest;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 最新文件列表获取http请求事件
 *
 */
public class GetLatestFileEvent extends BaseRequest {

	private static final int EVENT_GetLatestFile = 135;
	public GetLatestFileEvent() {
		super(EVENT_GetLatestFile);
	}
	
	@Override
	public ArrayList<Header> getHttpReqHead() {
		super.getHttpReqHead();
		headList.add(new BasicHeader("cmd", "GETLATESTFILE"));
		return headList;
	}

	@Override
	public String getHttpReqBody() {
		StringBuffer body = new StringBuffer();
		return body.toString();
	}
}
