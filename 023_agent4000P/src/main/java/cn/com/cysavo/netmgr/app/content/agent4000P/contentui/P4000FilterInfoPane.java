/*
 * Shows and edits a device's program filter settings: an enable check box, a source choice, an
 * output bit rate field and a table of programs with a pass column. The no-argument constructor
 * builds the widgets and binds the table model. The bean constructor then registers this pane with
 * the bean, attaches the enable, refresh, load and save listeners, and fills the widgets from the
 * bean. Apply reads the widgets back and hands them to the bean's producer. Changing the source
 * while filtering is on clears the table and asks the producer for that source's programs.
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
import cn.com.cysavo.netmgr.app.ui.PropertySet;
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
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * P Filter Info Pane
 */
public class P4000FilterInfoPane extends JPanel implements ActionListener,
		ItemListener {
	private Logger logger = Logger.getLogger(getClass());

	private JLabel jlFilterSource, jlOutBitRate;
	private JComboBox jcbFilterSource;
	private JTextField jtfOutBitRate;

	private JTable table;
	private JCheckBox jcbControl;
	private JButton jbApply, jbRefresh,jbLoad,jbSave;

	// 与布局管理器有关
	private GridBagConstraints c;

	// 表格列与表格模型
	private TableColumn tcIndex, tcProgram, tcSelect;
	/**
	 * Bound to the table in initModel and read by getPassProgramInfos, which expects column 2 of
	 * each row to hold the Boolean pass flag.
	 */
	private Agent4000PFilterTableModel tableModel = new Agent4000PFilterTableModel();

	/**
	 * Stays null when built through the no-argument constructor; then displayValues returns at
	 * once and Apply does nothing.
	 */
	private P4000FilterInfoBean agent4000PFilterInfoBean = null;

	private PropertySet languageSet;

	/**
	 * Reloaded from the bean on each displayValues call and passed on to the table model.
	 */
	private Vector<AgentPNInfoMapping> allFilterPns = null;

	/**
	 * 构造器
	 * 
	 * @param agent4000PFilterInfoBean
	 */
	public P4000FilterInfoPane(P4000FilterInfoBean agent4000PFilterInfoBean) {
		// this() must run first, because it creates the widgets that initListener and
		// displayValues use.
		this();
		this.agent4000PFilterInfoBean = agent4000PFilterInfoBean;
		agent4000PFilterInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Only wired by the bean constructor. The Apply button and the source combo box use this pane
	 * itself as listener, added while the UI is built.
	 */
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
		// 与布局管理器有关
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		// buildUI must come before initModel, since the table is only created inside buildUI.
		buildUI();
		initModel();
	}

	/**
	 * 设置显示
	 */
	private void displayValues() {
		if (agent4000PFilterInfoBean == null)
			return;
		try {
			allFilterPns = getAllFilterPns();
			tableModel.setAllFilterPns(allFilterPns);
			int functionState = agent4000PFilterInfoBean
					.getFilterFunctionState();
			setFilterFunctionState(functionState);
			setFilterOutBitRate(agent4000PFilterInfoBean.getFilterOutBitRate());
			setFilterSource(agent4000PFilterInfoBean.getFilterSource());
			// The program table is refilled only when the bean reports filtering on (1); otherwise
			// it keeps whatever rows it already had.
			if (functionState == 1) {
				setFilterProgramInfos(agent4000PFilterInfoBean
						.getFilterProgramInfos());
			}
		} catch (NullPointerException npe) {
			// A missing value in the bean stops the rest of the display, but fields set before
			// that point keep their new values.
			npe.printStackTrace();
		}
	}

	/**
	 * 建立界面
	 */
	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel filterInfoPane = buildFilterInfoPane();
		JPanel buttonPane = buildButtonPane();
		this.add(filterInfoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * tableModel初始化
	 */
	private void initModel() {
		table.setModel(tableModel);
		// Preferred and minimum widths are equal, so the columns start at 40, 260 and 60 pixels
		// and cannot be narrowed below that.
		initColumnSize(tcIndex, 0, 40, 40);
		initColumnSize(tcProgram, 1, 260, 260);
		initColumnSize(tcSelect, 2, 60, 60);
	}

	/**
	 * 
	 * 对 col 进行设置
	 * 
	 * @param col
	 *            某一列
	 * @param colIndex
	 *            列index
	 * @param firstSize
	 * @param minSize
	 */
	private void initColumnSize(TableColumn col, int colIndex, int firstSize,
			int minSize) {
		TableColumnModel tableColumnModel = table.getColumnModel();
		// The column is looked up by position in the current column model, so the model must
		// already be set on the table; the col argument only serves as a local slot.
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	/**
	 * 生成 过滤信息 界面
	 * 
	 * @return
	 */
	private JPanel buildFilterInfoPane() {

		JPanel filterInfoPane = new JPanel();
		filterInfoPane.setLayout(new GridBagLayout());
		jcbControl = new JCheckBox(languageSet.getLanProperty("Filter Enable"));
		jcbControl.setPreferredSize(new Dimension(115, 20));
		// One constraints object is shared by every add, so values carry over from one component
		// to the next; the combo box and the later fields rely on gridy 0 set here.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		filterInfoPane.add(jcbControl, c);

		jlFilterSource = new JLabel(languageSet.getLanProperty("Source"),
				SwingConstants.CENTER);
		jlFilterSource.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		filterInfoPane.add(jlFilterSource, c);

		jcbFilterSource = new JComboBox();
		jcbFilterSource.setPreferredSize(new Dimension(120, 20));
		// Only three entries; getFilterSource maps these names to codes 0, 1 and 3.
		jcbFilterSource.addItem("ASI");
		jcbFilterSource.addItem("Tuner");
		jcbFilterSource.addItem("CI Descramble");
		jcbFilterSource.addItemListener(this);
		c.gridwidth = 1;
		c.gridx = 2;
		filterInfoPane.add(jcbFilterSource, c);

		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"),
				SwingConstants.CENTER);
		jlOutBitRate.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		filterInfoPane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		filterInfoPane.add(jtfOutBitRate, c);

		JScrollPane filterProgramPane = buildFilterProgramPane();
		// Spans all five columns of the row above it.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 1;
		filterInfoPane.add(filterProgramPane, c);

		return filterInfoPane;
	}

	/**
	 * 生成Scroll Pane
	 * 
	 * @return
	 */
	private JScrollPane buildFilterProgramPane() {
		table = new JTable();
		JScrollPane filterProgramPane = new JScrollPane(table);

		return filterProgramPane;
	}

	/**
	 * 生成按钮界面
	 * 
	 * @return
	 */
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Apply is the only button handled by actionPerformed; the other three get their listeners
		// in initListener.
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

	/**
	 * 设置过滤源
	 * 
	 * @param filterSource
	 */
	public void setFilterSource(int filterSource) {
		logger.info("filterSource = " + filterSource);
		int externalBoardType = getExternalBoardType();
		// Device codes map to entry names: 0 ASI, 1 Tuner, 2 IP and 3 CI Descramble. The board
		// type goes along to the selection helper, and any other code leaves the selection as it
		// is.
		switch (filterSource) {
		case 0:
			Agent4000PSourceSelect.sourceISBy(externalBoardType, jcbFilterSource, "ASI");
			break;
		case 1:
			Agent4000PSourceSelect.sourceISBy(externalBoardType, jcbFilterSource, "Tuner");
			break;
		case 2:
			Agent4000PSourceSelect.sourceISBy(externalBoardType, jcbFilterSource, "IP");
			break;
		case 3:
			Agent4000PSourceSelect.sourceISBy(externalBoardType, jcbFilterSource, "CI Descramble");
			break;
		default:
			break;
		}

	}

	/**
	 * 获得过滤源
	 */
	public int getFilterSource() {
		// This is the inverse of setFilterSource. Any name other than ASI, Tuner or IP, including
		// CI Descramble, gives 3, and a null selection throws here.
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

	}

	/**
	 * 获得需要过滤的节目Nos
	 * 
	 * @return
	 */
	public byte[] getPassProgramInfos() {
		// Collects the original program number of each row whose pass column is checked, in table
		// order.
		Vector<Integer> passProgram = new Vector<Integer>();
		int rowCount = tableModel.getRowCount();
		logger.info("Filter Table RowCount = " + rowCount);
		for (int i = 0; i < rowCount; i++) {
			P4000ProgramListBean programInfo = null;
			// Column 2 must hold a Boolean; a null there throws.
			Boolean value = (Boolean) tableModel.getValueAt(i, 2);
			if (value.equals(Boolean.TRUE)) {
				programInfo = (P4000ProgramListBean) tableModel
						.getProgramInfo(i);
				int old_pn = programInfo.getOld_programNumber();
				passProgram.addElement(old_pn);
			}
		}
		logger.info("passProgram's size = " + passProgram.size());
		logger.info("passProgram = " + passProgram);
		int passProgramSize = passProgram.size();
		// Two bytes per program, so three checked rows give six bytes and none gives an empty
		// array.
		byte[] filterSection = new byte[passProgramSize * 2];
		int count = 0;
		// 每个节目号按低字节在前写入两个字节
		for (int i = 0; i < passProgramSize; i++) {
			int value = passProgram.get(i).intValue();
			filterSection[2 * count] = (byte) (value & 0xff);
			// For example, program 300 becomes the bytes 44 and then 1, since 300 & 0xff is 44 and
			// 300 / 256 is 1. Any bits above 65535 are lost in the cast.
			filterSection[2 * count + 1] = (byte) (value / 256);
			count++;
		}
		logger.info("filterSection = " + filterSection);
		return filterSection;

	}

	/**
	 * 设置过滤节目信息
	 * 
	 * @param filterProgramInfos
	 */
	public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos) {
		logger.info("Set P Filter ProgramInfos = " + filterProgramInfos);
		// Existing rows are dropped first, so the table shows only the given list.
		tableModel.clear();
		tableModel.addProgramInfo(filterProgramInfos);
	}

	public int getExternalBoardType() {
		// Needs a bean, so on a pane built with the no-argument constructor this throws.
		return agent4000PFilterInfoBean.getExternalBoardType();
	}

	/**
	 * 获得过滤功能状态
	 * 
	 * @return
	 */
	public int getFilterFunctionState() {
		// Checked gives 1 and unchecked gives 0, the same codes setFilterFunctionState accepts.
		if (jcbControl.isSelected()) {
			return 1;
		} else {
			return 0;
		}

	}

	/**
	 * 设置过滤功能状态
	 * 
	 * @param filterFunctionState
	 */
	public void setFilterFunctionState(int filterFunctionState) {
		switch (filterFunctionState) {
		case 0:
			jcbControl.setSelected(false);
			break;
		case 1:
			jcbControl.setSelected(true);
			break;
		// Codes other than 0 and 1 leave the check box unchanged.
		default:
			break;
		}

	}

	/**
	 * 设置过滤码流速率
	 * 
	 * @param filterOutBitRate
	 */
	public void setFilterOutBitRate(int filterOutBitRate) {
		jtfOutBitRate.setText(String.valueOf(filterOutBitRate));
	}

	/**
	 * 获得过滤码流速率
	 * 
	 * @return
	 */
	public int getFilterOutBitRate() {
		String outBitRate = jtfOutBitRate.getText().trim();
		// A blank field gives -1. Any other text that is not an integer throws
		// NumberFormatException to the caller.
		if (outBitRate.equals("")) {
			return -1;
		} else {
			return Integer.parseInt(outBitRate);
		}
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("Agent P FilterInfoPane Button has been touched");
		String s = null;
		// Ignored when no bean is attached, as in the test main.
		if ("apply".equals(arg0.getActionCommand())
				 && (agent4000PFilterInfoBean != null)) {
			logger.info("P filterInfoPane Apply Button has been touched");
			// 获得Producer
			AgentPContentBeanProducer producer = (AgentPContentBeanProducer) agent4000PFilterInfoBean
					.getProducer();
				// With filtering off, null is sent in place of a program list. With it on, the
				// checked programs are encoded by getPassProgramInfos.
				if (!jcbControl.isSelected()) {
					s = producer.sinkPFilterInfoData(getFilterFunctionState(),
							getFilterOutBitRate(), getFilterSource(), null);
				} else {
					s = producer.sinkPFilterInfoData(getFilterFunctionState(),
							getFilterOutBitRate(), getFilterSource(),
							getPassProgramInfos());
				}
			
			// The producer's result string decides which dialog, if any, is shown.
			setParameterResult(s);
		}
	}

	/**
	 * 设置提示信息
	 * 
	 * @param s
	 */
	private void setParameterResult(String s) {
		// Only the three known result strings show a dialog; any other value, null included, shows
		// nothing.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
			logger.info("you have submited successfully");
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("OutBitRate Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	public void itemStateChanged(ItemEvent arg0) {
		Object o = arg0.getSource();
		int channel;
		if (o instanceof JComboBox) {
			// A combo change fires both a deselect and a select event, and only the select is
			// acted on, so the producer is asked once per change.
			if (arg0.getStateChange() == ItemEvent.SELECTED) {
				logger.info("ItemEvent instanceof JComboBox");
				// While filtering is disabled, a source change does not touch the table.
				if (!jcbControl.isSelected()) {
					return;
				} else {
					channel = getFilterSource();
					// Rows from the previous source are cleared before the programs of the new
					// source are requested.
					tableModel.clear();
					// 获得Producer
					AgentPContentBeanProducer producer = (AgentPContentBeanProducer) agent4000PFilterInfoBean
							.getProducer();
					producer.getFilterProgramInfo(channel);
				}

			}
		}

	}

	/**
	 * 测试方法
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		// Runs the pane without a bean, so no values are shown, Apply does nothing and the
		// listeners from initListener are not attached.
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
		// Delegates to the bean, so a bean must be attached.
		return agent4000PFilterInfoBean.getFilterPns();
	}

}
