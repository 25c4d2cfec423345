/*
 * Sets up a PID filter table with localized column titles, reporting three columns so that the
 * fourth title, Key, stays hidden.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel
{
	private static final long serialVersionUID = 1L;

	public PidFilterTableModel()
	{
		super();
		
		columnNames=new String[]{languageSet.getLanProperty("Channel"),languageSet.getLanProperty("PID In"),languageSet.getLanProperty("PID Out"),"Key"};
	}
	
	@Override
	public int getColumnCount()
	{
		return 3;
	}
	

	protected String getChannelString(int index)
	{
		// The index is ignored, so every row shows the same channel text from source[0][1].
		return source[0][1];
	}
}
