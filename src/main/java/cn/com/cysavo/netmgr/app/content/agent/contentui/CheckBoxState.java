/*
 * Three states a check box value can take, including DONT_CARE.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

public enum CheckBoxState {
	NOT_SELECTED,SELECTED,DONT_CARE;
}
