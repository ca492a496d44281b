/*
 * Loads key/value pairs and lock flags from an XML file once, at construction, into two concurrent
 * maps that every later lookup reads. Entries are add elements with a key attribute, whose value
 * comes from a value attribute or, when that is absent, from the element's text. The attribute
 * locked="true" records a lock for the key. A missing or empty file leaves both maps empty without
 * an error.
 */
package nari.pi3000.mobile.core.configuration;

import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.StringUtil;

import org.xmlpull.v1.XmlPullParser;

/**
 * 可读XML配置
 */
public class ReadableXmlSettings extends ReadableSettingsAbstract implements IReadableSettings {

	/**
	 * 配置文件路径
	 */
	protected String _filePath = null;

	/**
	 * 配置文件编码
	 */
	protected String _encoding = null;

	/**
	 * 配置哈希表
	 */
	protected ConcurrentHashMap<String, String> _settings = new ConcurrentHashMap<String, String>();

	/**
	 * 锁定哈希表
	 */
	protected ConcurrentHashMap<String, String> _locks = new ConcurrentHashMap<String, String>();

	/**
	 * @param p_filePath
	 *            配置文件路径
	 */
	public ReadableXmlSettings(String p_filePath) {
		this(p_filePath, "UTF-8");
	}

	/**
	 * @param p_filePath
	 *            配置文件路径
	 * @param p_encoding
	 *            配置文件编码
	 */
	public ReadableXmlSettings(String p_filePath, String p_encoding) {
		this._filePath = p_filePath;
		this._encoding = p_encoding;
		// Parsing runs inside the constructor, so a bad file makes construction fail.
		this._init();
	}

	@Override
	public String getValue(String p_key) {
		return this._settings.get(p_key);
	}

	@Override
	public boolean hasKey(String p_key) {
		return this._settings.containsKey(p_key);
	}

	@Override
	public boolean isLocked(String p_key) {
		return this._locks.containsKey(p_key);
	}

	/**
	 * 初始化
	 */
	private void _init() {

		// A missing or empty file is skipped silently, so lookups simply find no keys.
		if (FileUtil.exists(this._filePath) && !FileUtil.isEmpty(this._filePath)) {
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(this._filePath);
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(fileInputStream, this._encoding);
				_parseSettings(parser);
			} catch (Exception ex) {
				// A ConfigurationException from _parseSettings is also caught here and wrapped
				// again, so its message appears inside this one.
				throw new ConfigurationException("配置文件 “" + this._filePath + "”加载失败。请参考: " + ex.getMessage(), ex);
			} finally {
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (IOException e) {
						// This runs in finally, so a close failure throws and replaces any
						// exception already thrown from the try block.
						throw new ConfigurationException("配置文件 “" + this._filePath + "”关闭失败。请参考: " + e.getMessage(), e);
					}
				}
			}
		}
	}

	/**
	 * 解析配置
	 * 
	 * @param p_parser
	 *            解析器
	 */
	private void _parseSettings(XmlPullParser p_parser) {
		try {
			int eventType = p_parser.getEventType();
			String currentKey = null;
			// Set when the value attribute supplied the value, so the element's text cannot
			// overwrite it.
			boolean isValueInAttribute = false;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (p_parser.getName().equals("add")) {
						// Example: <add key="host" value="a"/> stores host=a here, while <add
						// key="host">b</add> stores host=b later through the TEXT case.
						currentKey = p_parser.getAttributeValue(null, "key");
						String locked = p_parser.getAttributeValue(null, "locked");
						String value = p_parser.getAttributeValue(null, "value");
						if (null != currentKey) {
							if (null != value) {
								isValueInAttribute = true;
								this._settings.put(currentKey, value);
							}
							// The lock is stored even when the key gets no value, so isLocked can
							// be true while hasKey is false.
							if (null != locked && StringUtil.isEqual(locked, "true", true)) {
								this._locks.put(currentKey, "true");
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// Any closing tag ends the current entry, so text after it, such as whitespace
					// between elements, is never stored under the key.
					currentKey = null;
					isValueInAttribute = false;
					break;
				case XmlPullParser.TEXT:
					if (null != currentKey && !isValueInAttribute) {
						// Text is stored as it is, without trimming, so <add key="k"> v </add>
						// gives " v ".
						String value = p_parser.getText();
						this._settings.put(currentKey, value);
					}
					break;
				}
				eventType = p_parser.next();
			}
		} catch (Exception ex) {
			// Any parser or I/O error while walking the events becomes a ConfigurationException
			// that names the file path.
			throw new ConfigurationException("解析配置文件“" + this._filePath + "”时发生错误，请参考: " + ex.getMessage(), ex);
		}
	}
}
