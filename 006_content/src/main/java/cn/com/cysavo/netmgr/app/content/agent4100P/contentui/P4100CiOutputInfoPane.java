/*
 * Shows and edits how a device routes programs through two CI slots: a source combo (ASI or
 * Tuner), a status icon, name label and menu button per slot, and a table where each program row
 * picks Slot1, Slot2 or Bypass. A P4100CiOutputInfoBean supplies the data: displayValues copies
 * its slot lists, source, module names and program list into the widgets and the CiOutTableModel.
 * getSlot1Programs and getSlot2Programs go the other way, rebuilding the bean's slot lists from
 * the table choices. Button presses and source changes are passed to a CiOutInfoHandle, and Load
 * and Save go to BackupMgr4100P.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4100P.backup.BackupMgr4100P;
import cn.com.cysavo.netmgr.app.content.agent4100P.content.P4100ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.Model.CiOutTableModel;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener.CiOutInfoHandle;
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

/**
 * CI out info.
 *
 */
public class P4100CiOutputInfoPane extends JPanel implements ActionListener, ItemListener {
	
	private JLabel ciName1; 		// ci 1 name
	private JLabel ciName2;			// ci 2 name
	private JComboBox jcbCiSource; 	// ci source
	private JCheckBox ci1;			// ci 1
	private JCheckBox ci2;			// ci 2
	private JTable ciProgramTable;  // program table
	private JButton jbApply;		// apply
	private JButton jbRefresh;		// refresh
	private JButton jbLoad;			// load backup
	private JButton jbSave;			// save backup
	private JButton jbCi1;			// ci 1
	private JButton jbCi2;			// ci 2

	private PropertySet languageSet = null;				// language properties
	private P4100CiOutputInfoBean ciOutputInfoBean = null;		// ci out info bean
	private CiOutTableModel tableModel = null;					// program table model
	private CiOutInfoHandle ciOutInfoHandleIF = null;			// ci out info handler

	private ImageIcon icon_green = new ImageIcon("images/green.gif");
	private ImageIcon icon_red = new ImageIcon("images/red.gif");

	/**
	 * Holds the last value given to setCiSource, even one outside 0 and 1 that leaves the combo
	 * unchanged; -1 until then.
	 */
	private int curCiSource = -1;					// current ci source
	
	// for outer class accesses
	public CiOutInfoHandle getCIOutHandle(){
		return ciOutInfoHandleIF;
	}

	/**
	 * Create CI out info Pane.
	 * 
	 * @param ciOutputInfoBean ci out info bean
	 */
	public P4100CiOutputInfoPane(P4100CiOutputInfoBean ciOutputInfoBean) {
		// Builds the model and widgets first, so initListener and displayValues find every
		// component already created.
		this();
		this.ciOutputInfoBean = ciOutputInfoBean;
		// Registers this pane with the bean before listeners exist; the bean is the pane's shared
		// state, read again by setCiInfo and the slot getters.
		this.ciOutputInfoBean.setUI(this);
		initListener();
		// Listeners are already attached here, so a source of 1 moves the combo off ASI and fires
		// itemStateChanged into the handler during the first display.
		displayValues(ciOutputInfoBean);
	}

	/**
	 * Create CI out info Pane.
	 */
	public P4100CiOutputInfoPane() {
		// This constructor alone has no bean and no listeners; the bean-based methods such as
		// setCiInfo and getSlot1Programs need a bean, so they only work after the other
		// constructor.
		languageSet = PropertySet.getInstance();			// language properties
		initModel();										// initialize program table Model
		buildUI();											// build ui
	}
	
	// 初始化监听器
	private void initListener(){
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
	 * display ci out info values
	 * 
	 * @param ciOutputInfoBean ci out info bean
	 */
	public void displayValues(P4100CiOutputInfoBean ciOutputInfoBean) {
		if(ciOutputInfoBean == null) return;
				
		// One try covers all steps, so an exception in an early step skips the later ones and only
		// prints a stack trace.
		try{
			
			setSlot1Pns(ciOutputInfoBean);				// set slot 1 programs		
			setSlot2Pns(ciOutputInfoBean);				// set slot 2 programs			
			setCiSource(ciOutputInfoBean.getCiSource());// set ci source
			// Reads the pane's stored bean, not the argument.
			setCiInfo();								// set ci infos 
			setCiProgramInfos(ciOutputInfoBean.getCiProgramInfos());
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/** 
	 * Initialize CI out info model.
	 */
	private void initModel() {
		tableModel = new CiOutTableModel();			// table model
	}

	/** 
	 * Build the CI out info UI.
	 */	
	private void buildUI() {
		setLayout(new java.awt.BorderLayout());
		JPanel panel = buildCIOutInfoPane();	// ci out info panel
		JPanel entry = buildButtonPane();			// control buttons
		// add components
		add(panel, BorderLayout.CENTER);
		add(entry, BorderLayout.SOUTH);
	}

	/**
	 * Build CI out info panel.
	 * 
	 * @return CI out info panel
	 */
	private JPanel buildCIOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlCiSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.CENTER);
		jlCiSource.setPreferredSize(new Dimension(90,20));
		// Row 0 holds the source label and combo, then slot 1's check box, name and button; slot 2
		// goes on row 2 under a 180-wide spacer that fills columns 0 and 1.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCiSource, c);
		
		jcbCiSource = new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(100, 20));
		// The item order matters: index 0 stands for source 0 and index 1 for source 1 in
		// setCiSource and getCiSource.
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
		// actionPerformed matches this command to pick the slot 1 menu.
		jbCi1.setActionCommand("openCI1");
		c.gridx = 4;
		pane.add(jbCi1, c);
		
		JLabel lb = new JLabel("");
		lb.setPreferredSize(new Dimension(180,20));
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
		// The table spans all five grid columns under the slot rows.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(scrollPane, c);
		
		return pane;
	}

