/*
 * Keeps a source combo box in line with the hardware. The IP entry is present only when an
 * IP-input board is fitted, and sourceISBy2 also shows Mux TS only when a filter or mux function
 * is on. After each change the caller's previous selection is restored if it is still offered.
 * Board codes outside the three known values change nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import javax.swing.JComboBox;

public class PM4000SourceSelect {
	
	public static void sourceISBy(int externalBoardType, JComboBox cbo, Object selectedItem){
		int ipInIndex = -1;
		
		ipInIndex = ItemExists(cbo, PM4000Parameter.SOURCE_STRING_IS_IP_IN);
		switch(externalBoardType){
	        case PM4000Parameter.EXTERNAL_BOARD_NO_EXIST:
	        case PM4000Parameter.EXTERNAL_BOARD_IP_OUT:
	        	if(ipInIndex != -1){
	        		cbo.removeItemAt(ipInIndex);
	        	}
	        	// If the saved choice was IP, that entry has just been removed, so no selection is
	        	// set and the combo keeps whatever it selected after the removal. selectedItem
	        	// must not be null.
	        	if(!selectedItem.equals(PM4000Parameter.SOURCE_STRING_IS_IP_IN)){
	        		cbo.setSelectedItem(selectedItem);
	        	}
        		break;
	        case PM4000Parameter.EXTERNAL_BOARD_IP_IN:
	        	if(ipInIndex == -1){
	        		cbo.addItem(PM4000Parameter.SOURCE_STRING_IS_IP_IN);
	        	}
        		cbo.setSelectedItem(selectedItem);
        		break;
		}
	}
	
	public static void sourceISBy2(int externalBoardType, int functionSelection, JComboBox cbo, Object selectedItem){
		int ipInIndex = -1;
		
		ipInIndex = ItemExists(cbo, PM4000Parameter.SOURCE_STRING_IS_IP_IN);
		switch(externalBoardType){
	        case PM4000Parameter.EXTERNAL_BOARD_NO_EXIST:
	        case PM4000Parameter.EXTERNAL_BOARD_IP_OUT:
	        	if(ipInIndex != -1){
	        		cbo.removeItemAt(ipInIndex);
	        	}
	        	// Mux TS is also skipped here because the second switch decides whether that entry
	        	// stays.
	        	if(!selectedItem.equals(PM4000Parameter.SOURCE_STRING_IS_IP_IN) && !selectedItem.equals(PM4000Parameter.SOURCE_STRING_IS_MUX_TS)){
	        		cbo.setSelectedItem(selectedItem);
	        	}
        		break;
	        case PM4000Parameter.EXTERNAL_BOARD_IP_IN:
	        	if(ipInIndex == -1){
	        		cbo.addItem(PM4000Parameter.SOURCE_STRING_IS_IP_IN);
	        	}
        		cbo.setSelectedItem(selectedItem);
        		break;
		}
		
		int muxTsIndex = -1;
		
		// Looked up again after the first switch, because removing IP shifts the items after it:
		// in [ASI Input, Tuner, IP, Mux TS] with no IP-input board, Mux TS moves from index 3 to
		// 2.
		muxTsIndex = ItemExists(cbo, PM4000Parameter.SOURCE_STRING_IS_MUX_TS);
		switch(functionSelection){
	        case PM4000Parameter.ADD_FUNCTION_IS_NULL:
        		if(muxTsIndex != -1){
        			cbo.removeItemAt(muxTsIndex);
	        	}
	    		if(!selectedItem.equals(PM4000Parameter.SOURCE_STRING_IS_MUX_TS)){
	    			cbo.setSelectedItem(selectedItem);
	    		}
        		break;
	        case PM4000Parameter.ADD_FUNCTION_IS_FILTER:
	        case PM4000Parameter.ADD_FUNCTION_IS_MUX:
	        	if(muxTsIndex == -1){
	        		cbo.addItem(PM4000Parameter.SOURCE_STRING_IS_MUX_TS);
	        	}
        		cbo.setSelectedItem(selectedItem);
        		break;
		}
	}
	
	// Returns the index of the item in the combo box, or -1 if it is not there.
	private static int ItemExists(JComboBox cbo, Object item){
		
		// Scans from the end, so if an item appears twice the later index is returned.
		for(int i=cbo.getItemCount()-1;i>=0;i--){
			if(cbo.getItemAt(i).equals(item))
				return i;
		}
		return -1;
	}
}
