/*
 * Backs the CI output table, where each row holds an index, a program label, a selected slot and
 * the program bean in a fourth cell that stays hidden because only three columns are reported.
 * setSlot1Pns and setSlot2Pns must be called before setCiProgramInfos, which appends rows and
 * picks each row's starting slot from those two lists. setValueFromFile then overwrites slots from
 * saved rows by matching each bean's text, and getSelectedInfo and getSlotOut read a row's bean
 * and slot back.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * ci输出设置中节目表格的表格模型
 */
public class Agent4000PCIOutTableModel extends DefaultTableModel
{
    private Logger logger = Logger.getLogger(getClass());
    private String[] columnNames = null;
    /**
     * Three columns are reported while each row holds four cells, so the bean in cell 3 is never
     * shown. getValueAt(row, 3) still reaches it because DefaultTableModel reads the row vector
     * directly.
     */
    private int ColNum = 3;
    private PropertySet languageSet = PropertySet.getInstance();
    private Vector<AgentPNInfoMapping> slot1Pns;
    private Vector<AgentPNInfoMapping> slot2Pns;
    
    /**
     * ci输出表格模型的构造方法
     */
    public Agent4000PCIOutTableModel() 
    {
    	// Four localized names are built even though only three columns are shown, so
    	// getColumnName(3) still returns a name.
    	columnNames = new String[]{languageSet.getLanProperty("Index"),
    			                   languageSet.getLanProperty("Program"),
    			                   languageSet.getLanProperty("Select"),
    			                   languageSet.getLanProperty("Key")};
    }
    /**
     * 获得列名
     * @param col 表格中第col列
     * @return 返回表格第col列的列名
     */
    public String getColumnName(int col)
    {
        return columnNames[col].toString();
    }
    /**
     * 获得列数
     * @return 返回列数
     */
    public  int  getColumnCount()
    {
    	return  ColNum;
    }
    /**
     * 获得某单元格是否可编辑
     * @param row 行数
     * @param col 列数
     * @return 返回true表示该单元格可编辑 ，false表示不可编辑
     */
    public boolean isCellEditable(int row,int col)
    {        
    	// Only the slot column, index 2, can be edited; index and program stay read-only.
    	if(col < 2)
    	{
    		return false;
    	}
    	if(col==2)
    	{
    		return true;
    	}
        return true;
    }
    /**
     * 清除表格
     */
    public void clear()
    {
    	logger.debug("ci table's RowCount = "+getRowCount());
        // Rows are removed straight from dataVector, so fireTableDataChanged is needed for
        // attached views to redraw.
        dataVector.removeAllElements();
        fireTableDataChanged();        
        logger.debug("ci table's RowCount = "+getRowCount());
    }
    /**
     * 设置表格内的ci节目信息
     * @param ciProgramInfos ci节目信息列表
     */
    public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) 
    { 
    	// Rows are appended after any existing ones, and the index restarts at 1 on each call, so
    	// clear() must come first when replacing the table.
    	int index = 0,pn=0,tag=0;
    	boolean hasSlot;
    	String serviceName = null;
    	int size = ciProgramInfos.size();
    	logger.debug("ciProgramInfos's size = "+size);
    	for(int i=0; i<size; i++)
    	{
    		// Every element must be a P4000ProgramListBean, or the cast throws ClassCastException.
    		P4000ProgramListBean ciProgramInfo = (P4000ProgramListBean) ciProgramInfos.get(i);
    		pn = ciProgramInfo.getOld_programNumber();
    		serviceName = ciProgramInfo.getService_name();
    		tag = ciProgramInfo.getTag();
    		index++;
    		Vector<Object> rowData = new Vector<Object>(4);
        	rowData.addElement(index);      //添加当前列表项的序号
        	// With no service name the label is the old program number, stored as an Integer.
        	if(serviceName == null)
        	{
        		rowData.addElement(pn);  //当serviceName为null时，添加当前的program_number
        	}
    		else
    		{
            	rowData.addElement(serviceName);  //添加当前列表项的program_info,如service_name
    		}
        	// Slot1 is checked before Slot2, so a number in both lists shows Slot1. The fallback
        	// depends on the tag: tag 0 gives "Free" and any other tag gives "Bypass", for example
        	// a tag of 1 with a number in neither list.
        	if(tag == 0)
        	{
        		hasSlot = isExistPns(pn,slot1Pns);
        		if(hasSlot)
        		{
        			rowData.addElement("Slot1");
        		}
        		else
        		{
        			hasSlot = isExistPns(pn,slot2Pns);
        			if(hasSlot)
        			{
        				rowData.addElement("Slot2");
        			}
        			else
        			{
        				rowData.addElement("Free");
        			}
        		}
        	}
        	else
        	{
        		hasSlot = isExistPns(pn,slot1Pns);
        		if(hasSlot)
        		{
        			rowData.addElement("Slot1");
        		}
        		else
        		{
        			hasSlot = isExistPns(pn,slot2Pns);
        			if(hasSlot)
        			{
        				rowData.addElement("Slot2");
        			}
        			else
        			{
        				rowData.addElement("Bypass");
        			}
        		}
        	}
        	
        	// The bean fills the hidden fourth cell, which getSelectedInfo and setValueFromFile
        	// read later.
        	rowData.addElement(ciProgramInfo);
            dataVector.addElement(rowData);
    	}
        dataVector.trimToSize();       
        fireTableDataChanged();
    }
    /**
     * 通过读取的配置文件设置表格的值
     * @param fileValue 从配置文件中读取的表格值
     */
    public void setValueFromFile(Vector<Vector> fileValue)
    {
    	logger.debug("fileValue's size = " + fileValue.size());
    	for(int i=0; i<fileValue.size(); i++)
    	{
    		Vector rowValue = fileValue.get(i);    
            // Each saved row gives the key in element 0 and the slot string in element 1.
            String key=(String) rowValue.get(0);
    		for(int j=0; j<this.getRowCount(); j++)
        	{
    			// The key column holds the program bean, so the file's String key is compared
    			// with that bean's text.
    			if(this.getValueAt(j,3).toString().equals(key))
    			{
    				String slot = (String)rowValue.get(1); 
    				// setValueAt fires a cell update, so the view refreshes one row at a time.
    				this.setValueAt(slot,j,2);
    			}
        	}
    		
    	}
    }
    /**
     * Scans slotPns in order and returns true on the first entry whose old program number equals
     * pn. A null list throws NullPointerException.
     */
    private boolean isExistPns(int pn, Vector<AgentPNInfoMapping> slotPns)
    {
    	AgentPNInfoMapping pnInfo;
    	for(int i=0; i<slotPns.size(); i++)
    	{
    		pnInfo = slotPns.get(i);
    		int slotPn = pnInfo.getOld_pn();
    		if(pn == slotPn)
    		{
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * The list is kept by reference and read on each later setCiProgramInfos call.
     */
    public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) 
    {
		this.slot1Pns = slot1Pns;
	}
	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) 
	{
		this.slot2Pns = slot2Pns;
	}
	/**
     * 某一行被选中时,获得该行的数据信息，即节目信息
     * @param row 选中的行
     * @return 返回该行的节目信息
     */
    public ProgramListBean getSelectedInfo(int row)
    {
    	// Column 3 is the hidden bean cell filled by setCiProgramInfos.
    	return (ProgramListBean) this.getValueAt(row, 3 );
    }
    /**
     * 获得某节目当前选中的slot
     * @param row 选中的行
     * @return 返回该行选中的slot
     */
    public String getSlotOut(int row)
    {
    	return (String) this.getValueAt(row,2);
    }    
}
