/*
 * Requests one folder's contents. The headers gain a GETCONTENTLIST cmd entry, and the body is
 * JSON with a fixed version and the folderid field.
 */
package com.welmerex.mobileark.export.mcm.req;

import com.welmerex.mobileark.export.http.BaseRequest;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件列表获取http请求事件
 *
 */
public class GetContentListEvent extends BaseRequest {

	private static final int EVENT_GetContentList = 131;
	/**
	 * Set this before getHttpReqBody runs, because it is read only there.
	 */
	public String folderid;
	
	public GetContentListEvent() {
		super(EVENT_GetContentList);
	}
	
	@Override
	public ArrayList<Header> getHttpReqHead() {
		// The base call fills headList first, and the cmd header is then appended to that
		// inherited list.
		super.getHttpReqHead();
		headList.add(new BasicHeader("cmd", "GETCONTENTLIST"));
		return headList;
	}

	@Override
	public String getHttpReqBody() {
		StringBuffer body = new StringBuffer();
		JSONObject json = new JSONObject();
		try {
			json.put("version", "1.0.0");
			json.put("folderid", folderid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		body.append(json.toString());
		return body.toString();
	}
}
