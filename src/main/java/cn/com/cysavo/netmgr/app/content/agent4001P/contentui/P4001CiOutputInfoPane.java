/*
 * Shows and edits the CI output settings for a 4001P agent in a Swing panel: the CI source combo,
 * two CI slot status rows and a table that assigns each program to Slot1, Slot2 or Bypass. The
 * bean constructor builds the widgets, links the bean back to this pane and registers listeners,
 * and only then fills the widgets through displayValues. Button and combo events go to a
 * CiOutInfoHandle, and load/save go to BackupMgr4P4001. getSlot1Programs and getSlot2Programs read
 * the table back and rebuild the bean's slot lists as 2-byte program numbers.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.CiOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.CiOutTableRenderer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model.CiOutTableModel;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.CiOutInfoHandleIF;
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

public class P4001CiOutputInfoPane extends JPanel implements ActionListener,
		ItemListener {
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * One constraints object is shared by every add in buildCIOutInfoPane, so each add must first
	 * set the gridx, gridy and gridwidth values it needs.
	 */
	private GridBagConstraints c;
	private JLabel jlCiSource, ciName1, ciName2;
	private JComboBox jcbCiSource; // CI信号源
	private JCheckBox ci1, ci2;
	private JTable ciProgramTable; // 4001P CiOutputInfo节目信息
	private JButton jbApply, jbRefresh, jbLoad, jbSave, jbCi1, jbCi2;
	private TableColumn tcIndex, tcProgram, tcSelect; // CI表格字段
	private PropertySet languageSet = null; // 语言配置

	private P4001CiOutputInfoBean ciOutputInfoBean = null; // CiOutputInfo值对象

	private CiOutTableModel tableModel = null; // 4001P CiOutputInfo表格模型
	private CiOutInfoHandleIF ciOutInfoHandleIF = null;

	/**
	 * Stays -1 until setCiSource runs; it records the code it was given even when that code
	 * matches no case.
	 */
	private int curCiSource = -1; // 当前CI Source指示(0->ASI;1->Tuner/DS3;2->IP;4->Mux TS)

	/**
	 * 带有值对象的构造器
	 * 
	 * @param ciOutputInfoBean
	 */
	public P4001CiOutputInfoPane(P4001CiOutputInfoBean ciOutputInfoBean) {
		// Widgets and the table model must exist before the bean gets this pane and before
		// listeners and values are applied.
		this();
		this.ciOutputInfoBean = ciOutputInfoBean;
		ciOutputInfoBean.setUI(this);
		// Listeners are registered before displayValues, so any combo selection made while the
		// values are shown reaches itemStateChanged and the handler.
		initListener();
		displayValues(ciOutputInfoBean);
	}

	/**
	 * 无参构造器
	 */
	public P4001CiOutputInfoPane() {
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
	 * Order matters: the source combo is filled from the input type before setCiSource picks an
	 * item, and the slot lists reach the model before the program rows. Any exception is printed
	 * and the remaining steps are skipped.
	 */
	public void displayValues(P4001CiOutputInfoBean ciOutputInfoBean) {
		if (ciOutputInfoBean == null)
			return;

		try {
			// 输入源处理
			sourceHandleBy(ciOutputInfoBean.getInputType());

			setSlot1Pns(ciOutputInfoBean);
			setSlot2Pns(ciOutputInfoBean);

			// 传送源数据
			setCiSource(ciOutputInfoBean.getCiSource());
			
			// CI检测信息
			setCiInfo();

			// 设置CI节目信息表格
			setCiProgramInfos(ciOutputInfoBean.getCiProgramInfos());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initModel() {
		tableModel = new CiOutTableModel();
	}

	/**
	 * 面板界面布局
	 */
	private void buildUI() {
		setLayout(new BorderLayout());

		JPanel panel = buildCIOutInfoPane();
		JPanel buttonPane = buildButtonPane();

		add(panel, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildCIOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// Row 1 stays empty and GridBagLayout collapses it, so the slot 2 row at gridy 2 sits
		// right under slot 1.
		jlCiSource = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.CENTER);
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

		// Blank 180-pixel label spanning columns 0 and 1 keeps the slot 2 checkbox, name and
		// button in columns 2 to 4, under slot 1.
		JLabel jlTemp = new JLabel("");
		jlTemp.setPreferredSize(new Dimension(180, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTemp, c);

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

		// Spans all five columns below both slot rows.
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

	/**
	 * 按钮面板
	 * 
	 * @return
	 */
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
	 * 表格属性设置
	 */
	private void setTableProperty() {
		// The model must be set before the columns are sized, because getColumn looks them up in
		// the model's column set.
		ciProgramTable.setModel(tableModel);

		this.initColumnSize(tcIndex, 0, 40, 40);
		this.initColumnSize(tcProgram, 1, 260, 260);
		this.initColumnSize(tcSelect, 2, 65, 65);

		// Column 2 holds each program's output choice, edited through a combo whose item texts
		// ("Slot1", "Slot2", "Bypass") are the strings getSlotPn compares against.
		tcSelect = ciProgramTable.getColumnModel().getColumn(2);
		JComboBox jcbSelect = new JComboBox();

		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
		tcSelect.setCellRenderer(new CiOutTableRenderer());
	}

	/**
	 * 设置输出栏位大小
	 * 
	 * @param col
	 * @param colIndex
	 * @param firstSize
	 * @param minSize
	 */
	private void initColumnSize(TableColumn col, int colIndex, int firstSize,
			int minSize) {
		TableColumnModel tableColumnModel = ciProgramTable.getColumnModel();
		// The passed TableColumn is replaced by the column at colIndex, so only colIndex decides
		// which column gets resized.
		col = tableColumnModel.getColumn(colIndex);

		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}
	
	/**
	 * 输入源处理方法
	 * 
	 * @param inputType
	 */
	private void sourceHandleBy(int inputType) {
		// -1 means no input type is known, so the combo keeps its current items.
		if (inputType == -1) {
			return;
		}

		SourceSelect.sourceHandlyBy(inputType, jcbCiSource);
	}
	
	private void setSlot1Pns(P4001CiOutputInfoBean ciOutputInfoBean) {
		tableModel.setSlot1Pns(ciOutputInfoBean.getSlot1Pns());
	}

	/**
	 * 设置槽二中的节目号
	 * 
	 * @param ciOutputInfoBean
	 */
	private void setSlot2Pns(P4001CiOutputInfoBean ciOutputInfoBean) {
		tableModel.setSlot2Pns(ciOutputInfoBean.getSlot2Pns());
	}

	/**
	 * 设置槽一中的节目号
	 * 
	 * @param pns
	 */
	public void setSlot1Pns(Vector<AgentPNInfoMapping> pns) {
		tableModel.setSlot1Pns(pns);
	}

	/**
	 * 设置槽二中的节目号
	 * 
	 * @param pns
	 */
	public void setSlot2Pns(Vector<AgentPNInfoMapping> pns) {
		tableModel.setSlot2Pns(pns);
	}

	/**
	 * set ci source
	 * 
	 * @param ciSource
	 *            0 asi;1 tuner/ds3;2 ip;4 mux ts
	 */
	public void setCiSource(int ciSource) {
		int externalBoardType = ciOutputInfoBean.getExternalBoardType();
		int functionSelection = ciOutputInfoBean.getFunctionSelection();
		int inputType = ciOutputInfoBean.getInputType();
		curCiSource = ciSource;
		// Example: ciSource 1 with inputType 4 selects "DS3", and any other input type selects
		// "Tuner". Codes outside 0, 1, 2 and 4 leave the combo unchanged.
		switch (ciSource) {
		case 0:
			SourceSelect.sourceHandleBy(externalBoardType, functionSelection,
					jcbCiSource, "ASI");
			break;
		case 1:
			if (inputType == 4) { // DS3输入
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection,
						jcbCiSource, "DS3");
			} else {
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection,
						jcbCiSource, "Tuner");
			}
			break;
		case 2:
			SourceSelect.sourceHandleBy(externalBoardType, functionSelection,
					jcbCiSource, "IP");
			break;
		case 4:
			SourceSelect.sourceHandleBy(externalBoardType, functionSelection,
					jcbCiSource, "Mux TS");
			break;
		default:
			break;
		}

	}
	
	/**
	 * return ci source
	 * 
	 * @return
	 */
	public int getCiSource(){
		// Reverses setCiSource by item text: "ASI" gives 0, "Tuner" or "DS3" gives 1, "IP" gives
		// 2, and any other text, such as "Mux TS", gives 4.
		String ciSource = (String)jcbCiSource.getSelectedItem();
		if(ciSource.equals("ASI")){
			return 0;
		}else if(ciSource.equals("Tuner") || ciSource.equals("DS3")){
			return 1;
		}else if(ciSource.equals("IP")){
			return 2;
		}else {
			return 4;
		}
	}

	/**
	 * CI检测状态
	 * 
	 */
	private void setCiInfo() {
		// A slot counts as occupied only when its name is non-null and not "No Module"; an empty
		// slot shows a red icon and the text "No Module", and its menu button is disabled.
		if (ciOutputInfoBean.getCiName1() != null
				&& !ciOutputInfoBean.getCiName1().equals("No Module")) {
			logger.info("ci name 1: " + ciOutputInfoBean.getCiName1());
			fireSourceLock(ci1);
			ciName1.setText(ciOutputInfoBean.getCiName1());

			jbCi1.setEnabled(true);
		} else { // 当CiName1为null或No Module时
			fireSourceUnlock(ci1);
			ciName1.setText("No Module");

			jbCi1.setEnabled(false);
		}

		if (ciOutputInfoBean.getCiName2() != null
				&& !ciOutputInfoBean.getCiName2().equals("No Module")) {
			logger.info("ci name 2: " + ciOutputInfoBean.getCiName2());
			fireSourceLock(ci2);
			ciName2.setText(ciOutputInfoBean.getCiName2());

			jbCi2.setEnabled(true);
		} else { // 当CiName2为null或No Module时
			fireSourceUnlock(ci2);
			ciName2.setText("No Module");

			jbCi2.setEnabled(false);
		}
	}

	/**
	 * 设置CI节目信息
	 * 
	 * @param ciProgramInfos
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		// Clearing first means rows from the previous refresh never remain beside the new list.
		tableModel.clear(); // 先清空表格
		tableModel.setCiProgramInfos(ciProgramInfos);
	}

	/**
	 * 获取槽一中的节目对应的节目号
	 * 
	 * @return
	 */
	public byte[] getSlot1Programs() {
		byte[] slotPns = getSlotPn("Slot1", ciOutputInfoBean.getSlot1Pns());
		return slotPns;
	}

	/**
	 * 获取槽二中的节目对应的节目号
	 * 
	 * @return
	 */
	public byte[] getSlot2Programs() {
		byte[] slotPns = getSlotPn("Slot2", ciOutputInfoBean.getSlot2Pns());
		return slotPns;
	}

	/**
	 * 获取槽节目号
	 * 
	 * @param slot
	 *            槽号
	 * @return
	 */
	private byte[] getSlotPn(String slot, Vector<AgentPNInfoMapping> slotPns) {
		// Empties the bean's own slot vector and refills it in place, so after this call the bean
		// holds only the rows the table now assigns to this slot.
		slotPns.removeAllElements();
		int rowCount = tableModel.getRowCount();
		logger.debug("ci table's rowCount = " + rowCount);

		for (int i = 0; i < rowCount; i++) {
			String slotOut = tableModel.getSlotOut(i);
			// Rows set to another slot or to "Bypass" are skipped.
			if (slot.equals(slotOut)) { // 只有为当前查找的槽的节目号才加入
				P4001ProgramListBean programInfo = (P4001ProgramListBean) tableModel
						.getSelectedInfo(i);
				int pn = programInfo.getOld_programNumber();
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setOld_pn(pn);
				slotPns.addElement(pnInfo);
			}
		}

		int slotSize = slotPns.size();
		logger.debug("slotPns's size = " + slotSize);
		// Two bytes per program, low byte first. Example: pn 300 gives 300 & 0xFF = 44 and 300 /
		// 256 = 1, stored as {44, 1}. If no row picks this slot, the result is an empty array.
		byte[] pnBuffer = new byte[slotSize * 2];

		int count = 0;
		for (int i = 0; i < slotSize; i++) {
			AgentPNInfoMapping pnInfo = slotPns.get(i);
			int pn = pnInfo.getOld_pn();
			pnBuffer[2 * count] = (byte) (pn & 0x00FF);
			pnBuffer[2 * count + 1] = (byte) (pn / 256);

			count++;
		}

		return pnBuffer;
	}

	/**
	 * fire source lock
	 */
	private void fireSourceLock(JCheckBox cb) {
		// ImageIcon(String) reads the file from a path relative to the process working directory.
		cb.setIcon(new ImageIcon("images/green.gif"));
	}

	/**
	 * fire source unlock
	 */
	private void fireSourceUnlock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/red.gif"));
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		// The slot, apply and refresh buttons are told apart by action command. The load and save
		// buttons below are matched by event source, so they fall through every branch here.
		if (command.equals(jbCi1.getActionCommand())) {
			ciOutInfoHandleIF.ciSlot1MenuShow();
		} else if (command.equals(jbCi2.getActionCommand())) {
			ciOutInfoHandleIF.ciSlot2MenuShow();
		} else if (command.equals(jbApply.getActionCommand())) {
			// Every Apply press passes the fixed argument 1 to the handler.
			ciOutInfoHandleIF.applyCiInfo(1);
		} else if (command.equals(jbRefresh.getActionCommand())) {
			ciOutInfoHandleIF.refreshCiInfo();
		}
		
		if(e.getSource()==this.jbLoad){
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			mgr.loadFile(this,this.ciOutputInfoBean.getProducer());		
		}
		if(e.getSource()==this.jbSave){
			BackupMgr4P4001 mgr = new BackupMgr4P4001();
			mgr.saveFile(this,this.ciOutputInfoBean.getProducer());		
		}
		
		
		
	}

	public void itemStateChanged(ItemEvent e) {
		// A combo change fires DESELECTED for the old item and then SELECTED for the new one, so
		// this filter runs the handler once per change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			ciOutInfoHandleIF.sourceStateChanged();
		}
	}

	public static void main(String[] args) {
		// Creates the PropertySet before the pane is built, because the no-argument constructor
		// reads its labels through PropertySet.getInstance.
		new PropertySet();

		JFrame frame = new JFrame();

		// The no-argument constructor registers no listeners and has no bean, so this window only
		// shows the layout.
		frame.getContentPane().add(new P4001CiOutputInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public int getCurCiSource() {
		return curCiSource;
	}

	public void setCurCiSource(int curCiSource) {
		this.curCiSource = curCiSource;
	}

	public P4001CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}

	public CiOutInfoHandleIF getCiOutInfoHandleIF() {
		return ciOutInfoHandleIF;
	}

}
