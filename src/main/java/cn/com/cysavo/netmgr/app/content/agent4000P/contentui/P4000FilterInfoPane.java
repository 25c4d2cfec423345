/*
 * Swing panel for viewing and editing a program filter: an enable checkbox, a source combo box, an
 * output bit rate field and a three-column program table. The no-argument constructor only builds
 * the widgets and installs the table model. The bean constructor also links the bean back to this
 * pane, attaches the listeners for the checkbox and the Refresh, Load and Save buttons, and fills
 * the fields from the bean. The pane handles Apply itself by handing the current state to the
 * bean's producer and showing the result code as a dialog. It also handles source changes while
 * filtering is enabled by clearing the table and asking the producer for that source's program
 * info. Methods that read the bean need the bean constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.Agent4000PSourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.RefreshFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.SwitchFilterItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model.Agent4000PFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.LoadFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.SaveFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The pane is its own listener only for the Apply button (action) and the source combo box (item);
 * the checkbox and the other buttons get separate listener objects.
 */
public class P4000FilterInfoPane extends JPanel implements ActionListener,
		ItemListener {

	private JComboBox jcbFilterSource;

	private JTextField jtfOutBitRate;

	private JTable table;

	private JCheckBox jcbControl;

	private JButton jbApply;

	private JButton jbRefresh;

	private JButton jbLoad;

	private JButton jbSave;

	/**
	 * Created when the field is initialised, so it exists before buildUI and initModel run in the
	 * no-argument constructor.
	 */
	private Agent4000PFilterTableModel tableModel = new Agent4000PFilterTableModel();

	/**
	 * Stays null when the no-argument constructor is used; displayValues and actionPerformed check
	 * it, but getExternalBoardType, getAllFilterPns and itemStateChanged use it directly.
	 */
	private P4000FilterInfoBean agent4000PFilterInfoBean = null;

	private PropertySet languageSet = PropertySet.getInstance();

	public P4000FilterInfoPane(P4000FilterInfoBean agent4000PFilterInfoBean) {
		// this() must run first so the widgets exist before initListener attaches to them and
		// displayValues writes into them.
		this();

		this.agent4000PFilterInfoBean = agent4000PFilterInfoBean;

		agent4000PFilterInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	private void initListener() {
		SwitchFilterItemListener switchItemListener = new SwitchFilterItemListener(
				this);
		jcbControl.addItemListener(switchItemListener);

		RefreshFilterInfoListener refreshListener = new RefreshFilterInfoListener(
				this);
		jbRefresh.addActionListener(refreshListener);

		jbLoad.addActionListener(new LoadFilterInfoListener(this));
		jbSave.addActionListener(new SaveFilterInfoListener(this));
	}

	public P4000FilterInfoPane() {
		// buildUI must come first because initModel reads the table it creates.
		buildUI();
		initModel();
	}

	private void displayValues() {
		// The program-number mappings go to the model before anything else. Program rows are
		// reloaded only when the state is 1, so otherwise the table keeps its current rows. A
		// NullPointerException from a bean getter is printed, and the fields set before it keep
		// their new values.
		if (agent4000PFilterInfoBean == null)
			return;
		try {
			Vector<AgentPNInfoMapping> allFilterPns = getAllFilterPns();
			tableModel.setAllFilterPns(allFilterPns);

			int functionState = agent4000PFilterInfoBean
					.getFilterFunctionState();
			setFilterFunctionState(functionState);
			setFilterOutBitRate(agent4000PFilterInfoBean.getFilterOutBitRate());
			setFilterSource(agent4000PFilterInfoBean.getFilterSource());
			// filter the SI table
			if (functionState == 1) {
				setFilterProgramInfos(agent4000PFilterInfoBean
						.getFilterProgramInfos());
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	private void buildUI() {
		setLayout(new BorderLayout());

		JPanel filterInfoPane = buildFilterInfoPane();
		JPanel buttonPane = buildButtonPane();

		add(filterInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private void initModel() {
		// Index column 40 px, program 260 px, select 60 px, each with preferred width equal to
		// minimum width. The model must report at least three columns, or getColumn fails.
		table.setModel(tableModel);
		TableColumn tcIndex = null;
		TableColumn tcProgram = null;
		TableColumn tcSelect = null;
		initColumnSize(tcIndex, 0, 40, 40);
		initColumnSize(tcProgram, 1, 260, 260);
		initColumnSize(tcSelect, 2, 60, 60);
	}

	private void initColumnSize(TableColumn col, int colIndex, int firstSize,
			int minSize) {
		// The column is fetched by colIndex; the col parameter only acts as a local variable, so
		// the caller's variable is not changed.
		TableColumnModel tableColumnModel = table.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	private JPanel buildFilterInfoPane() {
		JPanel filterInfoPane = new JPanel();
		filterInfoPane.setLayout(new GridBagLayout());
		// One constraints object is reused for every cell, so gridy carries over from the previous
		// add until it is set again. Row 0 holds five cells in columns 0 to 4, and row 1 spans all
		// five with the table.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// 控制箱
		jcbControl = new JCheckBox(languageSet
				.getLanProperty("Filter Enable"));
		jcbControl.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		filterInfoPane.add(jcbControl, c);

		// 码流来源
		JLabel jlFilterSource = new JLabel(languageSet
				.getLanProperty("Source"), JLabel.CENTER);
		jlFilterSource.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		filterInfoPane.add(jlFilterSource, c);

		jcbFilterSource = new JComboBox();
		jcbFilterSource.setPreferredSize(new Dimension(120, 20));
		jcbFilterSource.addItem("ASI");
		jcbFilterSource.addItem("Tuner");
		jcbFilterSource.addItem("CI Descramble");
		// JComboBox fires item events for selection changes made by code as well as by the user,
		// so both reach itemStateChanged.
		jcbFilterSource.addItemListener(this);
		c.gridwidth = 1;
		c.gridx = 2;
		filterInfoPane.add(jcbFilterSource, c);

		// 节目总带宽
		JLabel jlOutBitRate = new JLabel(languageSet
				.getLanProperty("Out BitRate")
				+ "(Kbps)", JLabel.CENTER);
		jlOutBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		filterInfoPane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		filterInfoPane.add(jtfOutBitRate, c);

		// 节目信息
		JScrollPane filterProgramPane = buildFilterProgramPane();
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

	private JPanel buildButtonPane() {
		// Only Apply is wired here; Refresh, Load and Save get listeners in initListener, which
		// runs only from the bean constructor.
		JPanel buttonPane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.addActionListener(this);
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

	// ----------------------------- SET ----------------------------------
	public void setFilterSource(int filterSource) {
		// Codes map to items as 0 ASI, 1 Tuner, 2 IP, 3 CI Descramble, and the selection itself is
		// left to Agent4000PSourceSelect with the bean's board type. Any other code leaves the
		// combo box as it is.
		int externalBoardType = getExternalBoardType();
		switch (filterSource) {
		case 0:
			Agent4000PSourceSelect.sourceISBy(externalBoardType,
					jcbFilterSource, "ASI");
			break;
		case 1:
			Agent4000PSourceSelect.sourceISBy(externalBoardType,
					jcbFilterSource, "Tuner");
			break;
		case 2:
			Agent4000PSourceSelect.sourceISBy(externalBoardType,
					jcbFilterSource, "IP");
			break;
		case 3:
			Agent4000PSourceSelect.sourceISBy(externalBoardType,
					jcbFilterSource, "CI Descramble");
			break;
		}
	}

	// ----------------------------- GET ----------------------------------
	public int getFilterSource() {
		// This is the inverse of setFilterSource: ASI gives 0, Tuner 1 and IP 2. Any other item,
		// including CI Descramble, gives 3. An item must be selected, since a null selection fails
		// at equals.
		String filterSource = (String) jcbFilterSource.getSelectedItem();
		if (filterSource.equals("ASI"))
			return 0;
		else if (filterSource.equals("Tuner"))
			return 1;
		else if (filterSource.equals("IP"))
			return 2;
		else
			return 3;
	}

	public byte[] getPassProgramInfos() {
		// The first pass collects the original program number of each row whose column 2 is TRUE.
		// The second pass packs each number into two bytes, low byte first: 0x1234 becomes 0x34
		// then 0x12. With no rows checked, the result is an empty array.
		Vector<Integer> passProgram = new Vector<Integer>();
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			P4000ProgramListBean programInfo = null;
			// Column 2 must hold a Boolean; anything else fails the cast, and null fails at
			// equals.
			Boolean value = (Boolean) tableModel.getValueAt(i, 2);
			if (value.equals(Boolean.TRUE)) {
				programInfo = (P4000ProgramListBean) tableModel
						.getProgramInfo(i);
				int old_pn = programInfo.getOld_programNumber();
				passProgram.addElement(old_pn);
			}
		}

		int passProgramSize = passProgram.size();
		byte filterSection[] = new byte[passProgramSize * 2];
		int count = 0;
		for (int i = 0; i < passProgramSize; i++) {
			int value = passProgram.get(i);
			filterSection[2 * count] = (byte) (value & 0xff);
			// The quotient is cast to byte, keeping only its low 8 bits, so only numbers up to
			// 0xFFFF round-trip.
			filterSection[2 * count + 1] = (byte) (value / 256);
			count++;
		}

		return filterSection;
	}

	public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos) {
		// Clearing first makes this a replacement of the table rows, not an append.
		tableModel.clear();
		tableModel.addProgramInfo(filterProgramInfos);
	}

	public int getExternalBoardType() {
		return agent4000PFilterInfoBean.getExternalBoardType();
	}

	public int getFilterFunctionState() {
		// A checked box gives 1 and an unchecked box 0, the same codes setFilterFunctionState
		// accepts; that setter ignores any other value.
		if (jcbControl.isSelected()) {
			return 1;
		}
		return 0;
	}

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

	public void setFilterOutBitRate(int filterOutBitRate) {
		jtfOutBitRate.setText(String.valueOf(filterOutBitRate));
	}

	public int getFilterOutBitRate() {
		// Blank text gives -1; non-numeric text throws an uncaught NumberFormatException.
		String outBitRate = jtfOutBitRate.getText().trim();
		if (outBitRate.equals(""))
			return -1;
		return Integer.parseInt(outBitRate);
	}

	/**
	 * Arguments are evaluated in order: state, bit rate, source, programs. A bit rate parse
	 * failure therefore stops before the producer is called. The producer's return code goes to
	 * setParameterResult.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// apply
		if ("apply".equals(event.getActionCommand())) {
			if (agent4000PFilterInfoBean != null) {
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer) agent4000PFilterInfoBean
						.getProducer();
				int s = -1;
				// 启用标志==0.应用后台过滤表设置为空
				if (!jcbControl.isSelected()) {
					s = producer.sinkPFilterInfoData(getFilterFunctionState(),
							getFilterOutBitRate(), getFilterSource(), null);
				} else {
					s = producer.sinkPFilterInfoData(getFilterFunctionState(),
							getFilterOutBitRate(), getFilterSource(),
							getPassProgramInfos());
				}
				setParameterResult(s);
			}
		}
	}

	private void setParameterResult(int s) {
		// Code 0 shows success, 1 a null-error warning and 22 a bit rate warning; any other code
		// shows no dialog.
		if (s == 0) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (22 == s) {// Out BitRate
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * A combo box change fires a DESELECTED and a SELECTED event, and only SELECTED is acted on,
	 * so each change makes one request. Rows are cleared but not added here.
	 */
	@Override
	public void itemStateChanged(ItemEvent event) {
		Object o = event.getSource();
		if (o instanceof JComboBox) {
			if (event.getStateChange() == ItemEvent.SELECTED) {
				if (jcbControl.isSelected()) {
					int channel = getFilterSource();
					tableModel.clear();
					AgentPContentBeanProducer producer = (AgentPContentBeanProducer) agent4000PFilterInfoBean
							.getProducer();
					producer.getFilterProgramInfo(channel);
				}
			}
		}
	}

	public static void main(String args[]) {

		// Standalone preview with no bean: the Refresh, Load and Save listeners and the checkbox
		// listener are not attached, and Apply does nothing.
		new PropertySet();

		JFrame frame = new JFrame("11111");
		frame.getContentPane().add(new P4000FilterInfoPane());
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}

	public JCheckBox getJcbControl() {
		return jcbControl;
	}

	public JTable getTable() {
		return table;
	}

	public P4000FilterInfoBean getAgent4000PFilterInfoBean() {
		return agent4000PFilterInfoBean;
	}

	public Vector<AgentPNInfoMapping> getAllFilterPns() {
		return agent4000PFilterInfoBean.getFilterPns();
	}
}
