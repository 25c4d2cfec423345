/*
 * Handles OK and Cancel for the VBI data line dialog. OK reads the field parity and the typed line
 * offset from the pane, checks the offset, converts it to an int and then adds or updates a line
 * according to the pane's UI type. Cancel just hands control back to the pane.
 */
package cn.com.cysavo.si.ui.listener;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.tools.Validate;
import cn.com.cysavo.si.ui.VBIDataLineInfoPane;

public class VBILineHandle {
	private VBIDataLineInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public VBILineHandle(VBIDataLineInfoPane pane) {
		
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public void okAction() {
		int fieldParity = pane.getFieldParity();
		String lineOffset = pane.getLineOffset();
		boolean isSuccess = validateLineOffset(lineOffset);
		if(isSuccess) {
			int offset = Validate.getInstance().stringToInt(lineOffset);
			byte uiType = pane.getUiType();
			// 1: add dialog, 2: modify dialog
			if(uiType == 1) {
				pane.addVBIDataLineInfo(fieldParity, offset);
			}
			else if(uiType == 2) {
				pane.updateVBIDataLineInfo(fieldParity, offset);
			}
		}
	}
	
	public void cancelAction() {
		pane.cancelAction();
	}
	
	/**
	 * Checks run in order and stop at the first failure: not empty, then numeric, then within
	 * range.
	 */
	private boolean validateLineOffset(String lineOffset) {
		boolean isSuccess = !Validate.getInstance().isVacantString(lineOffset, pane, languageSet.getLanProperty("Null Error"));
		if(isSuccess) {
			isSuccess = Validate.getInstance().isNumeric(lineOffset, pane, languageSet.getLanProperty("Number Format Error"));
			if(isSuccess) {
				int offset = Validate.getInstance().stringToInt(lineOffset);
				// The limits are inclusive, so for example "31" passes while "32" passes the first
				// two checks but fails here.
				if(offset >= 0 && offset <= 31) {
					isSuccess = true;
				}
				else {
					Validate.getInstance().showMessageDialog(pane, "Line Offset's input range is 0~31");
					isSuccess = false;
				}
			}
		}
		return isSuccess;
	}
}
