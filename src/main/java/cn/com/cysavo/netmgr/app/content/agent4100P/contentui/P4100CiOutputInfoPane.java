/*
 * Shows and edits which programs go to CI slot 1, slot 2 or bypass, along with the CI source (ASI
 * or Tuner) and the module name in each slot. The bean-taking constructor builds the widgets and
 * table model, registers the pane as the bean's UI and attaches listeners. Those listeners
 * delegate to a CiOutInfoHandle, after which the widgets are filled from the bean. Button clicks
 * and source selections go to that handler, and Load and Save go to the BackupMgr4100P singleton
 * with the bean's producer. The edited state is exposed through getCiSource, getSlot1Programs and
 * getSlot2Programs, while curCiSource keeps the last source set from data.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4100P.backup.BackupMgr4100P;
import cn.com.cysavo.netmgr.app.content.agent4100P.content.P4100ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.Model.CiOutTableModel;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener.CiOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.CiOutInfoHandleIF;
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

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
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

import org.apache.log4j.Logger;

public class P4100CiOutputInfoPane extends JPanel implements ActionListener, ItemListener {
	private Logger logger;

	private GridBagConstraints c;

	// 设置项名称标签
	private JLabel jlCiSource;

	private JLabel ciName1;

	private JLabel ciName2;

	// 设置项
	private JComboBox jcbCiSource;

	private JCheckBox ci1;

	private JCheckBox ci2;

	private JTable ciProgramTable;

	// 按钮
	private JButton jbApply;

	private JButton jbRefresh;

	private JButton jbLoad;

	private JButton jbSave;

	private JButton jbCi1;

	private JButton jbCi2;

	private TableColumn tcIndex;

	private TableColumn tcProgram;

	private TableColumn tcSelect;

	private PropertySet languageSet;

	private P4100CiOutputInfoBean ciOutputInfoBean;

	private CiOutTableModel tableModel;

	private CiOutInfoHandleIF ciOutInfoHandleIF;

	private int curCiSource;

	/**
	 * Listeners are attached only after this() has built every widget and before displayValues
	 * runs, so setting the source combo during display already reaches the handler.
	 */
	public P4100CiOutputInfoPane(P4100CiOutputInfoBean ciOutputInfoBean) {
		this();
		this.ciOutputInfoBean = ciOutputInfoBean;
		ciOutputInfoBean.setUI(this);
		initListener();
		displayValues(ciOutputInfoBean);
	}

	/**
	 * The model is created before the UI because setTableProperty installs it on the table. No
	 * listeners are attached here, so a pane made this way, as in main, ignores clicks.
	 */
	public P4100CiOutputInfoPane() {
		ciOutputInfoBean = null;
		tableModel = null;
		ciOutInfoHandleIF = null;
		curCiSource = -1;
		logger = Logger.getLogger(getClass());
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		initModel();
		buildUI();
	}

	private void initListener() {
		ciOutInfoHandleIF = new CiOutInfoHandle(this);
		jbCi1.addActionListener(this);
		jbCi2.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jcbCiSource.addItemListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * A null bean does nothing. Any exception while filling the widgets is printed and the
	 * remaining steps are skipped. The slot lists reach the model before the program list is
	 * loaded.
	 */
	public void displayValues(P4100CiOutputInfoBean ciOutputInfoBean) {
		if (ciOutputInfoBean == null)
			return;
		try {
			setSlot1Pns(ciOutputInfoBean);
			setSlot2Pns(ciOutputInfoBean);
			setCiSource(ciOutputInfoBean.getCiSource());
			setCiInfo();
			setCiProgramInfos(ciOutputInfoBean.getCiProgramInfos());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	private void initModel() {
		tableModel = new CiOutTableModel();
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel panel = buildCIOutInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(panel, "Center");
		add(buttonPane, "South");
	}

	private JPanel buildCIOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// Alignment 0 is SwingConstants.CENTER. The constraints object c is shared, so each add
		// uses whatever gridx, gridy and gridwidth were last set, and any changed value must be
		// reset before the next component.
		jlCiSource = new JLabel(languageSet.getLanProperty("Source"), 0);
		jlCiSource.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCiSource, c);
		jcbCiSource = new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(100, 20));
		jcbCiSource.addItem("ASI");
		jcbCiSource.addItem("Tuner");
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jcbCiSource, c);
		ci1 = new JCheckBox();
		c.gridx = 2;
		pane.add(ci1, c);
		ciName1 = new JLabel();
		ciName1.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		pane.add(ciName1, c);
		jbCi1 = new JButton("Slot1");
		jbCi1.setPreferredSize(new Dimension(70, 20));
		jbCi1.setActionCommand("openCI1");
		c.gridx = 4;
		pane.add(jbCi1, c);
		// Blank spacer spanning columns 0 and 1 on row 2, so the slot 2 controls line up under
		// slot 1's in columns 2 to 4.
		JLabel lb = new JLabel("");
		lb.setPreferredSize(new Dimension(180, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(lb, c);
		ci2 = new JCheckBox();
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(ci2, c);
		ciName2 = new JLabel();
		ciName2.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		pane.add(ciName2, c);
		jbCi2 = new JButton("Slot2");
		jbCi2.setPreferredSize(new Dimension(70, 20));
		jbCi2.setActionCommand("openCI2");
		c.gridx = 4;
		pane.add(jbCi2, c);
		JScrollPane scrollPane = buildCIProgramPane();
		scrollPane.setPreferredSize(new Dimension(500, 300));
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(scrollPane, c);
		return pane;
	}

	private JScrollPane buildCIProgramPane() {
		ciProgramTable = new JTable();
		setTableProperty();
		JScrollPane scrollPane = new JScrollPane(ciProgramTable);
		return scrollPane;
	}

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		pane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);
		// Load and Save get no action command, so actionPerformed recognizes them by event source
		// instead.
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		pane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		pane.add(jbSave);
		return pane;
	}

	private void setTableProperty() {
		ciProgramTable.setModel(tableModel);
		initColumnSize(tcIndex, 0, 40, 40);
		initColumnSize(tcProgram, 1, 260, 260);
		initColumnSize(tcSelect, 2, 65, 65);
		tcSelect = ciProgramTable.getColumnModel().getColumn(2);
		// getSlotPn matches the cell text against Slot1 or Slot2, so rows set to Bypass belong to
		// neither slot.
		JComboBox jcbSelect = new JComboBox();
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
		tcSelect.setCellRenderer(new CiOutTableRenderer());
	}

	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize) {
		TableColumnModel tableColumnModel = ciProgramTable.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	private void setSlot1Pns(P4100CiOutputInfoBean ciOutputInfoBean) {
		tableModel.setSlot1Pns(ciOutputInfoBean.getSlot1Pns());
	}

	private void setSlot2Pns(P4100CiOutputInfoBean ciOutputInfoBean) {
		tableModel.setSlot2Pns(ciOutputInfoBean.getSlot2Pns());
	}

	public void setSlot1Pns(Vector<AgentPNInfoMapping> pns) {
		tableModel.setSlot1Pns(pns);
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> pns) {
		tableModel.setSlot2Pns(pns);
	}

	/**
	 * Values other than 0 and 1 are recorded in curCiSource but leave the combo unchanged. With
	 * the item listener attached, switching the combo here fires a SELECTED event and so the
	 * handler's sourceStateChanged; reselecting the shown index fires nothing.
	 */
	public void setCiSource(int ciSource) {
		curCiSource = ciSource;
		switch (ciSource) {
		case 0:
			jcbCiSource.setSelectedIndex(0);
			break;

		case 1:
			jcbCiSource.setSelectedIndex(1);
			break;
		}
	}

	/**
	 * Index 0 maps to 0 (ASI); any other index, including -1 for no selection, maps to 1.
	 */
	public int getCiSource() {
		int index = jcbCiSource.getSelectedIndex();
		if (index == 0)
			return 0;
		else
			return 1;
	}

	private void setCiInfo() {
		// A null name and the text No Module are treated alike: red icon, No Module label and a
		// disabled Slot button, so that slot's menu cannot be opened.
		if (ciOutputInfoBean.getCiName1() == null || ciOutputInfoBean.getCiName1().equals("No Module")) {
			fireSourceUnlock(ci1);
			ciName1.setText("No Module");
			jbCi1.setEnabled(false);
		} else {
			logger.info("ci name 1: " + ciOutputInfoBean.getCiName1());
			fireSourceLock(ci1);
			ciName1.setText(ciOutputInfoBean.getCiName1());
			jbCi1.setEnabled(true);
		}
		if (ciOutputInfoBean.getCiName2() == null || ciOutputInfoBean.getCiName2().equals("No Module")) {
			fireSourceUnlock(ci2);
			ciName2.setText("No Module");
			jbCi2.setEnabled(false);
		} else {
			logger.info("ci name 2: " + ciOutputInfoBean.getCiName2());
			fireSourceLock(ci2);
			ciName2.setText(ciOutputInfoBean.getCiName2());
			jbCi2.setEnabled(true);
		}
	}

	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		// The model is emptied first, so rows from an earlier list never remain.
		tableModel.clear();
		tableModel.setCiProgramInfos(ciProgramInfos);
	}

	public int[] getSlot1Programs() {
		int[] slotPns = getSlotPn("Slot1", ciOutputInfoBean.getSlot1Pns());
		return slotPns;
	}

	public int[] getSlot2Programs() {
		int[] slotPns = getSlotPn("Slot2", ciOutputInfoBean.getSlot2Pns());
		return slotPns;
	}

	/**
	 * The vector passed in, taken from the bean, is emptied and refilled with the old program
	 * number of each row whose slot cell equals slot. The bean therefore ends up holding the same
	 * selection as the returned array. Every matching row must hold a P4100ProgramListBean, or the
	 * cast throws ClassCastException.
	 */
	private int[] getSlotPn(String slot, Vector<AgentPNInfoMapping> slotPns) {
		slotPns.removeAllElements();
		int rowCount = tableModel.getRowCount();
		logger.debug("ci table's rowCount = " + rowCount);
		for (int i = 0; i < rowCount; i++) {
			String slotOut = tableModel.getSlotOut(i);
			if (slot.equals(slotOut)) {
				Object object = tableModel.getSelectedInfo(i);
				P4100ProgramListBean programInfo = (P4100ProgramListBean) object;
				int pn = programInfo.getOld_programNumber();
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setOld_pn(pn);
				slotPns.addElement(pnInfo);
			}
		}

		int slotSize = slotPns.size();
		logger.debug("slotPns's size = " + slotSize);
		int[] pnInts = new int[slotSize];
		for (int i = 0; i < slotSize; i++) {
			Object object = slotPns.get(i);
			AgentPNInfoMapping pnInfo = (AgentPNInfoMapping) object;
			int pn = pnInfo.getOld_pn();
			// Keeps the low 16 bits, e.g. -1 & 65535 = 65535 and 70000 & 65535 = 4464.
			pnInts[i] = 65535 & pn;
		}

		return pnInts;
	}

	private void fireSourceLock(JCheckBox cb) {
		// Paths are relative to the working directory; a missing file yields an icon with no image
		// rather than an exception.
		cb.setIcon(new ImageIcon("images/green.gif"));
	}

	private void fireSourceUnlock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/red.gif"));
	}

	/**
	 * Re-reads the program list from the bean so the table follows later changes to the bean.
	 */
	public void displayCiProgramInfos() {
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfoBean.getCiProgramInfos();
		setCiProgramInfos(ciProgramInfos);
	}

	// ########## implements methods of ActionListener
	// interface#########

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(jbCi1.getActionCommand()))
			ciOutInfoHandleIF.ciSlot1MenuShow();
		else if (command.equals(jbCi2.getActionCommand()))
			ciOutInfoHandleIF.ciSlot2MenuShow();
		else if (command.equals(jbApply.getActionCommand()))
			ciOutInfoHandleIF.applyCiInfo();
		else if (command.equals(jbRefresh.getActionCommand()))
			ciOutInfoHandleIF.refreshCiInfo();
		if (e.getSource() == jbLoad)
			(BackupMgr4100P.getInstance()).loadFile(this, ciOutputInfoBean.getProducerIF());
		if (e.getSource() == jbSave)
			(BackupMgr4100P.getInstance()).saveFile(this, ciOutputInfoBean.getProducerIF());
	}

	// ########## implements methods of ItemListener interface#########

	public void itemStateChanged(ItemEvent e) {
		// 1 is ItemEvent.SELECTED. Switching the combo also fires DESELECTED for the old item,
		// which is ignored, so the handler runs once per change.
		if (e.getStateChange() == 1)
			ciOutInfoHandleIF.sourceStateChanged();
	}

	public static void main(String args[]) {
		// PropertySet is created before the pane, whose constructor reads
		// PropertySet.getInstance(). Close operation 2 is DISPOSE_ON_CLOSE.
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4100CiOutputInfoPane());
		frame.setDefaultCloseOperation(2);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Source last set from data by setCiSource or setCurCiSource; it can differ from the combo
	 * while the user is choosing.
	 */
	public int getCurCiSource() {
		return curCiSource;
	}

	public void setCurCiSource(int curCiSource) {
		this.curCiSource = curCiSource;
	}

	public P4100CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}

}
