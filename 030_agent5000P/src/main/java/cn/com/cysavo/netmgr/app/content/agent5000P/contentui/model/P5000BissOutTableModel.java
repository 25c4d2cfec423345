/*
 * Swing table model listing programs for BISS output, one row per program. Each row holds a
 * running index, the service name or program number, a status text, and the program bean in a
 * fourth column that getColumnCount hides. setSlotPns must be called before setBissProgramInfos
 * whenever a program is tagged and has a BISS value other than -1, because the status check walks
 * that list. The status text then decides whether the status cell can be edited.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ProgramListBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class P5000BissOutTableModel extends DefaultTableModel
{
    private Logger logger=Logger.getLogger(this.getClass());
    private String[] columnNames=null;
    // the fourth column (Key) holds the program bean and is not shown
    private int colNum=3;
    private PropertySet languageSet=PropertySet.getInstance();
    private Vector<AgentPNInfoMapping> slotPns;
    
    public P5000BissOutTableModel()
    {
        // Header texts come from the language property set, so they follow the current language;
        // the fourth name is looked up even though that column is never displayed.
        columnNames=new String[]{languageSet.getLanProperty("Index"),languageSet.getLanProperty("Program"),languageSet.getLanProperty("Select"),languageSet.getLanProperty("Key")};
    }
    
    @Override
    public int getColumnCount()
    {
        return colNum;
    }  

    public String getDescramblePrograms(int row)
    {
        // Returns the row's status text from column 2, for example "Free" or "Descramble".
        return ((Vector)dataVector.get(row)).get(2).toString();
    }

    public String getColumnName(int column)
	{
    	return columnNames[column].toString();
	}
    
    public boolean isCellEditable(int row,int column)
    {
        // Only the status column can be edited, and only for rows whose status is Scramble or
        // Descramble; Free and Unknown rows stay read-only.
        if(column==2)
        {
            Vector<Object> o=(Vector)dataVector.get(row);
            String s=(String)o.get(2);
            if(s.equals("Free")||s.equals("Unknown"))
                return false;
            return true;
        }
        return false;
    }
    
    public void clear()
    {
        dataVector.removeAllElements();
        fireTableDataChanged();
    }

    /**
     * Rows are appended to any already present, so call clear first to replace the list. Every
     * element must be a P5000ProgramListBean or the cast fails.
     */
    public void setBissProgramInfos(Vector<ProgramListBean> bissProgramInfos)
    {
        int index=0;
        int size=bissProgramInfos.size();
        logger.info("bissProgramInfos's size = "+size);
        for(int i=0;i<size;i++)
        {
            P5000ProgramListBean bissProgramInfo=(P5000ProgramListBean)bissProgramInfos.get(i);
            int pn=bissProgramInfo.getOld_programNumber();
            String serviceName=bissProgramInfo.getService_name();
            int tag=bissProgramInfo.getTag();
            
            // The index starts at 1 on every call, so a second call without clear restarts the
            // numbering at 1.
            index++;
            Vector<Object> rowData=new Vector<Object>(4);
            rowData.addElement(index);
            // Without a service name the numeric program number is shown instead, for example 101.
            if(serviceName==null)
                rowData.addElement(pn);
            else
                rowData.addElement(serviceName);
            
            // Tag 0 gives Free. Otherwise a BISS value of -1 gives Unknown, and any other value
            // gives Descramble when the program number matches an old number in the slot list, or
            // Scramble when it does not. Example: tag 1, BISS 0, pn 101, slot list holding old pn
            // 101 gives Descramble.
            if(tag==0)
            {
                rowData.addElement("Free");
            }
            else
            {
                if(bissProgramInfo.getBissProgram()!=-1)
                {
                    if(isExistPns(pn,slotPns))
                    {
                        rowData.addElement("Descramble");
                    }
                    else
                        rowData.addElement("Scramble");
                }
                else
                {
                    rowData.addElement("Unknown");
                }
            }
            
            // The bean is stored as the hidden fourth element so that getSelectedInfo can return
            // it.
            rowData.addElement(bissProgramInfo);
            
            dataVector.addElement(rowData);
        }
        dataVector.trimToSize();
        fireTableDataChanged();
    }
    
    /**
     * A linear search by old program number; a null list throws NullPointerException.
     */
    private boolean isExistPns(int pn,Vector<AgentPNInfoMapping> slotPns)
    {
        for(int i=0;i<slotPns.size();i++)
        {
            AgentPNInfoMapping pnInfo=slotPns.get(i);
            int slotPn=pnInfo.getOld_pn();
            if(pn==slotPn)
                return true;
        }        
        return false;
    }
    
    public ProgramListBean getSelectedInfo(int row)
    {
        // Column 3 is not visible, but DefaultTableModel.getValueAt indexes the row vector
        // directly, so the hidden bean can still be read.
        return (ProgramListBean)this.getValueAt(row, 3);
    }

    public void setSlotPns(Vector<AgentPNInfoMapping> slotPns)
    {
        this.slotPns=slotPns;
        
    }
}
