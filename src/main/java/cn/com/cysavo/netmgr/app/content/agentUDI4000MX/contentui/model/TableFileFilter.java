package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.model;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLFileFilter;

/**
 * File chooser filter for saved SI table files (".cat", ".sdt", ".nit", ...): directories and
 * files ending in "." + the given table extension, the same rule as XMLFileFilter.
 */
public class TableFileFilter extends XMLFileFilter {

	/**
	 * The extension is passed without the leading dot, for example "cat".
	 */
	public TableFileFilter(String extension) {
		super(extension);
	}
}
