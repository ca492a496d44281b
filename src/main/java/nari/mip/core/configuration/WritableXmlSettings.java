/*
 * Extends the XML settings with a pending-change buffer, _newValues, holding one SettingsOperation
 * per key. setValue, remove, lock and unlock record operations, and a later one replaces an
 * earlier one for the same key. getValue reads through the buffer. acceptChanges applies it to the
 * loaded maps, rewrites the whole file and clears it; rejectChanges just clears it.
 */
package nari.mip.core.configuration;

import android.util.Xml;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.StringUtil;

import org.xmlpull.v1.XmlSerializer;

/**
 * @name WritableXmlSettings
 * @description 可写XML配置类
 */
public class WritableXmlSettings extends ReadableXmlSettings implements IWritableSettings {

	/**
	 * acceptChanges applies ADD and UPDATE identically; only REMOVE differs.
	 */
	private static final int	OPERATION_TYPE_ADD		= 1;
	private static final int	OPERATION_TYPE_UPDATE	= 2;
	private static final int	OPERATION_TYPE_REMOVE	= 3;

	/**
	 * Pending, unsaved operations keyed by setting key.
	 */
	protected ConcurrentHashMap<String, SettingsOperation> _newValues = new ConcurrentHashMap<String, SettingsOperation>();

	public WritableXmlSettings(String p_filePath) {
		super(p_filePath);
	}
	
	public WritableXmlSettings(String p_filePath, String p_encoding){
		super(p_filePath, p_encoding);
	}

	@Override
	public void setValue(String p_key, String p_value) {
		// A null or empty key is ignored.
		if (StringUtil.notNullOrEmpty(p_key)) {
			SettingsOperation operation = new SettingsOperation();
			// A null value means removal, but only for a key already loaded from the file;
			// otherwise nothing is recorded.
			if (p_value == null) {
				if (!_settings.containsKey(p_key)) {
					return;
				}
				operation.operationType = OPERATION_TYPE_REMOVE;
			}
			operation.value = p_value;
			// The lock flag comes from the loaded locks, so this replaces any pending lock or
			// unlock for the key.
			operation.locked = _locks.containsKey(p_key);
			if (p_value != null) {
				if (_settings.containsKey(p_key)) {
					operation.operationType = OPERATION_TYPE_UPDATE;
				} else {
					operation.operationType = OPERATION_TYPE_ADD;
				}
			}
			_newValues.put(p_key, operation);
		}

	}

	/**
	 * @see IWritableSettings#hasChanged
	 */
	@Override
	public boolean hasChanged() {
		return !_newValues.isEmpty();
	}
	/**
	 * @see ReadableSettingsAbstract#getValue(String)
	 */
	@Override
	public String getValue(String p_key) {
		String value=null;
		if(StringUtil.notNullOrEmpty(p_key)){
			// A pending operation takes precedence over the loaded value; a pending removal reads
			// as null.
			if (_newValues.containsKey(p_key)) {
				SettingsOperation operation = _newValues.get(p_key);
				if(operation.operationType == OPERATION_TYPE_REMOVE){
					value=null;
				}else{
					value= operation.value;
				}
			} else {
				value=_settings.get(p_key);
			}
		}
		return value;
	}

