/*
 * When the DTMB signal type picked in the pane differs from the one in effect, the pane rebuilds
 * its DTMB configuration section for the new type.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusTunerInputInfoPane;

public class TunerInputInfoHandle {

	private TM3000PlusTunerInputInfoPane pane;
	
	public TunerInputInfoHandle(TM3000PlusTunerInputInfoPane pane) {
		this.pane = pane;
	}
	
	public void changeDTMBTunerSignalType() {
		int dtmbSignalType = pane.getDTMBSignalType();
		int curDtmbSignalType = pane.getCurDTMBSignalType();
		// If the type is unchanged, the configuration section is left as it is.
		if (dtmbSignalType != curDtmbSignalType) {
			pane.setDTMBConfigPaneBy(dtmbSignalType);
		}
	}

}
