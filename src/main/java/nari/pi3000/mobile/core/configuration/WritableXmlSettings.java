/*
 * Adds buffered editing on top of the inherited read-only settings: setValue, remove, lock and
 * unlock record pending operations per key in _newValues and leave the loaded _settings and _locks
 * maps as they are. getValue looks at pending operations first, so callers see edits that are not
 * yet accepted. acceptChanges applies every pending operation to the two maps and then rewrites
 * the whole file from them, while rejectChanges just drops the pending operations. resetToDefault
 * deletes the file and empties all three maps.
 */
package nari.pi3000.mobile.core.configuration;

import android.util.Xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.StringUtil;

import org.xmlpull.v1.XmlSerializer;

public class WritableXmlSettings extends ReadableXmlSettings implements IWritableSettings {

	/**
	 * One pending edit for a key: the new value, whether the key should end up locked, and which
	 * of the operation codes below applies.
	 */
	private class SettingsOperation {
		public String value = "";
		public boolean locked = false;
		public int operationType = OPERATION_TYPE_NONE;
	}

	private static final int OPERATION_TYPE_NONE = 0;
	private static final int OPERATION_TYPE_ADD = 1;
	private static final int OPERATION_TYPE_UPDATE = 2;
	private static final int OPERATION_TYPE_REMOVE = 3;

	/**
	 * Pending edits keyed by setting name; a later edit on the same key replaces the earlier one,
	 * and the map is emptied only by a successful acceptChanges, by rejectChanges or by
	 * resetToDefault.
	 */
	protected ConcurrentHashMap<String, SettingsOperation> _newValues = new ConcurrentHashMap<String, WritableXmlSettings.SettingsOperation>();

	public WritableXmlSettings(String p_filePath) {
		super(p_filePath);
	}

	public WritableXmlSettings(String p_filePath, String p_encoding) {
		super(p_filePath, p_encoding);
	}

	/**
	 * Records an add, update or remove without writing; null or empty keys are ignored. Example:
	 * with "a" absent, setValue("a", null) does nothing; with "b" present and locked,
	 * setValue("b", "1") records an update that carries locked = true.
	 */
	@Override
	public void setValue(String p_key, String p_value) {
		if (!StringUtil.notNullOrEmpty(p_key))
			return;

		SettingsOperation operation = new SettingsOperation();
		if (p_value == null) {
			if (!_settings.containsKey(p_key))
				return;
			operation.operationType = OPERATION_TYPE_REMOVE;
		}

		operation.value = p_value;
		// Carries the current lock flag over, so acceptChanges keeps the lock when it rewrites
		// _locks.
		operation.locked = _locks.containsKey(p_key);
		if (operation.operationType != OPERATION_TYPE_REMOVE) {
			if (_settings.containsKey(p_key))
				operation.operationType = OPERATION_TYPE_UPDATE;
			else
				operation.operationType = OPERATION_TYPE_ADD;
		}
		_newValues.put(p_key, operation);
	}

	@Override
	public boolean hasChanged() {
		return !_newValues.isEmpty();
	}

	@Override
	public String getValue(String p_key) {
		String result = null;

		if (!StringUtil.notNullOrEmpty(p_key))
			return result;
		// A pending remove hides the stored value, so null is returned before the change is
		// accepted.
		if (_newValues.containsKey(p_key)) {
			SettingsOperation old = _newValues.get(p_key);
			result = old.operationType != OPERATION_TYPE_REMOVE ? old.value : null;
		} else
			result = _settings.get(p_key);

		return result;
	}