	/**
	 * 将缓存中的配置更改提交到磁盘文件。提交完成后清空更改缓存。
	 * 
	 * @throws ConfigurationException
	 */
	@Override
	public void acceptChanges() {
		// When nothing is pending, the file is left untouched.
		if (hasChanged()) {
			for (String key : _newValues.keySet()) {
				SettingsOperation operation = _newValues.get(key);
				switch (operation.operationType) {
				// Removal drops both the value and the lock.
				case OPERATION_TYPE_REMOVE:
					_settings.remove(key);
					_locks.remove(key);
					break;
				case OPERATION_TYPE_ADD:
				case OPERATION_TYPE_UPDATE:
				// Any type other than REMOVE is stored as a value, setting or clearing the lock to
				// match the operation.
				default:
					_settings.put(key, operation.value);
					if (operation.locked) {
						_locks.put(key, "true");
					} else {
						_locks.remove(key);
					}
					break;
				}
			}
			
			FileOutputStream fs = null;
			try {
				try {
					// The whole file is regenerated from the in-memory maps, not patched, as
					// <root><settings><add key=".." value=".."
					// locked="true"/>...</settings></root>, which the loader reads back.
					fs = new FileOutputStream(FileUtil.createFile(_filePath));
				} catch (FileNotFoundException e) {
					
					throw new ConfigurationException("配置文件“" + _filePath + "”未找到。");
				}
				try{
					XmlSerializer xmlSerializer = Xml.newSerializer();
					xmlSerializer.setOutput(fs, _encoding);//set output and encode
					xmlSerializer.startTag(null, "root");//头
					xmlSerializer.startTag(null, "settings");
					// Every value is written as an attribute, including values originally read
					// from element text.
					for (String key : _settings.keySet()){
						xmlSerializer.startTag(null, "add");
						xmlSerializer.attribute(null, "key", key);
						xmlSerializer.attribute(null, "value", _settings.get(key));
						if (_locks.containsKey(key)) {
							xmlSerializer.attribute(null, "locked", "true");
						}
						xmlSerializer.endTag(null, "add");
					}
					xmlSerializer.endTag(null, "settings");
					xmlSerializer.endTag(null, "root");//根
					xmlSerializer.endDocument();//结束为文档
				}catch(FileNotFoundException e){
					
					throw new ConfigurationException("配置文件“" + _filePath + "”未找到。");
				}catch(Exception e){
					
					throw new ConfigurationException("保存配置到文件“" + _filePath + "”时发生错误，请参考: " + e.getMessage(), e);
				}
			}finally{
				if(fs!=null){
					try {
						fs.flush();
						fs.close();
					} catch (IOException e) {
						
						throw new ConfigurationException("关闭配置文件“" + _filePath + "”时发生错误，请参考: " + e.getMessage(), e);
					}
				}
			}
			// The buffer is cleared only after a successful write; if writing throws, the maps are
			// already updated but the operations stay pending.
			_newValues.clear();
		}
	}

	@Override
	public void rejectChanges() {
		// Discards pending operations; the loaded maps and the file are unchanged.
		_newValues.clear();
	}

	/**
	 * 删除配置文件。
	 */
	@Override
	public void resetToDefault() {
		try{
			// The file is deleted before the maps are cleared; if deletion throws, the in-memory
			// state is kept.
			FileUtil.delete(_filePath);
		} catch (Exception e) {
			
			throw new ConfigurationException("重置当前配置为默认值时发生错误，请参考: " + e.getMessage(), e);
		}
		_settings.clear();
		_locks.clear();
		_newValues.clear();
	}

	@Override
	public void remove(String p_key){
		// A removal is recorded even for a key that was never loaded; accepting it changes nothing
		// but still rewrites the file.
		if(StringUtil.notNullOrEmpty(p_key)){
			SettingsOperation operation = new SettingsOperation();
			operation.operationType = OPERATION_TYPE_REMOVE;
			_newValues.put(p_key, operation);
		}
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
	 * Changes the lock flag on a pending operation if one exists, and throws if that operation is
	 * a removal. For a loaded key it queues an UPDATE carrying the current value and the new lock.
	 * An unknown key throws.
	 */
	private void _toggleLock(String p_key, boolean p_locked) {
		if (StringUtil.notNullOrEmpty(p_key)) {
			SettingsOperation operation = _newValues.get(p_key);
			if (operation != null){
				if(operation.operationType == OPERATION_TYPE_REMOVE){
					throw new ConfigurationException("指定的键“" + p_key + "”不存在。");
				}
				operation.locked = p_locked;
			}else if (_settings.containsKey(p_key)) {
				// Compares the requested and current lock states; for example, locking an already
				// locked key queues nothing.
				if (StringUtil.isEqual(Boolean.toString(p_locked), Boolean.toString(_locks.containsKey(p_key)))) {
					return;
				}
				operation = new SettingsOperation();
				operation.value = _settings.get(p_key);
				operation.operationType = OPERATION_TYPE_UPDATE;
				operation.locked = p_locked;
				_newValues.put(p_key, operation);
			} else {
				
				throw new ConfigurationException("指定的键“" + p_key + "”不存在。");
			}
		}
	}

	/**
	 * Defaults are an empty value, unlocked, type 0; a removal leaves the value empty because it
	 * is never read.
	 */
	private class SettingsOperation {
		
		public String	value			= "";
		
		public boolean	locked			= false;
		
		public int		operationType	= 0;
	}
}
