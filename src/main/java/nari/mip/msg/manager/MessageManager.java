/*
 * Stores and queries received messages in the IM_MESSAGE table through one shared instance built
 * from the first Context passed to getInstance. Each method opens a writable database from
 * DBHelper, runs one statement and closes the database in finally, so no connection is held
 * between calls. Failures are swallowed: writes report false, the count reports 0 and reads report
 * null. Dates are written as text by DateUtil.TimestampToString and read back with
 * Timestamp.valueOf, so rows load only when that text fits the JDBC timestamp format.
 */
package nari.mip.msg.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import nari.mip.msg.db.DBHelper;
import nari.mip.msg.model.MipMsg;
import nari.mip.msg.util.DateUtil;

public class MessageManager {

	/**
	 * Read by saveMessage as the RECEIVER of every saved row; while it is null, saved rows carry a
	 * NULL receiver and no RECEIVER=? query finds them.
	 */
	public static String receiver = null; // 当前登录人登录的01集团账号

	private static MessageManager _messageManager = null;

	private DBHelper _dbHelper = null;

	private MessageManager(Context context) {
		this._dbHelper = new DBHelper(context);
	}

	/**
	 * Later calls ignore their Context and return the first instance.
	 */
	public static MessageManager getInstance(Context context) {
		if (_messageManager == null) {
			_messageManager = new MessageManager(context);
		}
		return _messageManager;
	}

