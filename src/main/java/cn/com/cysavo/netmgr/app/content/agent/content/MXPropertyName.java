/*
 * Property-name keys for ASI input state, ASI output state and the output packet length, added to
 * those of PropertyName.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class MXPropertyName extends PropertyName {

	public final static String ASI_IN_STATE_INFO = "asiInStateInfo";
	
	public final static String ASI_OUT_STATE_INFO = "asiOutStateInfo";

	/**
	 * 复用输出包长的属性名称<br>
	 */
	public final static String MUX_OUT_PACKAGE_LENGTH = "outPackageLength";

}
