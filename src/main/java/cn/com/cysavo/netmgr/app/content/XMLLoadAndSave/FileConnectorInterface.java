/*
 * Contract for opening and for saving a file given as a File.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.io.File;

public interface FileConnectorInterface {
	public void openFile(File file);
	public void saveFile(File file);
}
