package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * 分量节目表格的表格模型
 */
public class Agent4000PFilterTableModel extends DefaultTableModel 
{
	private Logger logger = Logger.getLogger(getClass());
	private String[] columnNames = null;
	/**
	 * Only three columns are visible. Index 3 holds the bean for getProgramInfo.
	 */
	private int ColNum = 3;
	private P4000ProgramListBean agent4000PProgramListBean = null;
	private AgentPNInfoMapping pnInfo = null;
	private Vector<AgentPNInfoMapping> allFilterPns = null;
	
	/**
	 * 分量节目表格模型的构造方法
	 */
	public Agent4000PFilterTableModel() 
	{
		columnNames = new String[] {"Index","Program","Select","Program Key"};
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
	public int getColumnCount() 
	{
		return ColNum;
	}
	/**
	 * 获得某单元格是否可编辑
	 * @param row 行数
	 * @param col 列数
	 * @return 返回true表示该单元格可编辑 ，false表示不可编辑
	 */
	public boolean isCellEditable(int row, int col) 
	{
		if (col < 2) 
		{
			return false;
		}
		return true;
	}
	/**
     * 清除表格
     */
    public void clear()
    {
    	logger.info("Filter TableModel rowCount = "+getRowCount());
        dataVector.removeAllElements();
        fireTableDataChanged();        
        logger.info("Filter TableModel rowCount = "+getRowCount());
    }
    /**
	 * 往节目列表中添加节目信息
	 * @param filterProgramInfos 节目信息列表
	 */
	public void addProgramInfo(Vector<ProgramListBean> filterProgramInfos) 
	{
		logger.info("filterProgramInfos's size = "+filterProgramInfos.size());
		int index = 0, old_programNumber=0;
		boolean pnExist;
		String serviceName = null;
		for (int i=0; i<filterProgramInfos.size(); i++) 
		{
			agent4000PProgramListBean = (P4000ProgramListBean) filterProgramInfos.get(i);
			serviceName = agent4000PProgramListBean.getService_name();
			old_programNumber = agent4000PProgramListBean.getOld_programNumber();

			index++;
			Vector<Object> rowData = new Vector<Object>();
			rowData.addElement(index);// 添加当前列表项的序号
			if(serviceName != null)
			{
				rowData.addElement(serviceName);// 添加当前列表项的program_info,如service_name
			}
			else
			{
				// The program number is stored as a String here, so the column's class depends on
				// whether row 0 has a service name.
				rowData.addElement(new Integer(old_programNumber).toString());// 没有service_name时添加program_number
			}
			// setAllFilterPns must have been called before this, or the lookup throws
			// NullPointerException.
			pnExist = isExistPn(old_programNumber);
			if(pnExist)
			{
				rowData.addElement(new Boolean(true));
			}
			else
			{
				rowData.addElement(new Boolean(false));
			}
			
			// The bean is inserted at index 3. The three elements added before it guarantee that
			// position.
			rowData.add(3, agent4000PProgramListBean);
			dataVector.addElement(rowData);
		}

		dataVector.trimToSize();
		fireTableDataChanged();
	}
	/**
	 * 某一行被选中时,获得该行的数据信息，即节目信息
	 * @param row
	 *            选中的行
	 * @return 返回节目的信息
	 */
	public ProgramListBean getProgramInfo(int row) 
	{
		return (ProgramListBean) this.getValueAt(row, 3);
	}
	/**
     * 获取一个 Class 对象，它标识此 JTable 中某个列的值类型
     * @param col 列数
     * @return 返回该类
     */
    public Class getColumnClass(int col)
    {
		// The class is taken from row 0; an empty table falls back to the default class.
		// Column 2 holds Booleans, which the table renders as checkboxes.
		if (getRowCount() == 0)
			return super.getColumnClass(col);
		return getValueAt(0, col).getClass();
    }
    /**
	 * 设置所有节目包含的AgentPNInfoMapping对象
	 * @param allFilterPns AgentPNInfoMapping对象列表
	 */
	public void setAllFilterPns(Vector<AgentPNInfoMapping> allFilterPns) 
	{
		this.allFilterPns = allFilterPns;
	}
	private boolean isExistPn(int pn)
	{
		// The program counts as selected if any mapping's old program number equals pn.
		for(int i=0; i<allFilterPns.size(); i++)
		{
			pnInfo = allFilterPns.get(i);
			int existPn = pnInfo.getOld_pn();
			if(pn == existPn)
			{
				return true;
			}
		}
		return false;
	}
}
