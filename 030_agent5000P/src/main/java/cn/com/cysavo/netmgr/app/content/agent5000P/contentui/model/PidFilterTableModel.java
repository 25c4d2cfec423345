/*
 * Table model for PID filter rows that displays three columns (Channel, PID In, PID Out) but names
 * a fourth Key column, and turns channel numbers into input names.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class PidFilterTableModel extends PidFilterInfoTableModel
{
    private int colNum=3;
    public PidFilterTableModel()
    {
        columnNames=new String[]{"Channel","PID In","PID Out","Key"};
    }
    
    public int getColumnCount()
    {
        return colNum;
    }

    protected String getChannelString(int channel)
    {

        // Values 0 to 4 map to ASI1, Tuner, IP, CI and ASI2; any other number, including a
        // negative one, gives UnKnown.
        switch(channel)
        {
            case 0:
                return "ASI1";
            case 1:
                return "Tuner";
            case 2:
                return "IP";
            case 3:
                return "CI";
            case 4 :
                return "ASI2";
            default:
                return "UnKnown";
        }
    }
}
