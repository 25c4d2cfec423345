/*
 * Table cell editor that edits through the given JNumberField, with all of its behaviour inherited
 * from DefaultCellEditor.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import javax.swing.DefaultCellEditor;

/** 
 * Cell editor for PID number cells.
 */
@SuppressWarnings("serial")
public class PidNumberCellEditor extends DefaultCellEditor{
	
	
	public PidNumberCellEditor(JNumberField pidInEditor) {
		super(pidInEditor);
	}
}
