package cn.com.cysavo.netmgr.app.content.loadAndSave;

/**
 * The name the device packages of parts 012-035 use for XMLLoadAndSave.XMLFileFilter.
 */
public class XMLFileFilter extends cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLFileFilter {
	/**
	 * Passes the extension to the parent filter unchanged.
	 */
	public XMLFileFilter(String extension) {
		super(extension);
	}
}
