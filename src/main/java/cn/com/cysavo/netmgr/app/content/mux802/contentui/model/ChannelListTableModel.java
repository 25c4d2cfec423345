/*
 * Backs a read-only three-column Swing table of channel lists. It keeps ChannelList objects
 * directly as the rows of the inherited dataVector, not as row Vectors, and getValueAt derives
 * each cell from the row's object. Each mutator edits dataVector and then fires a full
 * data-changed event so the view redraws. getChannelLists copies the rows back out in display
 * order.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.model;

import com.obrinia.tsdump.tables.descriptors.ChannelList;

import javax.swing.table.DefaultTableModel;

public class ChannelListTableModel extends DefaultTableModel {
	private static String INDEX = "Index";
	private static String CHANNEL_LIST_ID = "ListID";
	private static String CHANNEL_LIST_NAME = "ListName";
	String[] columnNames = { INDEX, CHANNEL_LIST_ID, CHANNEL_LIST_NAME};

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public int getColumnCount() {
		return columnNames.length;
	}
	
	/**
	 * Index is 1-based from the row position, so row 0 shows 1. The other two columns are read
	 * from the stored ChannelList, and a column name matching none of the three constants yields
	 * null.
	 */
	public Object getValueAt(int row, int column) {
		ChannelList channelList = getChannelList(row);
		String columnName = getColumnName(column);
		if (columnName.equals(INDEX))
			return row+1;
		else if (columnName.equals(CHANNEL_LIST_ID))
			return channelList.getChannelListId();
		else if (columnName.equals(CHANNEL_LIST_NAME))
			return channelList.getChannelListName();
		return null;
	}

	/**
	 * Replaces the rows rather than appending, because the old contents are cleared first; an
	 * empty array leaves the table empty.
	 */
	public void addChannelLists(ChannelList[] channelLists) {
		dataVector.clear();
		for(int i=0;i<channelLists.length;i++)
			dataVector.add(channelLists[i]);
		fireTableDataChanged();
	}
	
	public void addChannelList(ChannelList channelList) {
		dataVector.addElement(channelList);
		fireTableDataChanged();
	}

	public void removeChannelList(int index) {
		dataVector.removeElementAt(index);
		fireTableDataChanged();
	}
	
	/**
	 * Removes the row at index and inserts the new object at the same position, so the row keeps
	 * its place and the Index number it shows.
	 */
	public void modifyChannelList(ChannelList channelList, int index) {
		removeChannelList(index);
		dataVector.add(index, channelList);
		fireTableDataChanged();
	}

	/**
	 * The cast holds as long as dataVector is filled only through this class's add and modify
	 * methods, which store ChannelList objects.
	 */
	public ChannelList getChannelList(int row) {
		return (ChannelList)dataVector.get(row);
	}

	public ChannelList [] getChannelLists() {
		ChannelList [] channelLists = new ChannelList[dataVector.size()];
		for(int i=0;i<dataVector.size();i++)
			channelLists [i] = (ChannelList)dataVector.get(i);
		return channelLists;
	}
	
	public void clear() {
		dataVector.clear();
		fireTableDataChanged();
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
