/*
 * A Swing panel for editing a program filter: an enable checkbox, a source combo box, an output
 * bitrate field, and a table of programs with a pass checkbox column. The bean-taking constructor
 * binds the panel to a PM4001FilterInfoBean, registers itself as that bean's UI, wires the
 * listeners and copies the bean's values into the widgets through displayValues. Apply, Refresh
 * and source selections go to a FilterOutInfoHandle built around this panel, and Load and Save go
 * to the backup manager. The no-arg constructor only builds widgets, so it leaves both the bean
 * and the listeners unset.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.FilterOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model.FilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.FilterOutInfoHandleIF;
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

public class PM4001FilterInfoPane extends JPanel implements ActionListener, ItemListener {

	private GridBagConstraints c;
	private PropertySet languageSet;
	private FilterTableModel tableModel = null;

	private JCheckBox jcbControl;
	private JLabel jlFilterSource, jlOutBitRate;
	private JComboBox jcbFilterSource;
	private JTextField jtfOutBitRate;
	private JTable table;
	private JButton jbApply, jbRefresh, jbLoad, jbSave;
	private TableColumn tcIndex, tcProgram, tcSelect;

	private PM4001FilterInfoBean filterInfoBean = null;
	private FilterOutInfoHandleIF filterOutInfoHandleIF = null;

	/**
	 * this() runs first so that every widget exists before initListener attaches to it, and setUI
	 * comes before displayValues so the bean already points at this panel when the values are
	 * copied in.
	 */
	public PM4001FilterInfoPane(PM4001FilterInfoBean filterInfoBean) {
		this();
		this.filterInfoBean = filterInfoBean;
		this.filterInfoBean.setUI(this);

		initListener();
		displayValues(this.filterInfoBean);
	}

	/**
	 * initModel must run before buildUI, because setTableProperty installs tableModel into the
	 * table and would otherwise install null.
	 */
	public PM4001FilterInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();

		initModel();
		buildUI();
	}

	/**
	 * Only panels built with a bean reach this, and actionPerformed and itemStateChanged rely on
	 * filterOutInfoHandleIF being set here.
	 */
	private void initListener() {
		filterOutInfoHandleIF = new FilterOutInfoHandle(this);
		jcbFilterSource.addItemListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * The filter PNs go into the model before any program rows are added. A NullPointerException
	 * from the bean is caught and printed, which leaves the widgets set before the failing step
	 * updated and the rest unchanged.
	 */
	public void displayValues(PM4001FilterInfoBean filterInfoBean) {
		if (filterInfoBean == null) {
			return;
		}

		try {
			setFilterPns(filterInfoBean.getFilterPns());
			int functionSwitch = filterInfoBean.getFilterSwitch();
			setFilterFunctionSwitch(functionSwitch);
			setFilterOutBitRate(filterInfoBean.getFilterOutBitRate());

			setFilterSource(filterInfoBean.getFilterSource());

			// The program table is reloaded only when filtering is on; with the switch at 0 the
			// table keeps whatever rows it had.
			if (functionSwitch == 1) {
				setFilterProgramInfos(filterInfoBean.getFilterProgramInfos());
			}

		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	public void setFilterPns(Vector<AgentPNInfoMapping> filterpns){
		tableModel.setAllFilterPns(filterpns);
	}

	private void initModel() {
		tableModel = new FilterTableModel();
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel filterInfoPane = buildFilterInfoPane();
		JPanel buttonPane = buildButtonPane();

		add(filterInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildFilterInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jcbControl = new JCheckBox(languageSet.getLanProperty("Filter Enable"));
		jcbControl.setPreferredSize(new Dimension(115, 20));
		// The single GridBagConstraints is shared and mutated between adds, so gridy stays 0 until
		// it is changed for the table row.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbControl, c);

		jlFilterSource = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.CENTER);
		jlFilterSource.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlFilterSource, c);

		jcbFilterSource = new JComboBox();
		jcbFilterSource.setPreferredSize(new Dimension(120, 20));
		jcbFilterSource.addItem("ASI");
		jcbFilterSource.addItem("Tuner");
		jcbFilterSource.addItem("CI Descramble");
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jcbFilterSource, c);

		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"),
				JLabel.CENTER);
		jlOutBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		// The tooltip states the range, but the field does not enforce it; getFilterOutBitRate
		// returns the raw trimmed text.
		jtfOutBitRate.setToolTipText("0~150000Kbps");
		jtfOutBitRate.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		pane.add(jtfOutBitRate, c);

		JScrollPane filterProgramPane = buildFilterProgramPane();
		// Spanning five cells puts the table under all five widgets of row 0.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(filterProgramPane, c);

		return pane;
	}

	private JScrollPane buildFilterProgramPane() {
		table = new JTable();
		setTableProperty();

		JScrollPane filterProgramPane = new JScrollPane(table);
		filterProgramPane.setPreferredSize(new Dimension(585, 500));
		return filterProgramPane;
	}

	private JPanel buildButtonPane() {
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

	/**
	 * A value of -1 disables the combo box. The codes 0 to 3 select a source by name, for example
	 * 2 selects "IP", and SourceSelect applies it with the board type. Any other value leaves the
	 * selection unchanged but still enables the combo box.
	 */
	public void setFilterSource(int filterSource) {
		if (filterSource == -1) {
			jcbFilterSource.setEnabled(false);
		} else {
			int externalBoardType = getExternalBoardType();

			switch (filterSource) {
			case 0:
				SourceSelect.sourceHandleBy(externalBoardType,
						jcbFilterSource, "ASI");
				break;
			case 1:
				SourceSelect.sourceHandleBy(externalBoardType,
						jcbFilterSource, "Tuner");
				break;
			case 2:
				SourceSelect.sourceHandleBy(externalBoardType,
						jcbFilterSource, "IP");
				break;
			case 3:
				SourceSelect.sourceHandleBy(externalBoardType,
						jcbFilterSource, "CI Descramble");
				break;
			}
			jcbFilterSource.setEnabled(true);
		}
	}

	/**
	 * This reverses setFilterSource. A disabled combo box returns -1, and any text other than ASI,
	 * Tuner or IP falls through to 3, so "CI Descramble" gives 3.
	 */
	public int getFilterSource() {
		if (jcbFilterSource.isEnabled()) {
			String filterSource = (String) jcbFilterSource.getSelectedItem();
			if (filterSource.equals("ASI")) {
				return 0;
			} else if (filterSource.equals("Tuner")) {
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
	 * Column 2 holds the pass checkbox. For each ticked row, the row's program info is cast to
	 * PM4001ProgramListBean and its old program number is collected.
	 */
	public int[] getPassProgramInfos() {
		Vector<Integer> passProgram = new Vector<Integer>();
		ProgramListBean programInfo = null;
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			Boolean value = (Boolean) tableModel.getValueAt(i, 2);
			if (value.equals(Boolean.TRUE)) {
				programInfo = (PM4001ProgramListBean) tableModel
						.getProgramInfo(i);
				int old_pn = ((PM4001ProgramListBean) programInfo)
						.getOld_programNumber();
				passProgram.addElement(old_pn);
			}
		}

		// The array has exactly as many entries as there are ticked rows. Each value is masked to
		// its low 16 bits, so 0x12345 becomes 0x2345.
		int[] filterSection = new int[passProgram.size()];
		int count = 0;
		for (int i = 0; i < passProgram.size(); i++) {
			int value = passProgram.get(i).intValue();
			filterSection[count] = value & 0xffff;
			count++;
		}
		return filterSection;
	}

	/**
	 * The model is cleared first, so the given list replaces the rows rather than being appended
	 * to them.
	 */
	public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos) {
		tableModel.clear();
		tableModel.addProgramInfo(filterProgramInfos);
	}

	/**
	 * This reads the list from the bound bean, so it needs the bean-taking constructor.
	 */
	public void displayFilterProgramInfos() {
		Vector<ProgramListBean> filterProgramInfos = filterInfoBean
				.getFilterProgramInfos();
		setFilterProgramInfos(filterProgramInfos);
	}

	public int getExternalBoardType() {
		return filterInfoBean.getExternalBoardType();
	}

	public int getFilterFunctionSwitch() {
		if (jcbControl.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Values other than 0 and 1 leave the checkbox as it is.
	 */
	public void setFilterFunctionSwitch(int functionSwitch) {
		switch (functionSwitch) {
		case 0:
			jcbControl.setSelected(false);
			break;
		case 1:
			jcbControl.setSelected(true);
			break;
		}
	}

	public void setFilterOutBitRate(int filterOutBitRate) {
		jtfOutBitRate.setText(String.valueOf(filterOutBitRate));
	}

	public String getFilterOutBitRate() {
		return jtfOutBitRate.getText().trim();
	}

	public boolean isSwitchEnable() {
		return jcbControl.isSelected();
	}

	/**
	 * Column indices 0, 1 and 2 are the index, program and select columns, and getPassProgramInfos
	 * reads the select column.
	 */
	private void setTableProperty() {
		table.setModel(tableModel);
		initColumnSize(tcIndex, 0, 40, 40);
		initColumnSize(tcProgram, 1, 260, 260);
		initColumnSize(tcSelect, 2, 60, 60);
	}

	/**
	 * The column is looked up by index in the table's column model, and the widths are applied to
	 * that column.
	 */
	private void initColumnSize(TableColumn col, int colIndex, int firstSize,
			int minSize) {
		TableColumnModel tableColumnModel = table.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	/**
	 * Apply and Refresh are matched by action command, while Load and Save are matched by source
	 * component. Load and Save pass the bean's producer interface to the backup manager singleton.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(jbApply.getActionCommand())) {
			filterOutInfoHandleIF.applyAction();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			filterOutInfoHandleIF.refreshAction();
		} else if (e.getSource() == jbLoad) {
			BackupMgr4PM4001.getInstance().loadFile(this,
					filterInfoBean.getProducerIF());
		} else if (e.getSource() == jbSave) {
			BackupMgr4PM4001.getInstance().saveFile(this,
					filterInfoBean.getProducerIF());
		}
	}

	/**
	 * Only SELECTED events call sourceChange, so a change of selection, which also fires a
	 * DESELECTED event for the old item, triggers it once.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o instanceof JComboBox) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				filterOutInfoHandleIF.sourceChange();
			}
		}
	}

	// Test
	public static void main(String[] args) {
		// A PropertySet is created before the panel, whose constructor calls
		// PropertySet.getInstance(). The panel is built without a bean, so no listeners are
		// attached.
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001FilterInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * This returns null for a panel built with the no-arg constructor.
	 */
	public PM4001FilterInfoBean getFilterInfoBean() {
		return this.filterInfoBean;
	}

}
