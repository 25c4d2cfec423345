package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Shows at most MaxTableRow traps; appending past that logs the oldest row to the unsettled log
 * and shifts the rest up. Column 0 holds a fixed row number, columns 1..8 hold the trap object and
 * its fields.
 */
public class TrapTableModel extends DefaultTableModel {
  
  private static final long serialVersionUID = 1L;

  private String[] columnNames = {PropertySet.getInstance().getLanProperty("No."), " ", PropertySet.getInstance().getLanProperty("Trap Time"),
                                  PropertySet.getInstance().getLanProperty("Log Time"), PropertySet.getInstance().getLanProperty("Level"), PropertySet.getInstance().getLanProperty("IP"), PropertySet.getInstance().getLanProperty("Community Name"),
                                  PropertySet.getInstance().getLanProperty("Device"), PropertySet.getInstance().getLanProperty("Description")     };

  private Object[][] data = null;

  private final int MaxTableRow = 10;
  private int       tableColumnIndex = 0;
  private int       tableRowIndex    = 0;
  private int       rowNum           = 1;
  long              unSettledTrapNum = 0;

  private TrapUI    trapUIHdl        = null;
  private JTable    tableHdl         = null;
  private int       selectedIndex;
  private JButton unSettledTrapBtn = null;

  private Logger logger;
  private final  String unSettled_configFile = "./conf/unSettledlog4jconf.cfg";

  public TrapTableModel() {
    super();
    logger = Logger.getLogger(getClass());
    // One extra column beyond getColumnCount(), so resortTable's inner loop up to getColumnCount()
    // stays in bounds.
    data = new Object[MaxTableRow][getColumnCount()+1];

    // set the default value of the table
    for (int j = 0, i = 0; i < MaxTableRow; i++) {
      // Column 0 is numbered 1..10 once here and is never cleared, so row numbers stay put while
      // trap data shifts under them.
      data[i][j] = rowNum++;
    }

  }

  /**
   * override the getColumnName() method
   */
  public String getColumnName(int col) {
    return columnNames[col].toString();
  }

  /**
   * @return the row count of table
   */
  public int getRowCount() {
    // Only filled rows are visible; the preset row numbers in empty rows are not shown.
    return tableRowIndex;
  }

  /**
   * override the getColumnCount() method
   */
  public int getColumnCount() {
    return columnNames.length;
  }

  /**
   * get the value in row 'row' and column 'col' of table
   */
  public Object getValueAt(int row, int col) {
    return data[row][col];
  }

  /**
   * cell not editable
   */
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
   * set the value in row 'row' and column 'col' of table
   */
  public void setValueAt(Object value, int row, int col) {
    data[row][col] = value;
    fireTableCellUpdated(row, col);
  }

  /***************************************************************************
   * append newTraps to tables
   * 
   * @param trapEntities
   */
  public void append(TrapEntityIF[] trapEntities) {

    // trapEntities must not be null. When the table is full, each extra trap first evicts row 0,
    // so a batch of 15 into an empty table logs 5 and keeps the last 10.
    for (int i = 0; i < trapEntities.length; i++) {
      //if exceed MaxTableRow,save the old trap to file and clear from the table
      if (tableRowIndex >= MaxTableRow) {
        //save the old trap to file named {@linkplain unSettled_configFile}
        saveTrap(0);
        //increase the unsettled trap number in task bar
        unSettledTrapNum = unSettledTrapNum + 1;
        // Requires setTrapUIHdl to have run first, otherwise unSettledTrapBtn is null. With
        // unSettledTrapNum = 3 the text is the translated prefix followed by "3)".
        unSettledTrapBtn.setText(PropertySet.getInstance().getLanProperty("unsolved :(") + unSettledTrapNum + ")");
      }
      //save new Traps to the table buffer
      data[tableRowIndex][tableColumnIndex + 1] = trapEntities[i];

      // Columns 2..8 follow the order of columnNames after the number and icon columns; saveTrap
      // reads the same indexes.
      data[tableRowIndex][tableColumnIndex + 2] = trapEntities[i].getTimeStampString();
      data[tableRowIndex][tableColumnIndex + 3] = trapEntities[i].getSystemTime();
      data[tableRowIndex][tableColumnIndex + 4] = trapEntities[i].getSecurityLevel();
      data[tableRowIndex][tableColumnIndex + 5] = trapEntities[i].getIp();
      data[tableRowIndex][tableColumnIndex + 6] = trapEntities[i].getCommunityName();
      data[tableRowIndex][tableColumnIndex + 7] = trapEntities[i].getDeviceName();
      data[tableRowIndex][tableColumnIndex + 8] = trapEntities[i].getTrapDescription();

      tableRowIndex++;
    }
    // keep the last selected row
    selectedIndex = tableHdl.getSelectedRow();

    // fire UI model
    this.fireTableDataChanged();
    // Reselects the row index saved before the refresh, so the selection follows the position, not
    // the trap, after a shift.
    if (selectedIndex >= 0) {
      tableHdl.setRowSelectionInterval(selectedIndex, selectedIndex);
    }
    System.out.println("\n" + this.getClass().toString() + " :: " + "end of fire UI model");
  }

  public void cleanRow(int row) {
    // set column number to null,leave row number
    for (int i = 1; i < getColumnCount(); i++) {
      data[row][i] = null;
    }
    // Guards against going negative when cleaning an already empty table.
    if (tableRowIndex >= 1) {
      tableRowIndex--;
    }
    else {
      tableRowIndex = 0;
    }
  }

  public void deleteTrap(int row) {
    resortTable(row);
  }

  /**
   * <p>
   * save a trap to data file,and clean it
   * </p>
   * 
   * @param row
   *            number in the table
   */
  public void saveTrap(int row) {
    //configure log4j    
    PropertyConfigurator.configure(unSettled_configFile);
    //write to file
    logger.error(data[row][2]);
    // Each field is logged as a separate error event, so one trap is written as seven entries.
    logger.error(data[row][3]);
    logger.error(data[row][4]);
    logger.error(data[row][5]);
    logger.error(data[row][6]);
    logger.error(data[row][7]);
    logger.error(data[row][8]);

    // delete trap info from the table
    deleteTrap(row);

  }

  /**
   * resort table
   * 
   * @param row
   */
  public void resortTable(int row) {
    // shift the rows after 'row' up by one
    for (int i = row; i < tableRowIndex - 1; i++) {
      // j runs to getColumnCount(), one past the last visible column, which is why data has the
      // extra column.
      for (int j = 1; j < getColumnCount() + 1; j++) {
        data[i][j] = data[i + 1][j];
      }
    }

    //clean the last row data
    cleanRow(tableRowIndex - 1);
  }

  public void setTrapUIHdl(TrapUI trapUIHdl) {
    // The handle must not be null; append uses both the table and the button taken from it here.
    this.tableHdl = trapUIHdl.getTable();
    this.trapUIHdl = trapUIHdl;
    unSettledTrapBtn = trapUIHdl.getUnSettledTrapBtn();
  }

  /**
   * Same value as getRowCount(): the number of filled rows.
   */
  public int getTableRowIndex() {
    return tableRowIndex;
  }
}
