package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel {

    private static final long serialVersionUID = 1L;

    /**
     * set the column names of the pid filter table
     */
    public PidFilterTableModel() {
        //"Channel","PID In","PID Out","Key" for subclass can read
        columnNames  =  new String[]{languageSet.getLanProperty("Channel"),
                languageSet.getLanProperty("PID In"),languageSet.getLanProperty("PID Out"),"Key"};
    }    
    
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// Fixed at 3, so the untranslated "Key" column is never shown.
		return 3;
	}

    /**
     * 得到该channel指定的String值
     * @param channel
     * @return
     */
    protected String getChannelString(int channel){
        // Returned when no row of source has a first entry equal to channel; the first matching
        // row wins.
        String name  =  "UnKnown";
        for(int i = 0; i < source.length; i++){
            if(new Integer(source[i][0]).intValue() == channel){
                name  =  source[i][1];
                break;
            }
        }
        return name;
    }
}