	@Override
	public void acceptChanges() {
		if (!hasChanged())
			return;

		SettingsOperation operation;
		// A remove drops the key from both maps; add and update share the default branch, which
		// stores the value and then sets or clears the lock entry from the recorded flag.
		for (String key : _newValues.keySet()) {
			operation = _newValues.get(key);
			switch (operation.operationType) {
			case OPERATION_TYPE_REMOVE:
				_settings.remove(key);
				_locks.remove(key);
				break;
			default:
				_settings.put(key, operation.value);
				if (operation.locked)
					_locks.put(key, "true");
				else
					_locks.remove(key);
				break;
			}
		}

		// 写到文件
		FileOutputStream fos = null;
		try {
			// Creates the file if needed; the stream overwrites it, so the full settings map is
			// written again, not only the changed keys.
			File file = FileUtil.createFile(_filePath);
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException ex) {
			throw new ConfigurationException(new StringBuilder().append("配置文件“").append(_filePath).append("”未找到。").toString());
		}
		try {
			XmlSerializer serializer;
			serializer = Xml.newSerializer();

			serializer.setOutput(fos, _encoding);
			serializer.startTag(null, "root");
			serializer.startTag(null, "settings");

			// Each entry becomes an add element with key and value attributes, plus locked="true"
			// only for keys present in _locks.
			for (String key : _settings.keySet()) {
				serializer.startTag(null, "add");
				serializer.attribute(null, "key", key);
				serializer.attribute(null, "value", _settings.get(key));
				if (_locks.containsKey(key))
					serializer.attribute(null, "locked", "true");
				serializer.endTag(null, "add");
			}

			serializer.endTag(null, "settings");
			serializer.endTag(null, "root");
			serializer.endDocument();
		} catch (FileNotFoundException ex) {
			throw new ConfigurationException(new StringBuilder().append("配置文件“").append(_filePath).append("”未找到。").toString());
		} catch (Exception ex) {
			throw new ConfigurationException(new StringBuilder().append("保存配置到文件“").append(_filePath).append("”时发生错误，请参考: ")
					.append(ex.getMessage()).toString(), ex);
		} finally {
			// Flush and close run even when serialization fails; a failure while closing raises
			// its own ConfigurationException.
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					throw new ConfigurationException(new StringBuilder().append("关闭配置文件“").append(_filePath).append("”时发生错误，请参考: ")
							.append(e.getMessage()).toString(), e);
				}
			}
		}

		// 清空新值列表
		_newValues.clear();
	}

	@Override
	public void rejectChanges() {
		_newValues.clear();
	}

	@Override
	public void resetToDefault() {
		try {
			FileUtil.delete(_filePath);
		} catch (Exception ex) {
			throw new ConfigurationException(new StringBuilder().append("重置当前配置为默认值时发生错误，请参考: ").append(ex.getMessage())
					.toString(), ex);
		}

		_settings.clear();
		_locks.clear();
		_newValues.clear();
	}

	/**
	 * Queues a remove without checking that the key exists; accepting it for a missing key leaves
	 * both maps unchanged.
	 */
	@Override
	public void remove(String p_key) {
		if (!StringUtil.notNullOrEmpty(p_key))
			return;

		SettingsOperation operation = new SettingsOperation();
		operation.operationType = OPERATION_TYPE_REMOVE;
		_newValues.put(p_key, operation);
	}

	@Override
	public void lock(String p_key) {
		_toggleLock(p_key, true);
	}

	@Override
	public void unlock(String p_key) {
		_toggleLock(p_key, false);
	}

	/**
	 * Shared by lock and unlock: a pending edit just gets its lock flag replaced, except that a
	 * pending remove counts as a missing key and throws.
	 */
	private void _toggleLock(String p_key, boolean p_lock) {
		if (!StringUtil.notNullOrEmpty(p_key))
			return;

		SettingsOperation operation = _newValues.get(p_key);
		if (operation != null) {
			if (operation.operationType == OPERATION_TYPE_REMOVE)
				throw new ConfigurationException(new StringBuilder().append("指定的键“").append(p_key).append("”不存在。").toString());
			operation.locked = p_lock;
		} else {
			if (!_settings.containsKey(p_key))
				throw new ConfigurationException(new StringBuilder().append("指定的键“").append(p_key).append("”不存在。").toString());

			// For a key with no pending edit, an update carrying the stored value is queued only
			// when the requested lock state differs from the current one, so hasChanged stays
			// false after a lock call that changes nothing.
			if (!StringUtil.isEqual(Boolean.toString(p_lock), Boolean.toString(_locks.containsKey(p_key)))) {
				operation = new SettingsOperation();
				operation.value = _settings.get(p_key);
				operation.operationType = OPERATION_TYPE_UPDATE;
				operation.locked = p_lock;
				_newValues.put(p_key, operation);
			}
		}
	}
}
