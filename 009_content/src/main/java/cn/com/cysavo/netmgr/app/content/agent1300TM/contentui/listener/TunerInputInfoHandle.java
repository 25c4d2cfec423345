package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300TunerInputInfoPane;

/**
 * Switches the DTMB settings panel to match the selected signal type.
 */
public class TunerInputInfoHandle {
	private TM1300TunerInputInfoPane pane;

	public TunerInputInfoHandle(TM1300TunerInputInfoPane pane) {
		this.pane = pane;
	}

	/**
	 * Change the DTMB config pane when the selected signal type differs from
	 * the current one.
	 */
	public void changeDTMBTunerSignalType() {
		int dtmbSignalType = pane.getDTMBSignalType();
		int curDtmbSignalType = pane.getCurDTMBSignalType();

		// The panel is rebuilt only when the type really changes, so picking the current type
		// again keeps the values already entered.
		if (dtmbSignalType != curDtmbSignalType) {
			pane.setDTMBConfigPaneBy(dtmbSignalType);
		}
	}
}
