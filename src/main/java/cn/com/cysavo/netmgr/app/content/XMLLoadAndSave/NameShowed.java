package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

/**
 * An entry of the load/save selection dialog: the shown (translated) name and whether it is
 * ticked.
 */
public class NameShowed {
	private String name;
	private boolean show;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Starts false, so an entry reads as unticked until setShow(true) is called.
	 */
	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