	// build ci program info table
	private JScrollPane buildCIProgramPane() {
		ciProgramTable = new JTable();
		setTableProperty();	
		JScrollPane scrollPane = new JScrollPane(ciProgramTable);
		return scrollPane;
	}

	// build control button pane
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		pane.add(jbSave);
		
		return pane;
	}

	// set table properties
	private void setTableProperty() {
		TableColumn tcIndex = null;
		TableColumn tcProgram = null;
		TableColumn tcSelect = null;
		ciProgramTable.setModel(tableModel);
		initColumnSize(tcIndex, 0, 40, 40);
		initColumnSize(tcProgram, 1, 260, 260);
		initColumnSize(tcSelect, 2, 65, 65);
		// initColumnSize assigns only its own parameter, so tcSelect is still null here and the
		// column must be fetched before its editor and renderer are set.
		tcSelect = ciProgramTable.getColumnModel().getColumn(2);
		JComboBox jcbSelect = new JComboBox();
		// These strings must match what getSlotOut returns, because getSlotPn compares them with
		// "Slot1" and "Slot2"; Bypass rows go to neither slot.
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
		tcSelect.setCellRenderer(new CiOutTableRenderer());	
	}

	// set column sizes
	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize) {
		TableColumnModel tableColumnModel = ciProgramTable.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}
	

	/**
	 * Set slot 1 receiver input temp Pns.
	 * 
	 * @param ciOutputInfoBean ci out info bean
	 */
	private void setSlot1Pns(P4100CiOutputInfoBean ciOutputInfoBean) {
		tableModel.setSlot1Pns(ciOutputInfoBean.getSlot1Pns());
	}

	/**
	 * Set slot 2 receiver input temp Pns.
	 * 
	 * @param ciOutputInfoBean ci out info bean
	 */
	private void setSlot2Pns(P4100CiOutputInfoBean ciOutputInfoBean) {
		tableModel.setSlot2Pns(ciOutputInfoBean.getSlot2Pns());
	}

	/**
	 * Set slot 1 receiver input temp Pns.
	 */
	public void setSlot1Pns(Vector<AgentPNInfoMapping> pns) {
		tableModel.setSlot1Pns(pns);
	}

	/**
	 * Set slot 2 receiver input temp Pns.
	 */
	public void setSlot2Pns(Vector<AgentPNInfoMapping> pns) {
		tableModel.setSlot2Pns(pns);
	}
	
	/** 
	 * Set current CI source.
	 * 
	 * @param ciSource CI source
	 */
	public void setCiSource(int ciSource) {
		// Stored before the switch, so an unknown value is kept even though the combo stays as it
		// was.
		curCiSource = ciSource;
		
		switch (ciSource) {
		case 0:						// ASI
			jcbCiSource.setSelectedIndex(0);
			break;
		case 1:						// Tuner
			jcbCiSource.setSelectedIndex(1);
			break;
		default:
			break;
		}
	}
    
	// get current ci source
	public int getCiSource() {
		// Any index other than 0, including -1 with nothing selected, reads as source 1 (Tuner).
		int index = jcbCiSource.getSelectedIndex();
		
		if(index == 0){
			return 0;
		}else{
			return 1;
		}
	}
	
	// set CI out infos
	private void setCiInfo(){
		
		// A null name and the text "No Module" are both shown as an empty slot: red icon, "No
		// Module" label and a disabled slot button.
		if(ciOutputInfoBean.getCiName1() == null || ciOutputInfoBean.getCiName1().equals("No Module")){
			
			fireSourceUnlock(ci1);
			ciName1.setText("No Module");
			jbCi1.setEnabled(false);
		}
		else{
			
			fireSourceLock(ci1);
			ciName1.setText(ciOutputInfoBean.getCiName1());
			jbCi1.setEnabled(true);
		}
		
		if(ciOutputInfoBean.getCiName2() == null || ciOutputInfoBean.getCiName2().equals("No Module")){
			
			fireSourceUnlock(ci2);
			ciName2.setText("No Module");
			jbCi2.setEnabled(false);
		}
		else{
			
			fireSourceLock(ci2);
			ciName2.setText(ciOutputInfoBean.getCiName2());
			jbCi2.setEnabled(true);
		}
	}
	
	// set ci program infos
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos){
		// Clears the model before loading, so rows from an earlier display don't remain.
		tableModel.clear();
		tableModel.setCiProgramInfos(ciProgramInfos);
	}
	
	// get slot 1 programs
	public int[] getSlot1Programs(){
		
		int[] slotPns = getSlotPn("Slot1", ciOutputInfoBean.getSlot1Pns());
		return slotPns;
	}
	
	// get slot 2 programs
	public int[] getSlot2Programs(){
		
		int[] slotPns = getSlotPn("Slot2", ciOutputInfoBean.getSlot2Pns());
		return slotPns;
	}
	
	// get slot pns
	private int[] getSlotPn(String slot, Vector<AgentPNInfoMapping> slotPns){

		// Empties the bean's own slot vector and refills it from the table, so the bean reflects
		// the current choices as a side effect.
		slotPns.removeAllElements();
		int rowCount = tableModel.getRowCount();
		for(int i = 0; i < rowCount; i++){
			
			String slotOut = tableModel.getSlotOut(i);
			if(slot.equals(slotOut)){
				
				// Each row whose slot column equals the slot name adds its old program number;
				// Bypass rows and the other slot's rows are skipped.
				P4100ProgramListBean programInfo = (P4100ProgramListBean)tableModel.getSelectedInfo(i);
				int pn = programInfo.getOld_programNumber();
				
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setOld_pn(pn);
				slotPns.addElement(pnInfo);
			}
		}
		
		int slotSize = slotPns.size();
		int[] pnInts = new int[slotSize];
		for(int i = 0; i < slotSize; i++){
			AgentPNInfoMapping pnInfo = slotPns.get(i);
			int pn = pnInfo.getOld_pn();
			// Keeps the low 16 bits: -1 becomes 65535 and 70000 becomes 4464.
			pnInts[i] = (pn & 0xffff);
		}
			
		return pnInts;
	}
	
	// ci is active
	private void fireSourceLock(JCheckBox cb){
		cb.setIcon(icon_green);
	}
	
	// ci is inactive
	private void fireSourceUnlock(JCheckBox cb){
		cb.setIcon(icon_red);
	}

	/** 
	 * Display CI program information.
	 */
	public void displayCiProgramInfos() {
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfoBean.getCiProgramInfos();
		setCiProgramInfos(ciProgramInfos);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The four buttons with set commands are matched by command text; Load and Save have none
		// set, so they are matched by event source below.
		String command = e.getActionCommand();    
		
		// ci 1
		if (command.equals(jbCi1.getActionCommand())) {
			
			ciOutInfoHandleIF.ciSlot1MenuShow();      
		} 
		// ci 2
		else if (command.equals(jbCi2.getActionCommand())) {
			
			ciOutInfoHandleIF.ciSlot2MenuShow();     
		} 
		// apply
		else if (command.equals(jbApply.getActionCommand())) {
			
			// Apply always passes 0 to the handler.
			ciOutInfoHandleIF.applyCiInfo(0);			
		} 
		// refresh
		else if (command.equals(jbRefresh.getActionCommand())) {
			
			ciOutInfoHandleIF.refreshCiInfo();  
		} 
		
		// load backup
		if(e.getSource() == jbLoad){
			 
			BackupMgr4100P.getInstance().loadFile(this,ciOutputInfoBean.getProducerIF());
		}
		
		// save backup
		if(e.getSource() == jbSave){
			
			BackupMgr4100P.getInstance().saveFile(this,ciOutputInfoBean.getProducerIF());
		}
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		
		// Deselecting the old item also fires an event; only the SELECTED one reaches the handler,
		// so each source change is handled once.
		if(e.getStateChange() == ItemEvent.SELECTED) {
			
			ciOutInfoHandleIF.sourceStateChanged();
		}
	}

	/**
	 * Main.
	 * 
	 * @param args parameter arguments.
	 */
	public static void main(String args[]) {
		// set language Property
		@SuppressWarnings("unused")
		PropertySet languageProp = new PropertySet();
		JFrame frame = new JFrame();
		// The pane is built without a bean, so it shows the empty layout with no listeners.
		frame.getContentPane().add(new P4100CiOutputInfoPane());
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
	
	public P4100CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}	
}
