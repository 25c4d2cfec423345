/*
 * Adjusts a source combo box's entries to the hardware settings: "IP" is offered only for board
 * type 2, and in the four-argument variant "Mux TS" only for function selection 1 or 2. After each
 * step the earlier choice o is selected again, except in the branches that drop an entry when o
 * names that entry. Unlisted type values leave the list unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import javax.swing.JComboBox;

public class SourceSelect
{
	public static void sourceHandleBy(int externalBoardType,JComboBox cbo, Object o)
	{
		int ipInIndex = ItemExists(cbo, "IP");
		switch (externalBoardType)
		{
			case 0:
			case 1:
				if(ipInIndex != -1)	cbo.removeItemAt(ipInIndex);
				if(!o.equals("IP"))	cbo.setSelectedItem(o);
				break;
			case 2:
				if(ipInIndex == -1)	cbo.addItem("IP");
				cbo.setSelectedItem(o);
				break;
			default:
				break;
		}
	}

	public static void sourceHandleBy(int externalBoardType, int functionSelection,JComboBox cbo, Object o) 
	{
		int ipInIndex = ItemExists(cbo, "IP");
		switch (externalBoardType)
		{
			case 0:
			case 1:
				if(ipInIndex != -1)	cbo.removeItemAt(ipInIndex);
				if((!o.equals("IP")) && (!o.equals("Mux TS"))) cbo.setSelectedItem(o);
				break;
			case 2:
				if(ipInIndex == -1)	cbo.addItem("IP");
				cbo.setSelectedItem(o);
				break;
			default:
				break;
		}
		// Looked up only after the board-type step, because removing "IP" there can shift the
		// indexes.
		int muxTsIndex = ItemExists(cbo, "Mux TS");
		switch (functionSelection)
		{
			case 0:
				if(muxTsIndex != -1) cbo.removeItemAt(muxTsIndex);
				if(!o.equals("Mux TS")) cbo.setSelectedItem(o);
				break;
			case 1:
			case 2:
				if(muxTsIndex == -1) cbo.addItem("Mux TS");
				cbo.setSelectedItem(o);
				break;
			default:
				break;
		}
	}

	/**
	 * Scans from the end, so it returns the last matching index, or -1 when the item is absent.
	 */
	private static int ItemExists(JComboBox cbo, Object o)
	{
		for (int i = cbo.getItemCount() - 1; i >= 0; i--)
			if (cbo.getItemAt(i).equals(o))	return i;
		return -1;
	}

}
