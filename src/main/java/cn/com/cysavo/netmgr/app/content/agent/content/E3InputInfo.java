/*
 * Holds one integer input type for an E3 input, starting at -1 until set.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class E3InputInfo {
	private int inputType = -1;

	public E3InputInfo() {
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
}
