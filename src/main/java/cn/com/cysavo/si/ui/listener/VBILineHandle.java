package cn.com.cysavo.si.ui.listener;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.si.tools.Validate;
import cn.com.cysavo.si.ui.VBIDataLineInfoPane;

/**
 * VBI Data Line Info layout event Handler.
 */
public class VBILineHandle {
	private VBIDataLineInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * construct method
	 * 
	 * @param pane
	 *            VBIDataLineInfoPane
	 */
	public VBILineHandle(VBIDataLineInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * for "OK" Button
	 */
	public void okAction() {
		int fieldParity = pane.getFieldParity();
		String lineOffset = pane.getLineOffset();
		// When validation fails, nothing is added or updated.
		boolean isSuccess = validateLineOffset(lineOffset);
		if (isSuccess) {
			int offset = Validate.getInstance().stringToInt(lineOffset);
			// A uiType of 1 adds a line and 2 updates one. Any other value makes OK do nothing.
			byte uiType = pane.getUiType();
			if (uiType == 1) {
				pane.addVBIDataLineInfo(fieldParity, offset);
			} else if (uiType == 2) {
				pane.updateVBIDataLineInfo(fieldParity, offset);
			}
		}

	}

	/**
	 * For "Cancel" Button
	 */
	public void cancelAction() {
		pane.cancelAction();
	}

	/**
	 * validate the field of "Line Offset".
	 * 
	 * @param lineOffset
	 *            line offset
	 * @return true if the line offset is valid
	 */
	private boolean validateLineOffset(String lineOffset) {
		// The checks run in order: blank, then numeric, then range. A later check runs only when
		// the earlier one passed.
		boolean isSuccess = !Validate.getInstance()
				.isVacantString(lineOffset,
						this.pane,
						languageSet.getLanProperty("Null Error"));

		if (isSuccess) {
			isSuccess = Validate.getInstance()
					.isNumeric(lineOffset,
							this.pane,
							languageSet.getLanProperty("Number Format Error"));
			if (isSuccess) {
				int offset = Validate.getInstance().stringToInt(lineOffset);
				// Both ends are inclusive, so 0 and 31 are accepted and 32 is rejected.
				if (offset >= 0 && offset <= 31) {
					isSuccess = true;
				} else {
					Validate.getInstance()
							.showWarningMessageDialog(this.pane,
									"Line Offset's input range is 0~31");
					isSuccess = false;
				}
			}
		}
		return isSuccess;
	}
}
