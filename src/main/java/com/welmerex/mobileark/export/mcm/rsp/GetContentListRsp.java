/*
 * Turns a content-list response into one mixed list of folder and file entries. After the base
 * init, it uses the inherited strResult, jso and resultcode fields. Only when the result code is
 * "0" does it parse folderlist and then filelist, so FolderList items precede FileList items. Each
 * list is parsed inside its own try, so an error in the folder list does not stop file parsing.
 */
package com.welmerex.mobileark.export.mcm.rsp;

import android.util.Log;

import com.welmerex.mobileark.export.http.BaseJsonResponseMsg;
import com.welmerex.mobileark.export.mcm.FileList;
import com.welmerex.mobileark.export.mcm.FolderList;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件列表解析
 *
 */
public class GetContentListRsp extends BaseJsonResponseMsg {

	/**
	 * Holds FolderList and FileList objects together, so callers must check each item's type.
	 */
	private ArrayList<Object> fList= new ArrayList<Object>();

	public GetContentListRsp() {
		setMsgno(1058);
	}

	@Override
	public void init(HttpResponse httpresponse) {
		super.init(httpresponse);
		Log.d("GetContentListRsp", strResult);
		if (isOK()) {
			try {
				// A malformed folder entry throws partway through the loop, which keeps only the
				// entries added before it.
				if (!jso.isNull("folderlist")){
					toParseFileFolder();
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				if (!jso.isNull("filelist")) {
					toParseFilelist();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 文件夹信息解析
	 */
	private void toParseFileFolder() throws JSONException{
		JSONArray fileinfos = jso.getJSONArray("folderlist");
		for (int j = 0; j < fileinfos.length(); j++) {
			JSONObject fileinfo = fileinfos.getJSONObject(j);
			if (fileinfo != null) {
				String folderid = fileinfo.getString("folderid");
				String foldername = fileinfo.getString("foldername");
				String createtime = fileinfo.getString("createtime");
				FolderList fl = new FolderList();
				fl.setFolderid(folderid);
				fl.setFoldername(foldername);
				fl.setCreatetime(createtime);
				fList.add(fl);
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
				String ftype = fileinfo.getString("ftype");
				String folderid = fileinfo.getString("folderid");
				String fileurl = fileinfo.getString("fileurl");
				String filetype = fileinfo.getString("filetype");
				String aesflag = fileinfo.getString("aesflag");
				String createtime = fileinfo
						.getString("createtime");
				String filesize = fileinfo.getString("filesize");
				String transmissionmode = fileinfo.getString("transmissionmode");
				// If filepreviewurl is missing or is not an array, this one-slot array holding
				// null stays in place. An empty array gives a zero-length result.
				String[] filepreviewurls = new String[1];
				try {
					JSONArray filepreviewurl = fileinfo.getJSONArray("filepreviewurl");
					filepreviewurls = new String[filepreviewurl.length()];
					for(int k = 0;k < filepreviewurl.length();k++){
						filepreviewurls[k] = filepreviewurl.getString(k);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				FileList fl = new FileList();
				fl.setFilename(filename);
				fl.setFileid(fileid);
				fl.setFtype(ftype);
				fl.setFolderid(folderid);
				fl.setFileurl(fileurl);
				fl.setAesflag(aesflag);
				fl.setCreatetime(createtime);
				fl.setFilesize(filesize);
				fl.setFiletype(filetype);
				fl.setFilepreviewurl(filepreviewurls);
				fl.setTransmissionmode(transmissionmode);
				fList.add(fl);
			}
		}
	}

	@Override
	public boolean isOK() {
		// Success means the exact string "0". Any other or missing code skips parsing and leaves
		// fList empty.
		return "0".equals(resultcode);
	}

	public ArrayList<Object> getfList() {
		return fList;
	}

}
