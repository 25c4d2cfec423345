/*
 * Table model for PID filter rows that shows the channel, input PID and output PID, with channel
 * labels looked up in the inherited source table.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel 
{
    private static final long serialVersionUID = 1L;

    /**
     * Stays -1 until setInputType is called, so the DS3 label is not used before that.
     */
    private int inputType = -1;

    /**
     * With input type 4 (DS3) channel 1 is shown as the DS3 input instead of the tuner.
     */
    public void setInputType(int inputType)
    {
        this.inputType = inputType;
    }
    
    public PidFilterTableModel () 
    {
        columnNames = new String[] {languageSet.getLanProperty("Channel"),
                languageSet.getLanProperty("PID In"),
                languageSet.getLanProperty("PID Out"),"Key"
        };
    }

	/**
	 * Only the first three of the four column names are exposed, so the "Key" column is not shown.
	 */
	public int getColumnCount() 
	{
		return 3;
	}

	protected String getChannelString(int channel) 
	{
		if (channel == 1 && inputType == 4)
			return "DS3";
		String str = "UnKnown";
		
		// Each row of source holds a channel number as a string in column 0 and its label in
		// column 1. The first match wins, and no match leaves "UnKnown".
		for(int i = 0; i < source.length; i++)
		{
			if(Integer.valueOf(source[i][0]) == channel)
			{
				str = source[i][1];
				break;
			}
		}
		
		return str;
		
	}
}
