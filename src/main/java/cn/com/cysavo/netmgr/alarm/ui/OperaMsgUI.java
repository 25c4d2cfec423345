/*
 * Panel showing operation records in a sortable table over OperaDataModel, with a toolbar of
 * buttons for history lookup, deleting and clearing. The table sorts its time column by parsing
 * the displayed strings, so the order is by time rather than by text. Button clicks go to separate
 * listener classes, and mouse events on the table go to OperaTableListener. getTable lets other
 * code reach the table.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.OperaDataModel;
import cn.com.cysavo.netmgr.alarm.sound.SoundAlarmManager;
import cn.com.cysavo.netmgr.alarm.ui.controler.OperaTableModelFormater;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.ClearOperaBtnListener;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.DelOperaBtnListener;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.OperaTableListener;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.TableRowSorter;

public class OperaMsgUI extends JPanel {
  private static final long serialVersionUID = 1L;
  private JButton unSettledTrapButton;
  private JButton searchTrapButton;
  private JButton settledButton;
  private JButton clearButton;
  private JTable table;

  public OperaMsgUI() {
    super();
    initUI();
  }

  private void initUI() {
    unSettledTrapButton    = new JButton();
    searchTrapButton       = new JButton();
    settledButton          = new JButton();
    clearButton            = new JButton();
    JToolBar jt            = new JToolBar();
    OperaDataModel dataModel = new OperaDataModel();
    table  =  new JTable(dataModel);
    // Shared by the comparator below. The time column's strings must match this exact pattern to
    // sort by time.
    final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    TableRowSorter<OperaDataModel> sorter = new TableRowSorter<OperaDataModel>((OperaDataModel)table.getModel());
    // View column 1 is converted to its model index because the sorter keys its comparators by
    // model column.
    sorter.setComparator(table.convertColumnIndexToModel(1), new Comparator<String>(){
		@Override
		public int compare(String o1, String o2) {
			long time1 = 0;
			long time2 = 0;

			// If a parse fails, any value not yet parsed stays 0. When o1 fails, both values are 0
			// and compare equal; when only o2 fails, o2 sorts before any parsed time.
			try {
				time1 = format.parse(o1).getTime();
				time2 = format.parse(o2).getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns 1, 0 or -1 from the two millisecond values, so ascending order puts earlier
			// times first.
			if(time1>time2){
				return 1;
			}
			if(time1==time2){
				return 0;
			}
			return -1;
		}});
    table.setRowSorter(sorter);
    OperaTableModelFormater.setTableModel(table);
    unSettledTrapButton.setPreferredSize(new Dimension(60, 25));
    unSettledTrapButton.setToolTipText( 
    		PropertySet.getInstance().getLanProperty("Unsolved :(0)") +"(0)");
    // Icons are loaded as files under the application context path, not from the classpath.
    unSettledTrapButton.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH + "images/unsolve.gif"));
    searchTrapButton.setToolTipText(PropertySet.getInstance().getLanProperty("History Info"));
    searchTrapButton.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH + "images/history.gif"));
    searchTrapButton.setPreferredSize(new Dimension(60, 25));
    searchTrapButton.addActionListener(new SearchOperaBtnListener());
    settledButton.setToolTipText(PropertySet.getInstance().getLanProperty("Delete Info"));
    settledButton.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH + "images/delete.gif"));
    settledButton.setPreferredSize(new Dimension(60, 25));
    settledButton.addActionListener(new DelOperaBtnListener());
    clearButton.setToolTipText(PropertySet.getInstance().getLanProperty("Clear the table"));
    clearButton.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH + "images/trash.gif"));
    clearButton.setPreferredSize(new Dimension(60, 25));
    clearButton.addActionListener(new ClearOperaBtnListener());
    jt.setLayout(new FlowLayout(FlowLayout.LEFT));
    jt.add(searchTrapButton);
    jt.add(settledButton);
    jt.add(clearButton);
    jt.setFloatable(false);
    // The toolbar sits in a wrapping panel at the top, and the scroll pane holding the table fills
    // the center.
    this.setLayout(new BorderLayout());
    JPanel jtAndDes = new JPanel();
    jtAndDes.add(jt);
    this.add(jtAndDes,BorderLayout.NORTH);

    this.add(new JScrollPane(table),
             BorderLayout.CENTER);
    table.addMouseListener(new OperaTableListener());
  }

  /**
   * Action with only an icon and a localized tooltip. It opens the sound alarm queue window.
   */
  class ViewStackAction extends AbstractAction {
     private static final long serialVersionUID = 1L;

     public ViewStackAction(Icon icon) {
      super(null, icon);
      putValue(SHORT_DESCRIPTION, PropertySet.getInstance().getLanProperty("Voice alarm queue"));
     }

     public void actionPerformed(ActionEvent e) {
      SoundAlarmManager.getInstance().showGUI();
     }
  }
  
  public JTable getTable() {
 	return table;
  }

  /**
   * Shows the panel on its own in a frame that is never sized or packed.
   */
  public static void main(String[] argsv) {

    JFrame frame = new JFrame();
    frame.getContentPane().add(new OperaMsgUI());
    frame.setVisible(true);

  }

}
