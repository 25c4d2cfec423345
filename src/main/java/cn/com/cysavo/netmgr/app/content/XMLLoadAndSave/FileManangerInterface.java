package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.io.File;

public interface FileManangerInterface {
	//result codes of the open and save operations
	static final int SUCCESS = 1;
	/**
	 * Callers compare against these exact values: SUCCESS is positive, CANCEL is zero and every
	 * failure is negative.
	 */
	static final int CANCEL = 0;
	static final int FILE_ERROR = -1;
	static final int VALUE_ERROR = -2;
	static final int SAVE_FAILED = -3;
	
	//open and parse the network file
	public int openNetFile(File file);
	
	//save the network file
	public int saveNetFile(File file);
	
	//open and parse dev file
	public int openFile(File file);
	
	// save dev file
	public int saveFile(File file);
}
