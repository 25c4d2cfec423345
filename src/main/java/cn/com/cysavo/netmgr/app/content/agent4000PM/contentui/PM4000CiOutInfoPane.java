/*
 * Swing panel for choosing a CI source and assigning each program row to Slot1, Slot2 or Bypass,
 * then packing each slot's program numbers into byte buffers. The bean-taking constructor first
 * runs the no-argument constructor to build the layout and table model. It then links the bean
 * back to this panel through setUI, attaches listeners, and copies the bean's slot lists, source
 * and program list into the widgets. Apply and Refresh go to separate listener objects that
 * receive this panel, while Load and Save are handled here by a BackupMgr4Pm4000 created per
 * click.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000PM.backup.BackupMgr4Pm4000;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000CiOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.ApplyCiInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.CiSourceItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.RefreshCiInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.model.CiOutTableModel;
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
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class PM4000CiOutInfoPane extends JPanel implements ActionListener{
	private Logger                   logger    = Logger.getLogger(this.getClass());
	/**
	 * One constraints object is reused for every add; GridBagLayout copies it on each add, so only
	 * the fields changed before a call differ, e.g. the combobox keeps gridy 0 from the label.
	 */
	private GridBagConstraints       c;
	private JLabel                   jlCiSource;
	private JComboBox                jcbCiSource;
	private JTable                   ciProgramTable;
	private JButton                  jbApply;
	private JButton                  jbRefresh;
	private JButton                  jbLoad;
	private JButton                  jbSave;
	private TableColumn              tcIndex;
	private TableColumn              tcProgram;
	private TableColumn              tcSelect;
	/**
	 * Stays null under the no-argument constructor; displayValues checks for that, but the getters
	 * that read the bean do not.
	 */
	private PM4000CiOutInfoBean      ciInfoBean        = null;
	private PropertySet              languageSet       = null;
	private CiOutTableModel          tableModel        = null;
	private CiSourceItemListener     sourceItemListener= null;
	private ApplyCiInfoListener      applyListener     = null;
	private RefreshCiInfoListener    refreshListener   = null;

	public PM4000CiOutInfoPane(PM4000CiOutInfoBean ciInfoBean){
		this();
		this.ciInfoBean = ciInfoBean;
		// The bean is linked to this panel before listeners exist and before values are shown.
		ciInfoBean.setUI(this);
		initListener();
		// Listeners are attached by now, so any selection change that displayValues makes to the
		// source combobox is delivered to the source item listener.
		displayValues();
	}
	
	public PM4000CiOutInfoPane(){
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		// buildUI must run before initModel, because initModel sets the model on the table that
		// buildUI creates.
		buildUI();
		initModel();
	}

	private void initListener(){
		sourceItemListener = new CiSourceItemListener(this);
		jcbCiSource.addItemListener(sourceItemListener);
		applyListener = new ApplyCiInfoListener(this);
		jbApply.addActionListener(applyListener);
		refreshListener = new RefreshCiInfoListener(this);
		jbRefresh.addActionListener(refreshListener);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * Copies bean values in order: slot lists into the model, then source, then the program list.
	 * A NullPointerException is printed and ends the remaining steps.
	 */
	private void displayValues() {
		if(this.ciInfoBean == null){
			return;
		}
		try{
			setSlot1Pns(ciInfoBean.getSlot1Pns());
			setSlot2Pns(ciInfoBean.getSlot2Pns());
			setCiSource(ciInfoBean.getCiSource());
			setCiProgramInfos(ciInfoBean.getCiProgramInfos());
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel    panel       = buildCIOutInfoPane();
		JPanel    buttonPane  = buildButtonPane();
		this.add(panel,"Center");
		this.add(buttonPane,"South");
	}

	private void initModel() {
		tableModel = new CiOutTableModel();
		ciProgramTable.setModel(tableModel);

		// Column widths are set by index 0, 1, 2; preferred and minimum width are equal, so these
		// columns cannot be shrunk below that size.
		initColumnSize(tcIndex, 0, 40, 40);
		initColumnSize(tcProgram, 1, 260, 260);
		initColumnSize(tcSelect, 2, 65, 65);

		tcSelect = ciProgramTable.getColumnModel().getColumn(2);

		// These item strings must match the slot names getSlotPn compares against. Rows set to
		// "Bypass" fall into neither slot buffer.
		JComboBox jcbSelect= new JComboBox();
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
	}

	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize) {
		TableColumnModel tableColumnModel = ciProgramTable.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}

	private JPanel buildCIOutInfoPane(){
		JPanel ciOutInfoPane = new JPanel();
		ciOutInfoPane.setLayout(new GridBagLayout());
		//CiSource
		jlCiSource = new JLabel(languageSet.getLanProperty("Source"),JLabel.CENTER);
		jlCiSource.setPreferredSize(new Dimension(90,20));
		// gridx and gridy place the label in the first cell of row 0.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		ciOutInfoPane.add(jlCiSource, c);
		//combobox
		jcbCiSource = new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(100,20));
		jcbCiSource.addItem("ASI Input");
		jcbCiSource.addItem("Tuner");
		c.gridwidth = 1;
		c.gridx = 1;
		ciOutInfoPane.add(jcbCiSource, c);
		//ciProgram
		JScrollPane scrollPane = buildCIProgramPane();
		scrollPane.setPreferredSize(new Dimension(400,300));
		// gridwidth 5 lets the table span the full row below the source controls.
		c.gridwidth =5;
		c.gridx = 0;
		c.gridy = 1;
		ciOutInfoPane.add(scrollPane, c);
		return ciOutInfoPane;
	}

	private JScrollPane buildCIProgramPane() {
		ciProgramTable = new JTable();
		JScrollPane scrollPane = new JScrollPane(ciProgramTable);
		return scrollPane;
	}

	private JPanel buildButtonPane(){
		JPanel buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setToolTipText("get data from file");
		buttonPane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setToolTipText("save data to file");
		buttonPane.add(jbSave);
		return buttonPane;
	}

	/**
	 * Maps the combobox text to the bean's code: "ASI Input" gives 0, "Tuner" gives 1, and any
	 * other text gives 2.
	 */
	public int getCiSource() {
		String ciSource = (String) jcbCiSource.getSelectedItem();
		if (ciSource.equals("ASI Input"))
			return 0;
		else if (ciSource.equals("Tuner"))
			return 1;
		else
			return 2;
	}

	/**
	 * Inverse of getCiSource, with code 2 mapped to "IP". The board type is passed along so
	 * PM4000SourceSelect decides how the item is chosen, and codes outside 0 to 2 change nothing.
	 */
	public void setCiSource(int ciSource) {
		int externalBoardType = getExternalBoardType();
		switch(ciSource){
			case 0: 
				PM4000SourceSelect.sourceISBy(externalBoardType, jcbCiSource, "ASI Input");
				break;
			case 1:
				PM4000SourceSelect.sourceISBy(externalBoardType, jcbCiSource, "Tuner");
				break;
			case 2:
				PM4000SourceSelect.sourceISBy(externalBoardType, jcbCiSource, "IP");
		}
	}
	
	public byte[] getSlot1Programs() {
		byte[] slotPns = getSlotPn("Slot1", getSlot1Pns());
		return slotPns;
	}

	public byte[] getSlot2Programs() {
		byte[] slotPns = getSlotPn("Slot2", getSlot2Pns());
		return slotPns;
	}
	
	/**
	 * Rebuilds the bean's own slot vector from the table, since the vector passed in comes from
	 * the bean. It then packs each collected program number into two bytes, low byte first.
	 */
	private byte[] getSlotPn(String slot,Vector<AgentPNInfoMapping> slotPns) {
		// Emptied first so repeated calls do not accumulate programs from earlier reads.
		slotPns.removeAllElements();
		int rowCount = tableModel.getRowCount();
		logger.info("ci table's rowCount = " + rowCount);
		for (int i = 0; i < rowCount; i++) {
			String slotOut = tableModel.getSlotOut(i);
			if (slot.equals(slotOut)) {
				PM4000ProgramListBean programInfo = (PM4000ProgramListBean) tableModel.getSelectedInfo(i);
				int pn = programInfo.getOld_programNumber();
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setOld_pn(pn);
				slotPns.addElement(pnInfo);
			}
		}
		int slotSize = slotPns.size();
		logger.info("slotPns's size = " + slotSize);
		// Two bytes per program, so no matching rows gives an empty array.
		byte[] pnBuffer = new byte[slotSize * 2];
		int count = 0;
		for (int i = 0; i < slotSize; i++) {
			AgentPNInfoMapping pnInfo = slotPns.get(i);
			int pn = pnInfo.getOld_pn();
			// For pn 4660 (0x1234), byte 0 is 0x34 and byte 1 is 4660/256 = 18 (0x12). The cast
			// keeps only the low 8 bits of pn/256.
			pnBuffer[2 * count] = (byte) (pn & 0xFF);
			pnBuffer[2 * count + 1] = (byte) (pn / 256);
			count++;
		}
		return pnBuffer;
	}
	
	private Vector<AgentPNInfoMapping> getSlot1Pns() {
		return ciInfoBean.getSlot1Pns();
	}

	private Vector<AgentPNInfoMapping> getSlot2Pns() {
		return ciInfoBean.getSlot2Pns();
	}
	
	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) {
		tableModel.setSlot1Pns(slot1Pns);
	}
	
	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) {
		tableModel.setSlot2Pns(slot2Pns);
	}

	/**
	 * The model is cleared before the new list is set, so the previous rows do not remain.
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		tableModel.clear();
		tableModel.setCiProgramInfos(ciProgramInfos);
	}
	
	public int getExternalBoardType(){
		return ciInfoBean.getExternalBoardType();
	}
	
	/**
	 * 测试代码
	 * @param args
	 */
	public static void main(String[] args){
		// Builds the panel with the no-argument constructor, so it has no bean and no listeners
		// attached and its buttons do nothing.
		PropertySet languageSet = new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4000CiOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public PM4000CiOutInfoBean getCiInfoBean() {
		return ciInfoBean;
	}

	/**
	 * Only Load and Save register this panel as listener, and each is matched by source identity.
	 * Both pass the panel and the bean's producer to a fresh backup manager.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == jbLoad){
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.loadFile(this,ciInfoBean.getProducerIF());
			
			
		}
		if(e.getSource() == jbSave){
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.saveFile(this,ciInfoBean.getProducerIF());
		}
		
	}
}
