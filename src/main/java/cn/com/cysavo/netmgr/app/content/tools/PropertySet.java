/*
 * Keeps system settings and one language table read from conf files under
 * SnmpManager.CONTEXT_PATH. The constructor loads Sys.config. loadLanProperty reads the "Language"
 * setting and loads Lan.cn or Lan.en. It must run before getLanProperty(key) returns anything but
 * null. Setters change only memory until saveSysFile writes p_Sys back. isModified compares the
 * recorded file timestamps with the current ones.
 */
package cn.com.cysavo.netmgr.app.content.tools;

import cn.com.cysavo.netmgr.local.SnmpManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class PropertySet {
	
	private Properties p_Sys;
	private Properties p_CnLan;
	private Properties p_EnLan;
	private long lastSys;
	private long lastCnLan;
	private long lastEnLan;
	
	private static PropertySet instance = null;
	private String lanType;
	
	private String sysConfig = "conf/Sys.config";
	private String lanCn = "conf/Lan.cn";
	private String lanEn = "conf/Lan.en";

	/**
	 * The first call constructs an instance, and the constructor stores itself in instance, so
	 * later calls return it.
	 */
	public static PropertySet getInstance(){
		if(instance == null){
			return new PropertySet();
		}else{
			return instance;
		}
	}
	public PropertySet(){
		p_Sys = new Properties();
		reload();
		// Any direct constructor call also replaces the shared instance.
		instance = this;
	}
	
	public String getLanProperty(String key){
		String rtn = null;
		
		if("cn".equals(lanType)){
			try {
				// Properties.load reads the file as ISO-8859-1, so turning the chars back into
				// those bytes recovers the raw file bytes, which are then decoded as GB2312.
				rtn = new String(p_CnLan.getProperty(key).getBytes("8859_1"), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if("en".equals(lanType)){
			try{
				rtn = p_EnLan.getProperty(key);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// Null when lanType is neither "cn" nor "en", including before loadLanProperty has run.
		return rtn;		
	}
	
	public void setSysProperty(String key, String value){
		p_Sys.setProperty(key, value);
	}
	
	public void saveSysFile(){
		// Writes to the same path under SnmpManager.CONTEXT_PATH that reload reads.
		saveFile(SnmpManager.CONTEXT_PATH + sysConfig, "conf");
	}
	
	
	/** Get a value from the system configuration.
	 * @param key
	 * @return
	 */
	public String getSysProperty(String key){
		return p_Sys.getProperty(key);
	}
	
	public String getFirstProperty(){
		return p_Sys.getProperty("First");
	}
	
	public void setFirstProperty(String value){
		setSysProperty("First", value);
	}
	
	public String getLanProperty(){
		return p_Sys.getProperty("Language");
	}
	
	public void setLanProperty(String value){
		setSysProperty("Language", value);
	}
	
	private void saveFile(String fileName, String description){
		try {
			FileOutputStream outputFile = new FileOutputStream(fileName);
			// Only p_Sys is written, with description as the header comment.
			p_Sys.store(outputFile, description);
			outputFile.close(); // Close the file

		} // end try
		catch (Exception e) {
			e.printStackTrace();
		} // end catch
	}
	
	private void reload(){
		try{
			FileInputStream in = null;
			// The timestamp is recorded so isModified can detect later edits.
			lastSys = new File(SnmpManager.CONTEXT_PATH + sysConfig).lastModified();
			in = new FileInputStream(SnmpManager.CONTEXT_PATH + sysConfig);
			p_Sys.load(in);
			in.close();
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void loadLanProperty(){
		String lanType = getLanProperty();
		loadLanPropertyBy(lanType);
	}
	
	private void loadLanPropertyBy(String lanType){
		this.lanType = lanType;
		FileInputStream in = null;
		if("cn".equals(lanType)){
			try{
				// A fresh Properties object drops keys from any earlier load.
				p_CnLan = new Properties();
				lastCnLan = new File(SnmpManager.CONTEXT_PATH + lanCn).lastModified();
				
				in = new FileInputStream(SnmpManager.CONTEXT_PATH + lanCn);
				p_CnLan.load(in);
				in.close();
			} catch(Exception ex){
				ex.printStackTrace();
			}
		}else if("en".equals(lanType)){
			try{
				p_EnLan = new Properties();
				lastEnLan = new File(SnmpManager.CONTEXT_PATH + lanEn).lastModified();
				in = new FileInputStream(SnmpManager.CONTEXT_PATH + lanEn);
				p_EnLan.load(in);
				in.close();
			} catch(Exception ex){
				ex.printStackTrace();
			}
		}		
	}

    public boolean isModified(){
		File f1 = new File(SnmpManager.CONTEXT_PATH + lanCn);
		File f2 = new File(SnmpManager.CONTEXT_PATH + lanEn);
		File f3 = new File(SnmpManager.CONTEXT_PATH + sysConfig);
		
		// File.lastModified gives 0 for a missing file, and an unloaded timestamp is 0. For
		// example, if only "en" was loaded and Lan.cn exists, lastCnLan 0 differs from its time
		// and the result is true.
		if(lastCnLan == f1.lastModified() && lastEnLan == f2.lastModified() && lastSys== f3.lastModified())
			return false;
		return true;	
	}
}
