/*
 * Checks and applies the subtitle dialog's input when OK is pressed. okAction runs the checks in
 * validateSubtitling and, only if all pass, converts the text fields to ints. It then calls the
 * pane's add or update method, chosen by the pane's uiType. Cancel is passed straight to the pane.
 */
package cn.com.cysavo.si.ui.listener;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.tools.Validate;
import cn.com.cysavo.si.ui.SubtitleInfoPane;

public class SubtitleInfoHandle {
	private SubtitleInfoPane pane;
	private PropertySet languageSet;
	
	public SubtitleInfoHandle(SubtitleInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void okAction() {
		boolean isSuccess = validateSubtitling();
		if (isSuccess) {
			String iso639LanguageCode = pane.getIso639LanguageCode();
			String subtitlingType = pane.getSubtitlingType();
			String compositionPageId = pane.getCompositionPageId();
			String ancillaryPageId = pane.getAncillaryPageId();

			// These conversions only run after validation has confirmed the three strings are
			// non-empty and numeric.
			int type = Validate.getInstance().stringToInt(subtitlingType);
			int comPageId = Validate.getInstance().stringToInt(compositionPageId);
			int ancPageId = Validate.getInstance().stringToInt(ancillaryPageId);

			byte uiType = pane.getUiType();
			// 1: add, 2: edit
			if (uiType == 1) {
				pane.addOneSubtitleInfo(iso639LanguageCode, type, comPageId, ancPageId);
			} else if (uiType == 2) {
				pane.updateSubtitleInfo(iso639LanguageCode, type, comPageId, ancPageId);
			}
		}
	}
	
	public void cancelAction() {
		pane.cancelAction();
	}

	/**
	 * The checks run in a fixed order and stop at the first failure. Each later check depends on
	 * the earlier ones: range checks call stringToInt, which is only safe after emptiness and
	 * numeric format have passed.
	 */
	private boolean validateSubtitling() {
		// vacant string
		boolean isSuccess = validateVacantString4Subtitling();
		if (isSuccess) {
			// is numeric ?
			isSuccess = validateNumeric4Subtitling();
			if (isSuccess) {
				// length
				isSuccess = validateIso639LanguageCodeError();
				if (isSuccess) {
					// value range
					isSuccess = validateSubtitlingTypeError();
					if (isSuccess) {
						isSuccess = validateCompositionPageIdError();
						if (isSuccess) {
							isSuccess = validateAncillaryPageId();
						}
					}
				}
			}
		}
		return isSuccess;
	}

	/**
	 * Every field must be non-empty; the first empty one shows the "Null Error" text and stops the
	 * chain.
	 */
	private boolean validateVacantString4Subtitling() {
		String iso639LanguageCode = pane.getIso639LanguageCode();
		String subtitlingType = pane.getSubtitlingType();
		String compositionPageId = pane.getCompositionPageId();
		String ancillaryPageId = pane.getAncillaryPageId();

		String errorMessage = languageSet.getLanProperty("Null Error");
		boolean isSuccess = !Validate.getInstance().isVacantString(iso639LanguageCode, pane, errorMessage);
		if (isSuccess) {
			isSuccess = !Validate.getInstance().isVacantString(subtitlingType, pane, errorMessage);
			if (isSuccess) {
				isSuccess = !Validate.getInstance().isVacantString(compositionPageId, pane, errorMessage);
				if (isSuccess) {
					isSuccess = !Validate.getInstance().isVacantString(ancillaryPageId, pane, errorMessage);
				}
			}
		}
		return isSuccess;
	}
	
	/**
	 * The language code is left out here, as it is text rather than a number.
	 */
	private boolean validateNumeric4Subtitling(){
		String subtitlingType = pane.getSubtitlingType();
		String compositionPageId = pane.getCompositionPageId();
		String ancillaryPageId = pane.getAncillaryPageId();

		String errorMessage = languageSet.getLanProperty("Number Format Error");
		boolean isSuccess = Validate.getInstance().isNumeric(subtitlingType, pane, errorMessage);
		if (isSuccess) {
			isSuccess = Validate.getInstance().isNumeric(compositionPageId, pane, errorMessage);
			if (isSuccess) {
				isSuccess = Validate.getInstance().isNumeric(ancillaryPageId, pane, errorMessage);
			}
		}
		return isSuccess;
	}
	
	/**
	 * Only the character count is checked, so "en" fails and "eng" passes, whatever the letters
	 * are.
	 */
	private boolean validateIso639LanguageCodeError() {
		boolean isSuccess = true;
		String iso639LanguageCode = pane.getIso639LanguageCode();
		int length = iso639LanguageCode.length();
		if (length != 3) {
			Validate.getInstance().showWarningMessageDialog(pane, "ISO 639 Language Code should be 3 characters");
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * Accepts 0 through 255, the range of one unsigned byte; "300" fails here, so okAction neither
	 * adds nor updates.
	 */
	private boolean validateSubtitlingTypeError() {
		boolean isSuccess = true;
		
		String subtitlingType = pane.getSubtitlingType();
		int type = Validate.getInstance().stringToInt(subtitlingType);
		if (type >= 0 && type <= 255) {
			isSuccess = true;
		}else{
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * Accepts 0 through 65535, the range of an unsigned 16-bit value; "70000" fails.
	 */
	private boolean validateCompositionPageIdError() {
		boolean isSuccess = true;
		
		String compositionPageId = pane.getCompositionPageId();
		int pageId = Validate.getInstance().stringToInt(compositionPageId);
		if (pageId >= 0 && pageId <= 65535) {
			isSuccess = true;
		}else{
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * Uses the same 0 to 65535 bound as the composition page id.
	 */
	private boolean validateAncillaryPageId() {
		boolean isSuccess = true;
		
		String ancillaryPageId = pane.getAncillaryPageId();
		int pageId = Validate.getInstance().stringToInt(ancillaryPageId);
		if (pageId >= 0 && pageId <= 65535) {
			isSuccess = true;
		}else{
			isSuccess = false;
		}
		return isSuccess;
	}
}
