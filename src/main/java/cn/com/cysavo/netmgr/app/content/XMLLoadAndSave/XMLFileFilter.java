package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter: directories and files ending in "." + the given extension.
 */
public class XMLFileFilter extends FileFilter {
	private String extension;

	public XMLFileFilter(String extension) {
		this.extension = extension;
	}

	public boolean accept(File f) {
		// Directories always pass, so the user can still browse folders. The extension test
		// ignores case, so "A.DEV" matches "dev".
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	public String getDescription() {
		// Shown in the chooser's filter list, for example "*.dev".
		return "*." + extension;
	}
}
