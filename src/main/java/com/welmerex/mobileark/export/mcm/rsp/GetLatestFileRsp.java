/*
 * Parses the latest-file response into a list of FileList entries and reads filelist only when the
 * result code is "0". Unlike the content-list parse, these entries carry no folder id, ftype or
 * preview URLs.
 */
package com.welmerex.mobileark.export.mcm.rsp;

import android.util.Log;

import com.welmerex.mobileark.export.http.BaseJsonResponseMsg;
import com.welmerex.mobileark.export.mcm.FileList;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新文件列表解析
 */
public class GetLatestFileRsp extends BaseJsonResponseMsg {

	/**
	 * getfList returns this list itself, so callers see and can change the parsed entries.
	 */
	private ArrayList<FileList> fList= new ArrayList<FileList>();

	public GetLatestFileRsp() {
		setMsgno(1057);
	}

	@Override
	public void init(HttpResponse httpresponse) {
		super.init(httpresponse);
		Log.d("GetLatestFileRsp", strResult);
		if (isOK()) {
			try {
				// A missing or null filelist leaves fList empty. An entry lacking any of the keys
				// read below throws and ends the loop, which keeps only the earlier entries.
				if (!jso.isNull("filelist")) {
					toParseFilelist();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * 文件信息解析
	 */
	private void toParseFilelist() throws JSONException{
		JSONArray fileinfos = jso.getJSONArray("filelist");
		for (int j = 0; j < fileinfos.length(); j++) {
			JSONObject fileinfo = fileinfos.getJSONObject(j);
			if (fileinfo != null) {
				String filename = fileinfo.getString("filename");
				String fileid = fileinfo.getString("fileid");
				String fileurl = fileinfo.getString("fileurl");
				String filetype = fileinfo.getString("filetype");
				String aesflag = fileinfo.getString("aesflag");
				String createtime = fileinfo
						.getString("createtime");
				String filesize = fileinfo.getString("filesize");
				String transmissionmode = fileinfo.getString("transmissionmode");
				FileList fl = new FileList();
				fl.setFileid(fileid);
				fl.setFilename(filename);
				fl.setFileurl(fileurl);
				fl.setAesflag(aesflag);
				fl.setCreatetime(createtime);
				fl.setFilesize(filesize);
				fl.setFiletype(filetype);
				fl.setTransmissionmode(transmissionmode);
				fList.add(fl);
			}
		}
	}

	@Override
	public boolean isOK() {
		return "0".equals(resultcode);
	}

	public ArrayList<FileList> getfList() {
		return fList;
	}

}
