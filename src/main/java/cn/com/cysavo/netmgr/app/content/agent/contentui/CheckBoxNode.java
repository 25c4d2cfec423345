package cn.com.cysavo.netmgr.app.content.agent.contentui;

/**
 * User object of a tree node drawn as a check box (the still picture node of an output program):
 * its text and whether it is ticked.
 */
public class CheckBoxNode {
	private String text;
	private boolean selected;

	public CheckBoxNode(String text, boolean selected) {
		this.text = text;
		this.selected = selected;
	}

	public String getText() {
		return text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * toString returns only the text, so a default tree renderer labels the node with it.
	 */
	public String toString() {
		return text;
	}
}
