/*
 * Table model for PID filter rows that labels its columns through the inherited language set and
 * maps channel numbers to display names using the inherited source table.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel {
	private static final long serialVersionUID = 1L;

	public PidFilterTableModel() {
		columnNames = new String[] { languageSet.getLanProperty("Channel"),
				languageSet.getLanProperty("PID In"),
				languageSet.getLanProperty("PID Out"),"Key" };
	}
	
	/**
	 * Reports three columns, so only the first three of the four header entries are used.
	 */
	public int getColumnCount(){
		return 3;
	}

	
	/**
	 * Returns column 1 of the first source row whose column 0 parses to channel, or UnKnown if
	 * none matches; a non-numeric column 0 throws NumberFormatException.
	 */
	protected String getChannelString(int channel)
	{
		String str="UnKnown";
		for (int i=0;i<source.length;i++)
		{
			if (new Integer(source[i][0]).intValue()==channel)
			{
				str=source[i][1];
				break;
			}
		}
	    return str;
	}

}