	/**
	 * 保存一条记录
	 * 
	 * @param mipMsg
	 * @return true保存成功，false保存失败
	 */
	public boolean saveMessage(MipMsg mipMsg) {

		boolean isSuccessful = true;
		SQLiteDatabase db = null;
		try {
			db = this._dbHelper.getWritableDatabase();
			String command = "INSERT INTO IM_MESSAGE(ID, TITLE, CONTENT, SENDER, RECEIVER, DATE, LEVEL, STATE, CATEGORY, TYPE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			// Arguments bind in column order; the receiver comes from the static field, not from
			// the message's own receiver list.
			db.execSQL(
					command,
					new Object[] { mipMsg.getId(), mipMsg.getTitle(),
							mipMsg.getContent(), mipMsg.getSender(), receiver,
							DateUtil.TimestampToString(mipMsg.getDate()),
							mipMsg.getLevel(), mipMsg.getState(),
							mipMsg.getCategory(), mipMsg.getType() });
		} catch (Exception e) {
			isSuccessful = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return isSuccessful;
	}

	/**
	 * 根据消息类型和消息接收者获取待接收消息数目
	 * 
	 * @param type
	 * @return int
	 */
	public int getUnReadMessageCountByTypeAndReceiver(int type, String receiver) {
		int num = 0;
		SQLiteDatabase db = null;
		try {
			db = this._dbHelper.getWritableDatabase();
			// Counts matching rows through the cursor size without reading them; arguments bind as
			// text, so type 2 is passed as "2".
			String command = "SELECT * FROM IM_MESSAGE WHERE STATE=? AND CATEGORY=? AND RECEIVER=?";
			Cursor cursor = db.rawQuery(command, new String[] {
					"0", type + "", receiver });
			if (cursor != null) {
				num = cursor.getCount();
			}
		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}

		return num;
	}

	public MipMsg getMessageById(String id) {
		MipMsg mipMsg = null;
		SQLiteDatabase db = null;

		try {
			db = this._dbHelper.getWritableDatabase();
			String command = "SELECT * FROM IM_MESSAGE WHERE ID=?";
			Cursor cursor = db.rawQuery(command, new String[] { id });
			// When no row has the id, the method returns null, the same as on any error.
			if (cursor.moveToFirst()) {
				mipMsg = new MipMsg();
				mipMsg.setId(cursor.getString(cursor.getColumnIndex("ID")));
				mipMsg.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
				mipMsg.setContent(cursor.getString(cursor
						.getColumnIndex("CONTENT")));
				mipMsg.setSender(cursor.getString(cursor
						.getColumnIndex("SENDER")));
				List<String> recevs = new ArrayList<String>();
				recevs.add(cursor.getString(cursor.getColumnIndex("RECEIVER")));
				mipMsg.setReceivers(recevs);
				// A DATE value that Timestamp.valueOf cannot parse throws, and the catch turns the
				// whole result into null.
				mipMsg.setDate(Timestamp.valueOf(cursor.getString(cursor
						.getColumnIndex("DATE"))));
				mipMsg.setLevel(cursor.getInt(cursor.getColumnIndex("LEVEL")));
				mipMsg.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
				mipMsg.setCategory(cursor.getInt(cursor
						.getColumnIndex("CATEGORY")));
				mipMsg.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
			}
		} catch (Exception e) {
			mipMsg = null;
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return mipMsg;
	}
	
	/**
	 * 根据消息类型和消息接收者获取消息列表
	 * 
	 * @param type
	 * @return List<MipMsg>
	 */
	public List<MipMsg> getMessageListByTypeAndReceiver(int type, String receiver) {
		List<MipMsg> result = null;
		SQLiteDatabase db = null;
		try {
			db = this._dbHelper.getWritableDatabase();
			String command = "SELECT * FROM IM_MESSAGE WHERE CATEGORY=? AND RECEIVER=?";
			Cursor cursor = db.rawQuery(command, new String[] {
					type + "", receiver });
			if (cursor != null) {
				// Presized to the match count; with no matches moveToFirst leaves the cursor after
				// the end, so an empty list comes back, unlike null on error.
				result = new ArrayList<MipMsg>(cursor.getCount());
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					MipMsg mipMsg = new MipMsg();
					mipMsg.setId(cursor.getString(cursor.getColumnIndex("ID")));
					mipMsg.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
					mipMsg.setContent(cursor.getString(cursor
							.getColumnIndex("CONTENT")));
					mipMsg.setSender(cursor.getString(cursor
							.getColumnIndex("SENDER")));
					List<String> recevs = new ArrayList<String>();
					recevs.add(cursor.getString(cursor.getColumnIndex("RECEIVER")));
					mipMsg.setReceivers(recevs);
					// One unparseable DATE makes the whole list null rather than skipping that
					// row.
					mipMsg.setDate(Timestamp.valueOf(cursor.getString(cursor
							.getColumnIndex("DATE"))));
					mipMsg.setLevel(cursor.getInt(cursor.getColumnIndex("LEVEL")));
					mipMsg.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
					mipMsg.setCategory(cursor.getInt(cursor
							.getColumnIndex("CATEGORY")));
					mipMsg.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
					result.add(mipMsg);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			result = null;
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return result;
	}

	// 修改消息状态
	public boolean updateState(String id, Integer state) {
		boolean isSuccessful = true;
		SQLiteDatabase db = null;
		try {
			db = this._dbHelper.getWritableDatabase();
			String command = "UPDATE IM_MESSAGE SET STATE=? WHERE ID=?";
			// Binds state before id to follow the placeholders; an id with no row still returns
			// true.
			db.execSQL(command, new Object[] { state, id });
		} catch (Exception e) {
			isSuccessful = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return isSuccessful;
	}

	// 根据id删除消息
	public boolean delById(String id) {
		boolean isSuccessful = true;
		SQLiteDatabase db = null;
		try {
			db = this._dbHelper.getWritableDatabase();
			String command = "DELETE FROM IM_MESSAGE WHERE ID=?";
			// Returns true even when no row had the id, since only a thrown exception reports
			// false.
			db.execSQL(command, new Object[] { id });
		} catch (Exception e) {
			isSuccessful = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return isSuccessful;
	}

	// 根据接收者删除全部消息
	public boolean delAllByReceiver(String receiver) {
		boolean isSuccessful = true;
		SQLiteDatabase db = null;
		try {
			db = this._dbHelper.getWritableDatabase();
			String command = "DELETE FROM IM_MESSAGE WHERE RECEIVER=?";
			// Removes every stored message of that receiver across all categories.
			db.execSQL(command, new Object[] { receiver });
		} catch (Exception e) {
			isSuccessful = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return isSuccessful;
	}

}
