/*
 * Swing panel that edits a program filter. It has an enable checkbox, a source combobox, an output
 * bit rate field and a table with a pass checkbox per program, and it packs the checked program
 * numbers into bytes. The bean-taking constructor first runs the no-argument constructor to build
 * the widgets and table model. It then links the bean to this panel through setUI, attaches
 * listeners and copies the bean's values into the widgets. Enable, source, Apply and Refresh go to
 * separate listener objects given this panel; Load and Save are handled here through a new
 * BackupMgr4Pm4000 per click.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000PM.backup.BackupMgr4Pm4000;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.ApplyFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.FilterSourceItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.RefreshFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.SwitchFilterItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model.ProgramFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class PM4000FilterInfoPane extends JPanel implements ActionListener{
	private Logger                        logger            = Logger.getLogger(this.getClass());
	private JLabel                        jlFilterSource;
	private JLabel                        jlOutBitRate;
	private JComboBox                     jcbFilterSource;
	private JTextField                    jtfOutBitRate;
	private JTable                        table;
	private JCheckBox                     jcbControl;
	private JButton                       jbApply;
	private JButton                       jbRefresh;
	private JButton                       jbLoad;
	private JButton                       jbSave;
	/**
	 * Shared constraints reused for each add; GridBagLayout copies them per add, so a value
	 * carries over until it is reassigned, e.g. gridy stays 0 across the first row.
	 */
	private GridBagConstraints            c;
	private TableColumn                   tcIndex;
	private TableColumn                   tcProgram;
	private TableColumn                   tcSelect;
	private PropertySet                   languageSet       = null;
	/**
	 * Null under the no-argument constructor; only displayValues guards against that.
	 */
	private PM4000FilterInfoBean          filterInfoBean    = null;
	private ProgramFilterTableModel       tableModel        = null;

	public PM4000FilterInfoPane(PM4000FilterInfoBean filterInfoBean) {
		this();
		this.filterInfoBean = filterInfoBean;
		// The bean is linked before listeners exist and before any values are shown.
		filterInfoBean.setUI(this);
		initListener();
		// Runs after initListener, so widget changes made while showing values reach the listeners
		// already attached.
		displayValues();
	}

	public PM4000FilterInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
		// initModel relies on the table created inside buildUI, so this order is required.
		initModel();
	}

	/**
	 * Listener objects are kept only by the widgets they are added to; this panel holds no
	 * reference to them.
	 */
	private void initListener(){
		SwitchFilterItemListener  switchItemListener  = new SwitchFilterItemListener(this);
		jcbControl.addItemListener(switchItemListener);
		FilterSourceItemListener  sourceItemListener  = new FilterSourceItemListener(this);
		jcbFilterSource.addItemListener(sourceItemListener);
		ApplyFilterInfoListener      applyListener    = new ApplyFilterInfoListener(this);
		jbApply.addActionListener(applyListener);
		RefreshFilterInfoListener   refreshListener   = new RefreshFilterInfoListener(this);
		jbRefresh.addActionListener(refreshListener);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel filterInfoPane = buildFilterInfoPane();
		JPanel buttonPane = buildButtonPane();
		this.add(filterInfoPane, "Center");
		this.add(buttonPane, "South");
	}

	/**
	 * Loads the filter program numbers into the model before setting the program list, and fills
	 * the table only when the filter state is 1. Otherwise the table keeps its current rows. A
	 * NullPointerException is printed and ends the remaining steps.
	 */
	private void displayValues() {
		if(this.filterInfoBean == null){
			return;
		}
		try{
			tableModel.setFilterPns(filterInfoBean.getFilterPns());
			int functionState = filterInfoBean.getFilterFunctionState();
			setFilterFunctionState(functionState);
			setFilterOutBitRate(filterInfoBean.getFilterOutBitRate());
			setFilterSource(filterInfoBean.getFilterSource());
			if(functionState==1){
				setFilterProgramInfos(filterInfoBean.getFilterProgramInfos());
			}
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}

	private void initModel() {
		//初始化列
		tableModel = new ProgramFilterTableModel();
		table.setModel(tableModel);

		// Preferred and minimum widths are equal, so each column starts at that width and cannot
		// be narrowed further.
		initColumnSize(tcIndex, 0, 40, 40);
		initColumnSize(tcProgram, 1, 260, 260);
		initColumnSize(tcSelect, 2, 60, 60);
	}

	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize) {
		TableColumnModel tableColumnModel = table.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	private JPanel buildFilterInfoPane() {
		JPanel filterInfoPane = new JPanel();
		filterInfoPane.setLayout(new GridBagLayout());
		//jcbControl
		jcbControl = new JCheckBox(languageSet.getLanProperty("Filter Enable"));
		jcbControl.setPreferredSize(new Dimension(115,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		filterInfoPane.add(jcbControl, c);
		//filterSource
		jlFilterSource = new JLabel(languageSet.getLanProperty("Source"),JLabel.CENTER);
		jlFilterSource.setPreferredSize(new Dimension(90,20));
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		filterInfoPane.add(jlFilterSource, c);
	    //filterSourceBox
		jcbFilterSource = new JComboBox();
		jcbFilterSource.setPreferredSize(new Dimension(120,20));
		jcbFilterSource.addItem("ASI Input");
		jcbFilterSource.addItem("Tuner");
		// The third item is "CI Descramble"; getFilterSource maps it to 3, since it matches none
		// of the earlier texts.
		jcbFilterSource.addItem("CI Descramble");
		c.gridwidth = 1;
		c.gridx = 2;
		filterInfoPane.add(jcbFilterSource, c);
		//jlOutBitRate
		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"),JLabel.CENTER);
		jlOutBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		filterInfoPane.add(jlOutBitRate, c);
		//outbitRate
		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		filterInfoPane.add(jtfOutBitRate, c);
		//filterProgram
		JScrollPane filterProgramPane = buildFilterProgramPane();
		// gridwidth 5 spans the five cells of row 0, so the table sits under all the controls.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 1;
		filterInfoPane.add(filterProgramPane, c);

		return filterInfoPane;
	}

	private JScrollPane buildFilterProgramPane() {
		table = new JTable();
		JScrollPane filterProgramPane = new JScrollPane(table);
		return filterProgramPane;
	}

	private JPanel buildButtonPane(){
		JPanel  buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setToolTipText("gain device's current data");
		jbRefresh.setActionCommand("Refresh");
		buttonPane.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		buttonPane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		buttonPane.add(jbSave);
		return buttonPane;
	}

	public int getExternalBoardType(){
		return filterInfoBean.getExternalBoardType();
	}
	
	/**
	 * The checkbox state is the filter function state: checked gives 1, unchecked gives 0.
	 */
	public int getFilterFunctionState() {
		if (jcbControl.isSelected())
			return 1;
		else
			return 0;
	}
	
	/**
	 * Values other than 0 and 1 leave the checkbox unchanged.
	 */
	public void setFilterFunctionState(int filterFunctionState) {
		switch (filterFunctionState) {
		case 0:
			jcbControl.setSelected(false);
			break;
		case 1:
			jcbControl.setSelected(true);
			break;
		}
	}

	/**
	 * A blank field, after trimming, yields -1. Other text goes to Integer.parseInt, which throws
	 * NumberFormatException when the text is not a number, e.g. "12a".
	 */
	public int getFilterOutBitRate() {
		String outBitRate = jtfOutBitRate.getText().trim();
		if (outBitRate.equals("")) {
			return -1;
		} else {
			return Integer.parseInt(outBitRate);
		}
	}
	
	

	public void setFilterOutBitRate(int filterOutBitRate) {
		// Any int is shown as is, so the -1 that getFilterOutBitRate uses for a blank field would
		// appear as "-1".
		jtfOutBitRate.setText(String.valueOf(filterOutBitRate));
	}

	public void setFilterProgramInfos(
			Vector<ProgramListBean> filterProgramInfos) {
		logger.info("Set 4000PM Filter ProgramInfos = " + filterProgramInfos);
		tableModel.clear();
		tableModel.addProgramInfo(filterProgramInfos);
	}
	
	/**
	 * Maps combobox text to the bean's source code: "ASI Input" 0, "Tuner" 1, "IP" 2, and anything
	 * else 3.
	 */
	public int getFilterSource() {
		String filterSource = (String) jcbFilterSource.getSelectedItem();
		if (filterSource.equals("ASI Input"))
			return 0;
		else if (filterSource.equals("Tuner"))
			return 1;
		else if (filterSource.equals("IP"))
			return 2;
		else
			return 3;
	}
	
	/**
	 * Inverse of getFilterSource. The board type is passed to PM4000SourceSelect, which decides
	 * how the named item is chosen, and codes outside 0 to 3 are ignored.
	 */
	public void setFilterSource(int filterSource) {
		int externalBoardType = getExternalBoardType();
		switch(filterSource){
		case 0:
			PM4000SourceSelect.sourceISBy(externalBoardType, jcbFilterSource, "ASI Input");
			break;
		case 1:
			PM4000SourceSelect.sourceISBy(externalBoardType, jcbFilterSource, "Tuner");
			break;
		case 2:
			PM4000SourceSelect.sourceISBy(externalBoardType, jcbFilterSource, "IP");
			break;
		case 3:
			PM4000SourceSelect.sourceISBy(externalBoardType, jcbFilterSource, "CI Descramble");
			break;
		}
	}

	/**
	 * Collects the old program number of every row whose column 2 holds Boolean.TRUE, then packs
	 * each into two bytes with the low byte first.
	 */
	public byte[] getPassProgramInfos() {
		Vector<Integer> passProgram = new Vector<Integer>();
		int rowCount = tableModel.getRowCount();
		logger.info("Filter Table RowCount = " + rowCount);
		for (int i = 0; i < rowCount; i++) {
			PM4000ProgramListBean programInfo = null;
			// Column 2 is read as a Boolean; each row is expected to hold a non-null Boolean
			// there.
			Boolean value = (Boolean) tableModel
					.getValueAt(i, 2);
			if (value.equals(Boolean.TRUE)) {
				programInfo = (PM4000ProgramListBean) tableModel
						.getProgramInfo(i);
				int old_pn = programInfo.getOld_programNumber();
				passProgram.addElement(old_pn);
			}
		}
		logger.info("passProgram's size = " + passProgram.size());
		logger.info("passProgram = " + passProgram);
		int passProgramSize = passProgram.size();
		// Two bytes per passed program, so no checked rows gives an empty array.
		byte[] filterSection = new byte[passProgramSize * 2];
		int count = 0;
		for (int i = 0; i < passProgramSize; i++) {
			int value = passProgram.get(i).intValue();
			// For old_pn 258, byte 0 is 258 & 0xff = 2 and byte 1 is 258/256 = 1.
			filterSection[2 * count] = (byte) (value & 0xff);
			filterSection[2 * count + 1] = (byte) (value / 256);
			count++;
		}
		logger.info("filterSection = " + filterSection);
		return filterSection;
	}

	/**
	 * 测试代码
	 * @param args
	 */
	public static void main(String[] args){
		// Uses the no-argument constructor, so the frame shows the widgets without a bean or
		// listeners.
		PropertySet languageSet = new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4000FilterInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public PM4000FilterInfoBean getFilterInfoBean() {
		return filterInfoBean;
	}

	public JCheckBox getJcbControl() {
		return jcbControl;
	}

	public JTable getTable() {
		return table;
	}

	/**
	 * Only Load and Save register this panel, and each is matched by source identity. Both hand
	 * the panel and the bean's producer to a fresh backup manager.
	 */
	public void actionPerformed(ActionEvent e) {
		
		if(e.getSource() == jbLoad){
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.loadFile(this,filterInfoBean.getProducerIF());
			
			
		}
		if(e.getSource() == jbSave){
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.saveFile(this,filterInfoBean.getProducerIF());
		}
		
	}
}
