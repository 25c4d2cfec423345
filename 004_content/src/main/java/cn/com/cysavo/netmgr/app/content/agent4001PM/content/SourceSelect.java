/*
 * Keeps a Swing combo box's source list in step with the board configuration. "IP" is offered only
 * for external board type 2. In the four-argument form, "Mux TS" is offered only for function
 * selections 1 and 2. After each change, o is reselected when it is still offered.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import javax.swing.JComboBox;

public class SourceSelect {
	private SourceSelect() {
	}

	public static void sourceHandleBy(int externalBoardType, 
			JComboBox cbo, Object o) {
		int ipInIndex = ItemExists(cbo, "IP");
		switch (externalBoardType) {
		case 0:
		case 1:
			if (ipInIndex != -1) {
				cbo.removeItemAt(ipInIndex);
			}
			// For types 0 and 1, o is not reselected when it is "IP", because that entry was just
			// removed. Board types other than 0, 1 and 2 change nothing.
			if(!o.equals("IP")){
				cbo.setSelectedItem(o);
			}
			break;
		case 2:// IP
			if (ipInIndex == -1) {
				cbo.addItem("IP");
			}
			cbo.setSelectedItem(o);
			break;
		}
	}
	public static void sourceHandleBy(int externalBoardType, int functionSelection,
			JComboBox cbo, Object o) {
		int ipInIndex = ItemExists(cbo, "IP");
		switch (externalBoardType) {
		case 0:
		case 1:
			if (ipInIndex != -1) {
				cbo.removeItemAt(ipInIndex);
			}
			// "Mux TS" is also skipped here because the second switch may remove it. That switch
			// then decides the final selection.
			if(!o.equals("IP") && !o.equals("Mux TS")){
				cbo.setSelectedItem(o);
			}
			break;
		case 2:// IP
			if (ipInIndex == -1) {
				cbo.addItem("IP");
			}
			cbo.setSelectedItem(o);
			break;
		}
		int muxTsIndex=ItemExists(cbo, "Mux TS");
		switch (functionSelection) {
		case 0: 
			if(muxTsIndex!=-1){
				cbo.removeItemAt(muxTsIndex);
			}
			if(!o.equals("Mux TS")){
				cbo.setSelectedItem(o);
			}
		break;
		case 1:
		case 2:
			if(muxTsIndex==-1){
				cbo.addItem("Mux TS");
			}
			cbo.setSelectedItem(o);
			break;
	}
		
	}

	/**
	 * Searches from the last item down, so it returns the highest index whose item equals o, or -1
	 * when none does.
	 */
	private static int ItemExists(JComboBox cbo, Object o) {
		for (int i = cbo.getItemCount() - 1; i >= 0; i--) {
			if (cbo.getItemAt(i).equals(o))
				return i;
		}
		return -1;
	}

}
