/*
 * Loads key/value pairs and lock flags from an XML file once, in the constructor, into two
 * concurrent maps, and answers every query from memory. Later edits to the file on disk are not
 * seen by this object. A missing file, or one FileUtil reports empty, gives empty settings. A file
 * that cannot be opened or parsed throws ConfigurationException during construction.
 */
package nari.mip.core.configuration;

import nari.pi3000.mobile.core.configuration.IReadableSettings;

import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.StringUtil;

import org.xmlpull.v1.XmlPullParser;

/**
 * @name ReadableXmlSettings
 * @description 只读XML配置类
 */
public class ReadableXmlSettings extends ReadableSettingsAbstract implements IReadableSettings{

	protected String								_filePath					= null;
	protected String								_encoding					= null;
	/**
	 * Key to value as read from the file.
	 */
	protected ConcurrentHashMap<String, String>		_settings					= new ConcurrentHashMap<String, String>();
	/**
	 * Keys marked locked; the stored value is always "true", and only presence is checked.
	 */
	protected ConcurrentHashMap<String, String>		_locks						= new ConcurrentHashMap<String, String>();
	
	public ReadableXmlSettings(String p_filePath){
		this(p_filePath, "UTF-8");
	}
	
	public ReadableXmlSettings(String p_filePath, String p_encoding){
		_filePath=p_filePath;
		_encoding=p_encoding;
		_init();
	}

	@Override
	public String getValue(String p_key) {
		return _settings.get(p_key);
	}

	@Override
	public boolean hasKey(String p_key) {
		return _settings.containsKey(p_key);
	}

	@Override
	public boolean isLocked(String p_key) {
		return _locks.containsKey(p_key);
	}
	
	private void _init(){
		// A missing file is not an error, so per-user files that were never saved load as empty
		// settings.
		if(!FileUtil.exists(_filePath)){
			return;
		}
		if(!FileUtil.isEmpty(_filePath)){
			FileInputStream fs = null;
			try{
				try {
					fs = new FileInputStream(_filePath);
					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(fs, _encoding);
					_parseSettings(parser);
				} catch (Exception e) {
					
					// Opening and parsing failures are wrapped with the file path; the stream is
					// still closed in the finally block.
					throw new ConfigurationException("配置文件 “"+_filePath+"”加载失败。请参考: "+e.getMessage(), e);
				}
			}finally{
				if(fs!=null){
					try {
						fs.close();
					} catch (IOException e) {
						
						throw new ConfigurationException("配置文件 “"+_filePath+"”关闭失败。请参考: "+e.getMessage(), e);
					}
				}				
			}
		}
	}
	
	/**
	 * Reads every add element at any depth. It takes the key from the key attribute and the value
	 * from the value attribute, or from the element text when that attribute is absent. For
	 * example, <add key="a" value="1" locked="true"/> gives a=1 locked, and <add key="b">2</add>
	 * gives b=2.
	 */
	private void _parseSettings(XmlPullParser p_parser){
		try{
			String key=null;
			String value=null;
			boolean hasValainAttribute=false;
			int eventCode=p_parser.getEventType();
			while(eventCode!=XmlPullParser.END_DOCUMENT){
				switch(eventCode){
				case XmlPullParser.START_TAG:
					if(p_parser.getName().equals("add")){
						key=p_parser.getAttributeValue(null, "key");
						String flag=p_parser.getAttributeValue(null, "locked");
						value=p_parser.getAttributeValue(null, "value");
						// An add element without a key attribute is skipped entirely.
						if(key!=null){
							if(value!=null){
								hasValainAttribute=true;
								_settings.put(key, value);
							}
							// A lock is recorded even when no value is found, so isLocked can be
							// true for a key hasKey rejects.
							if(flag!=null && StringUtil.isEqual(flag, "true", true)){
								_locks.put(key, "true");
							}
						}
					}
					break;
				case XmlPullParser.TEXT:
					// The flag keeps element text from overwriting a value attribute; text outside
					// an add element is ignored because key is null.
					if(key!=null && !hasValainAttribute){
						value=p_parser.getText();
						_settings.put(key, value);
					}
					break;
				case XmlPullParser.END_TAG:
					// Any end tag clears the pending key, so text after the add element closes is
					// not attached to it.
					hasValainAttribute=false;
					key=null;
					value=null;
					break;
				}
				eventCode=p_parser.next();
			}
		}catch(Exception e){
			
			throw new ConfigurationException("解析配置文件“"+_filePath+"”时发生错误，请参考: "+e.getMessage(), e);
		}
	}
}
