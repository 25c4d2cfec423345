package cn.com.cysavo.netmgr.alarm.logging.ui;

import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Panel that shows the trap search results in a scrollable table backed by a DynamicDataModel.
 */
public class SearchTrapTablePanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private DataModelIF tableModel = new DynamicDataModel();

	private JTable table = new JTable((TableModel)tableModel);

	/**
	 * Construct table panel in search trap dialog
	 */
	public SearchTrapTablePanel(){
		
		// Set the scroll pane, table view and model
		table.setPreferredScrollableViewportSize(new Dimension(60, 50));
		// The viewport size is only a preference. The layout may grow it.
		JScrollPane scrollPane = new JScrollPane(table);
		this.add(scrollPane);
		
		//Set column width 
		TableColumn tc = table.getColumnModel().getColumn(0);
		// Column 0 holds the entity itself and shows the row count in its header, so it is capped
		// narrow.
		tc.setPreferredWidth(30);
		tc.setMaxWidth(30);
	}
	
	/**
	 * Get the trap table
	 * 
	 * @return trap table 
	 */
	public JTable getTable(){
		return table;
	}
}
