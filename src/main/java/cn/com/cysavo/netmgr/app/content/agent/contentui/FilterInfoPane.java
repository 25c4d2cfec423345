/*
 * Builds a Swing panel for configuring a program filter: an enable check box, a source combo box
 * and an output bit-rate field in one row, a table of programs below them, and Apply, Refresh,
 * Load and Save buttons at the bottom. Each setter takes an integer where a negative value
 * disables its control, and each getter reports a disabled control as -1 or null, so the enabled
 * state records whether a value was supplied. Program rows live in a FilterTableInfoModel:
 * setFilterProgramInfos replaces them, setFilterPns passes mapping data to the model, and
 * getFilterPns collects the old program numbers of the rows the model reports as selected.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.FilterTableInfoModel;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class FilterInfoPane extends JPanel implements ActionListener, ItemListener, PropertyChangeListener {
  
  protected JTable table;
  protected JCheckBox jcbControl;
  protected JComboBox jcbFilterSource;
  protected JNumberField jnfOutBitRate;
  protected JButton jbApply;
  protected JButton jbRefresh;
  protected JButton jbLoad;
  protected JButton jbSave;
  protected JButton jbEditNit;
  
  protected PropertySet languageSet = null;
  
  protected FilterTableInfoModel tableModel;
  
  /**
   * Last non-negative source code passed to setFilterSource; stays -1 until one arrives and is not
   * reset when a negative code disables the box.
   */
  protected int curFilterSource = -1;
  
  
  public FilterInfoPane() {
    languageSet = PropertySet.getInstance();
    // initModel must run before buildUI, since setTableProperty installs tableModel into the
    // table; in the other order the table would be handed a null model.
    initModel();
    buildUI();
  }
  
  /**
   * Being protected and called from the constructor, this is where a subclass can supply its own
   * model before the table is built.
   */
  protected void initModel() {
    tableModel = new FilterTableInfoModel();
  }
  
  protected void buildUI() {
    setLayout(new BorderLayout());
    
    JPanel filterInfoPane = buildFilterInfoPane();
    JPanel buttonPane = buildButtonPane();
        
    add(filterInfoPane, BorderLayout.CENTER);
    add(buttonPane, BorderLayout.SOUTH);
  }
  
  protected JPanel buildFilterInfoPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    // One GridBagConstraints object is reused for every component, so each add re-sets gridx,
    // gridy and gridwidth; any value not re-set carries over from the previous add.
    c.insets = new Insets(5, 5, 5, 5);

        
    jcbControl = new JCheckBox(languageSet.getLanProperty("Filter Enable"));
    jcbControl.setPreferredSize(new Dimension(115, 20));
    c.gridwidth = 1; c.gridx = 0;  c.gridy = 0;
    pane.add(jcbControl, c);

    JLabel jlFilterSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.CENTER);
    jlFilterSource.setPreferredSize(new Dimension(90, 20));
    c.gridwidth = 1; c.gridx = 1; c.gridy = 0;
    pane.add(jlFilterSource, c);
    
    jcbFilterSource = new JComboBox();
    jcbFilterSource.setPreferredSize(new Dimension(120, 20));
    jcbFilterSource.addItem("ASI");
    jcbFilterSource.addItem("Tuner");
    jcbFilterSource.addItem("CI Descramble");
    c.gridwidth = 1; c.gridx = 2; 
    pane.add(jcbFilterSource, c);
    
    JLabel jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate") + "(Kbps)", JLabel.CENTER);
    jlOutBitRate.setPreferredSize(new Dimension(120, 20));
    c.gridwidth = 1; c.gridx = 3;
    pane.add(jlOutBitRate, c);
    
    jnfOutBitRate = new JNumberField(6, 0, 150000);
    jnfOutBitRate.setPreferredSize(new Dimension(100, 20));
    c.gridwidth = 1; c.gridx = 4;
    pane.add(jnfOutBitRate, c);

    JScrollPane filterProgramPane = buildFilterProgramPane();
    // The program table sits on row 1 and spans all five cells of row 0.
    c.gridwidth = 5; c.gridx = 0; c.gridy = 1;
    pane.add(filterProgramPane, c);
    
    return pane;
  }
  
  protected JScrollPane buildFilterProgramPane() {    
    table = new JTable();
    setTableProperty();
    
    JScrollPane filterProgramPane = new JScrollPane(table);
    
    return filterProgramPane;
  }

  protected JPanel buildButtonPane() {
    JPanel pane = new JPanel();
    
    jbApply = new JButton(languageSet.getLanProperty("Apply"));
    jbApply.setActionCommand("apply");
    pane.add(jbApply);
    
    jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
    jbRefresh.setActionCommand("refresh");
    pane.add(jbRefresh);
    
    jbLoad = new JButton(languageSet.getLanProperty("Load"));
    jbLoad.setActionCommand("Load");
    pane.add(jbLoad);
    
    jbSave = new JButton(languageSet.getLanProperty("Save"));
    jbSave.setActionCommand("Save");  
    pane.add(jbSave);
    
    return pane;
  }
  
  protected void setTableProperty() {
    // The model has to be in place before initColumnSize reads columns from the table's column
    // model, and it must expose at least three columns for getColumn(2) to succeed.
    table.setModel(tableModel);
    
    initColumnSize(0, 40, 40);
    initColumnSize(1, 260, 260);
    initColumnSize(2, 60, 60);
  }
  
  /**
   * Sets the preferred and minimum width of one column in pixels; passing equal values, as
   * setTableProperty does, keeps the column from shrinking below its starting width.
   */
  protected void initColumnSize(int colIndex, int firstSize, int minSize) {
    TableColumnModel tableColumnModel = table.getColumnModel();
    TableColumn col = tableColumnModel.getColumn(colIndex);
    col.setPreferredWidth(firstSize);
    col.setMinWidth(minSize);
  }
  
  protected void setFilterFunctionSwitch(int functionSwitch) {
    if (functionSwitch < 0) {
      jcbControl.setEnabled(false);
    } else {
      switch (functionSwitch) {
        case 0:
          jcbControl.setSelected(false);
          break;
          
        case 1:
          jcbControl.setSelected(true);
          break;
      }
      jcbControl.setEnabled(true);
    }
  }
  
  public int getFilterFunctionSwitch() {
    if (jcbControl.isEnabled()) {
      if (jcbControl.isSelected()) {
        return 1;
      } else {
        return 0;
      }
    } else {
      return -1;
    }
  }
  
  protected void setFilterOutBitRate(int filterOutBitRate) {
    if (filterOutBitRate < 0) {
      jnfOutBitRate.setEnabled(false);
    } else {
      // Values above 150000 are clamped, for example 200000 is shown as 150000, matching the upper
      // figure given to jnfOutBitRate; values from 0 to 150000 pass unchanged.
      filterOutBitRate = filterOutBitRate >= 150000 ? 150000 : filterOutBitRate;
      jnfOutBitRate.setText(String.valueOf(filterOutBitRate));
      jnfOutBitRate.setEnabled(true);
    }
  }
  
  /**
   * Returns the trimmed text rather than a number, so the caller must parse it; null means the
   * field is disabled.
   */
  public String getFilterOutBitRate() {
    if (jnfOutBitRate.isEnabled()) {
      return jnfOutBitRate.getText().trim();
    } else {
      return null;
    }
  }
  
  /**
   * A negative code leaves both curFilterSource and the current selection untouched.
   */
  protected void setFilterSource(int filterSource) {
    if (filterSource < 0) {
      jcbFilterSource.setEnabled(false);
    } else {
      curFilterSource = filterSource;
      switch (filterSource) {
        case 0:
          jcbFilterSource.setSelectedItem("ASI");
          break;
        
        case 1:
          jcbFilterSource.setSelectedItem("Tuner");
          break;
          
        case 2:
          jcbFilterSource.setSelectedItem("IP");
          break;
      
        case 3:
          jcbFilterSource.setSelectedItem("CI Descramble");
          break;
      }
      jcbFilterSource.setEnabled(true);
    }
  }
  
  /**
   * Matches on item text: "ASI" gives 0, "Tuner" or "DS3" gives 1, "IP" gives 2, and anything
   * else, including "CI Descramble", gives 3.
   */
  public int getFilterSource() {
    if (jcbFilterSource.isEnabled()) {
      String filterSource = (String)jcbFilterSource.getSelectedItem();

      if (filterSource.equals("ASI")) {
        return 0;
      } else if (filterSource.equals("Tuner") || filterSource.equals("DS3")) {
        return 1;
      } else if (filterSource.equals("IP")) {
          return 2;
      } else {
        return 3;
      }
    } else {
      return -1;
    }
  }
  
  /**
   * Makes two passes over the model: the first counts selected rows to size the array, the second
   * fills it in row order. For example, with rows 0 and 2 of three selected, the result has length
   * 2 and holds row 0's then row 2's old program number; with no selection it is empty.
   */
  public int[] getFilterPns() {
    // Reads the model installed on the table, shadowing the field of the same name; the cast
    // requires that the table still holds a FilterTableInfoModel.
    FilterTableInfoModel tableModel = (FilterTableInfoModel)table.getModel();
    
    int count = 0;
    
    for (int i = 0; i < tableModel.getRowCount(); i++) {
      if (tableModel.isSelect(i)) {
        count ++;
      }
    }
    
    int[] data = new int[count];
    
    int j = 0;
    
    for (int i = 0; i < tableModel.getRowCount(); i++) {
      if (tableModel.isSelect(i)) {
        data[j] = tableModel.getProgramInfo(i).getOld_programNumber();
        j++;
      }
    }
    
    return data;
  }
  
  public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos) {
    FilterTableInfoModel tableModel = (FilterTableInfoModel)table.getModel();
    
    // Clearing first makes this a replace rather than an append, so displaying the same list twice
    // does not duplicate rows.
    tableModel.clear();
    
    tableModel.addProgramInfo(filterProgramInfos);
  }
  
  public void displayFilterProgramInfos(FilterOutInfo filterOutputInfo) {
    // Only the program list of the FilterOutInfo is used; the switch, source and bit rate go
    // through their own setters.
    Vector<ProgramListBean> filterProgramInfos = filterOutputInfo.getFilterProgramInfos();
    setFilterProgramInfos(filterProgramInfos);
  }
  
  public void setFilterPns(Vector<AgentPNInfoMapping> filterpns){
	  FilterTableInfoModel tableModel = (FilterTableInfoModel)table.getModel();  
	  // The model holds the mapping data; selection state in the table is whatever the model
	  // derives from it.
	  tableModel.setAllFilterPns(filterpns);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
 
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    
  }
  
  public static void main(String[] args) {
    // A PropertySet is created before the pane because the pane's constructor reads
    // PropertySet.getInstance() for its captions.
    new PropertySet();
 
    JFrame   frame   =   new   JFrame(); 
    frame.getContentPane().add(new FilterInfoPane());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); 
    frame.pack(); 
    frame.setVisible(true); 
  }

  public int getCurFilterSource() {
    return curFilterSource;
  }

  public void setCurFilterSource(int curFilterSource) {
    this.curFilterSource = curFilterSource;
  }
}
