/*
 * Swing panel for viewing and editing a device's program filter settings: an enable checkbox, a
 * source combo box, an output bit rate field and a table of programs with a pass checkbox column.
 * The bean-taking constructor first runs the no-arg constructor to build the widgets and table
 * model. It then registers the pane on the bean, wires listeners and copies the bean's values into
 * the widgets through displayValues. Apply, Refresh and combo-box selections are forwarded to a
 * FilterOutInfoHandle created in initListener, while Load and Save each use a new BackupMgr4P4001.
 * The getters read widget state back, turning the source name into a numeric code and the checked
 * rows into a byte array of program numbers.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.FilterOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.model.FilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.FilterOutInfoHandleIF;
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

import org.apache.log4j.Logger;

public class P4001FilterInfoPane extends JPanel implements ActionListener,
		ItemListener {

	private Logger logger = Logger.getLogger(getClass());

	private JLabel jlFilterSource;

	private JLabel jlOutBitRate;
	private JComboBox jcbFilterSource;

	private JTextField jtfOutBitRate;

	private JTable table;
	private JCheckBox jcbControl;

	private JButton jbApply;

	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;

	private GridBagConstraints c;

	private PropertySet languageSet = null;
	private TableColumn tcIndex, tcProgram, tcSelect;

	private P4001FilterInfoBean filterInfoBean = null;
	private FilterTableModel tableModel = null;
	private FilterOutInfoHandleIF filterOutInfoHandleIF = null;

	/**
	 * this() must run first because initListener and displayValues use the widgets it creates; the
	 * bean is stored and given this pane before any values are displayed.
	 */
	public P4001FilterInfoPane(P4001FilterInfoBean filterInfoBean) {
		this();
		this.filterInfoBean = filterInfoBean;
		filterInfoBean.setUI(this);
		initListener();
		displayValues(this.filterInfoBean);
	}

	/**
	 * Builds widgets only: no listeners are attached and filterInfoBean stays null, so
	 * setFilterSource with a value other than -1, getExternalBoardType and the Load/Save handlers
	 * need a pane built with the bean constructor.
	 */
	public P4001FilterInfoPane() {
		this.c = new GridBagConstraints();
		// The single constraints object is reused for every add in buildFilterInfoPane, so a field
		// set for one component carries over to the next unless it is reassigned.
		this.c.insets = new Insets(5, 5, 5, 5);
		this.languageSet = PropertySet.getInstance();
		// initModel must precede buildUI because setTableProperty installs tableModel into the
		// table.
		initModel();
		buildUI();
	}

	private void initListener() {
		filterOutInfoHandleIF = new FilterOutInfoHandle(this);
		this.jcbFilterSource.addItemListener(this);
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
	}

	/**
	 * sourceHandleBy runs before setFilterSource so the combo box is prepared for the input type
	 * before a source is selected; program rows are loaded only when the switch is 1. A
	 * NullPointerException partway through is printed and the remaining widgets keep their
	 * previous values.
	 */
	public void displayValues(P4001FilterInfoBean filterInfoBean) {
		if (filterInfoBean == null) {
			return;
		}
		try {
			this.sourceHandleBy(filterInfoBean.getInputType());
			this.setFilterPns(filterInfoBean.getFilterPns());
			int functionSwitch = filterInfoBean.getFilterSwitch();
			this.setFilterFunctionSwitch(functionSwitch);
			this.setFilterOutBitRate(filterInfoBean.getFilterOutBitRate());
			this.setFilterSource(filterInfoBean.getFilterSource());
			if (functionSwitch == 1) {
				this.setFilterProgramInfos(filterInfoBean
						.getFilterProgramInfos());
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	private void initModel() {
		this.tableModel = new FilterTableModel();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel filterInfoPane = this.buildFilterInfoPane();
		JPanel buttonPane = this.buildButtonPane();
		this.add(filterInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

	}

	private JPanel buildFilterInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// control box
		jcbControl = new JCheckBox(languageSet.getLanProperty("Filter Enable"));
		jcbControl.setPreferredSize(new Dimension(115, 20));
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

		// outBitRate
		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"),
				JLabel.CENTER);
		jlOutBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		pane.add(jtfOutBitRate, c);

		JScrollPane filterProgramPane = this.buildFilterProgramPane();
		// The program table spans all five grid columns of the row beneath the controls.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(filterProgramPane, c);

		return pane;
	}

	private JScrollPane buildFilterProgramPane() {
		this.table = new JTable();
		this.setTableProperty();
		JScrollPane filterProgramPane = new JScrollPane(this.table);
		return filterProgramPane;
	}

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Apply and Refresh are recognised in actionPerformed by their command strings, Load and
		// Save by their source component.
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
	 * An input type of -1 leaves the combo box untouched.
	 */
	private void sourceHandleBy(int inputType) {
		if (inputType == -1) {
			return;
		}
		SourceSelect.sourceHandlyBy(inputType, this.jcbFilterSource);
	}

	public void setFilterPns(Vector<AgentPNInfoMapping> filterpns) {
		this.tableModel.setAllFilterPns(filterpns);
	}

	/**
	 * Code -1 disables the combo box, and getFilterSource reports a disabled box as -1. Codes 0 to
	 * 3 select ASI, Tuner (or DS3 when the input type is 4), IP and CI Descramble. Any other code
	 * changes no selection but still enables the box.
	 */
	public void setFilterSource(int filterSource) {
		logger.info("filterSource = " + filterSource);
		if (filterSource == -1) {
			jcbFilterSource.setEnabled(false);
		} else {
			int externalBoardType = this.getExternalBoardType();
			int inputType = this.filterInfoBean.getInputType();
			switch (filterSource) {
			case 0:
				SourceSelect.sourceHandleBy(externalBoardType,
						this.jcbFilterSource, "ASI");
				break;
			case 1:
				if (inputType == 4) {
					SourceSelect.sourceHandleBy(externalBoardType,
							this.jcbFilterSource, "DS3");
				} else {
					SourceSelect.sourceHandleBy(externalBoardType,
							this.jcbFilterSource, "Tuner");
				}
				break;
			case 2:
				SourceSelect.sourceHandleBy(externalBoardType,
						this.jcbFilterSource, "IP");
				break;
			case 3:
				SourceSelect.sourceHandleBy(externalBoardType,
						this.jcbFilterSource, "CI Descramble");
				break;
			}
			this.jcbFilterSource.setEnabled(true);
		}
	}

	/**
	 * Reverse of setFilterSource: any selected name other than ASI, Tuner, DS3 or IP maps to 3,
	 * for example "CI Descramble".
	 */
	public int getFilterSource() {
		if (this.jcbFilterSource.isEnabled()) {
			String filterSource = (String) this.jcbFilterSource
					.getSelectedItem();
			if (filterSource.equals("ASI")) {
				return 0;
			} else if (filterSource.equals("Tuner")
					|| filterSource.equals("DS3")) {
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
	 * Collects the old program number of each row whose column 2 is TRUE, then packs each number
	 * into two bytes, low byte first. For example 4660 (0x1234) becomes 0x34, 0x12, so two checked
	 * rows give four bytes and no checked rows give an empty array.
	 */
	public byte[] getPassProgramInfos() {

		Vector<Integer> passProgram = new Vector<Integer>();

		int rowCount = this.tableModel.getRowCount();
		logger.info("Filter Table RowCount = " + rowCount);
		for (int i = 0; i < rowCount; i++) {
			P4001ProgramListBean programInfo = null;
			// Column 2 is the select column, and its value is cast to Boolean and compared.
			Boolean value = (Boolean) this.tableModel.getValueAt(i, 2);
			if (value.equals(Boolean.TRUE)) {
				programInfo = (P4001ProgramListBean) this.tableModel
						.getProgramInfo(i);
				int old_pn = programInfo.getOld_programNumber();
				passProgram.addElement(old_pn);
			}
		}
		logger.info("passProgram's size = " + passProgram.size());
		logger.info("passProgram = " + passProgram);
		int passProgramSize = passProgram.size();
		// two bytes per program number, low byte first
		byte[] filterSection = new byte[2 * passProgramSize];
		int count = 0;
		for (int i = 0; i < passProgramSize; i++) {
			int value = passProgram.get(i);
			filterSection[2 * count] = (byte) (value & 0xff);
			// For numbers from 0 to 65535, dividing by 256 yields the high byte.
			filterSection[2 * count + 1] = (byte) (value / 256);
			count++;
		}
		logger.info("filterSection = " + filterSection);
		return filterSection;
	}

	/**
	 * Clearing first makes repeated calls replace the rows rather than append to them.
	 */
	public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos) {
		logger.info("Set P Filter ProgramInfos = " + filterProgramInfos);
		this.tableModel.clear();
		this.tableModel.addProgramInfo(filterProgramInfos);
	}

	public void displayFilterProgramInfos() {
		Vector<ProgramListBean> filterProgramInfos = this.filterInfoBean
				.getFilterProgramInfos();
		this.setFilterProgramInfos(filterProgramInfos);
	}

	public int getExternalBoardType() {
		return this.filterInfoBean.getExternalBoardType();
	}

	/**
	 * Returns 1 when the box is checked and 0 otherwise, the same encoding that
	 * setFilterFunctionSwitch accepts.
	 */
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
			this.jcbControl.setSelected(false);
			break;
		case 1:
			this.jcbControl.setSelected(true);
			break;
		}
	}

	public void setFilterOutBitRate(int filterOutBitRate) {
		jtfOutBitRate.setText(String.valueOf(filterOutBitRate));
	}

	/**
	 * Returns the trimmed text without parsing it.
	 */
	public String getFilterOutBitRate() {
		return this.jtfOutBitRate.getText().trim();
	}

	public boolean isSwitchEnable() {
		return this.jcbControl.isSelected();
	}

	// set table column property
	private void setTableProperty() {
		// The model is installed before the widths are set because the column model is built from
		// it; indexes 0 to 2 refer to the index, program and select columns.
		this.table.setModel(tableModel);
		initColumnSize(tcIndex, 0, 40, 40);
		initColumnSize(tcProgram, 1, 260, 260);
		initColumnSize(tcSelect, 2, 60, 60);
	}

	/**
	 * The col argument is only reassigned locally, so the tcIndex, tcProgram and tcSelect fields
	 * themselves are not set here.
	 */
	private void initColumnSize(TableColumn col, int colIndex, int firstSize,
			int minSize) {
		TableColumnModel tableColumnModel = table
				.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	/**
	 * Apply passes 1 to applyAction. The Load and Save checks are separate ifs based on the source
	 * and run independently of the command match above.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(this.jbApply.getActionCommand())) {
			this.filterOutInfoHandleIF.applyAction(1);
		} else if (command.equals(this.jbRefresh.getActionCommand())) {
			this.filterOutInfoHandleIF.refreshAction();
		}
		if (e.getSource() == this.jbLoad) {
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			mgr.loadFile(this, this.filterInfoBean.getProducer());
		}
		if (e.getSource() == this.jbSave) {
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			mgr.saveFile(this, this.filterInfoBean.getProducer());
		}
	}

	/**
	 * A selection change fires a DESELECTED and a SELECTED event; only SELECTED events from a
	 * combo box reach sourceChange, so there is one call per change. Programmatic selections made
	 * by setFilterSource after initListener can trigger it too.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o instanceof JComboBox && e.getStateChange() == ItemEvent.SELECTED) {
			this.filterOutInfoHandleIF.sourceChange();
		}
	}

	/**
	 * Standalone preview built with the no-arg constructor, so its buttons have no listeners.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4001FilterInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public P4001FilterInfoBean getFilterInfoBean() {
		return filterInfoBean;
	}

	public FilterOutInfoHandleIF getFilterOutInfoHandleIF() {
		return filterOutInfoHandleIF;
	}

}
