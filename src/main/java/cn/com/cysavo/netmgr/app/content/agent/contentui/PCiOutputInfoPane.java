/*
 * Builds a panel for routing programs through two CI slots. It holds a source combo, a status
 * icon, module name and open button for each slot, and a table whose third column chooses Slot1,
 * Slot2 or Bypass for each program. A CiOutputInfo fills the source, slot status and program rows,
 * and getSlot1Programs and getSlot2Programs read the table back into program-number arrays. The
 * constructor only loads the language set; initModel must run before buildUI, because building the
 * table installs tableModel and sizes its first three columns. The event-listener methods are
 * empty here.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PCiOutTableModel;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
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

public class PCiOutputInfoPane extends JPanel implements ActionListener,ItemListener,PropertyChangeListener{
	
	protected Logger logger = Logger.getLogger(this.getClass());
	
	protected JLabel ciName1;
	protected JLabel ciName2;
	protected JTable ciProgramTable;
	
	protected JComboBox jcbCiSource;
	protected JCheckBox ci1;
	protected JCheckBox ci2;
	
	protected JButton jbCi1;
	protected JButton jbCi2;
	protected JButton jbApply;
	protected JButton jbRefresh;
	protected JButton jbLoad;
	protected JButton jbSave;
	
	protected PCiOutTableModel tableModel;
	
	/**
	 * Last source code passed to setCiSource other than -1; starts at -1.
	 */
	protected int curCiSource = -1;
	
	protected PropertySet languageSet = null;
	
	/**
	 * Green marks a slot with a module present, red marks an empty slot (see setCiInfo).
	 */
	private ImageIcon icon_green = ContentImagesResources.getImageIcon("green.gif");
	private ImageIcon icon_red = ContentImagesResources.getImageIcon("red.gif");
	
	public PCiOutputInfoPane() {
		languageSet = PropertySet.getInstance();
	}
	
	protected void initModel(){
		tableModel = new PCiOutTableModel();
	}
	
	protected void buildUI(){
		setLayout(new BorderLayout());
		
		JPanel panel = buildCIOutInfoPane();
		
		JPanel buttonPane = buildButtonPane();
		
		add(panel,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
	}
	
	/**
	 * Row 0 holds the source combo and slot 1; row 2 starts with an empty 180 px label spanning
	 * two columns so slot 2 lines up under slot 1; row 3 holds the table across all five columns.
	 */
	protected JPanel buildCIOutInfoPane(){
		JPanel pane = new JPanel();
		
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		JLabel jlCiSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.CENTER);
		jlCiSource.setPreferredSize(new Dimension(90,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCiSource,c);
		
		jcbCiSource = new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(100,20));
		// Item order here differs from the device codes: "ASI 2" is the second item but maps to
		// code 4, and "Tuner" is third but maps to 1.
		jcbCiSource.addItem("ASI 1");
		jcbCiSource.addItem("ASI 2");
		jcbCiSource.addItem("Tuner");
		jcbCiSource.addItem("IP IN");
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jcbCiSource,c);
		
		ci1 = new JCheckBox();
		c.gridx = 2;
		pane.add(ci1);
		
		ciName1 = new JLabel();
		ciName1.setPreferredSize(new Dimension(100,20));
		c.gridx = 3;
		pane.add(ciName1,c);
	
		jbCi1 = new JButton("Slot1");
		jbCi1.setPreferredSize(new Dimension(70,20));
		jbCi1.setActionCommand("openCI1");
		c.gridx = 4;
		pane.add(jbCi1,c);
	
		JLabel lb = new JLabel("");
		lb.setPreferredSize(new Dimension(180,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(lb,c);
		
		ci2 = new JCheckBox();
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(ci2,c);
		
		ciName2 = new JLabel();
		ciName2.setPreferredSize(new Dimension(100,20));
		c.gridx = 3;
		pane.add(ciName2,c);
		
		jbCi2 = new JButton("Slot2");
		jbCi2.setPreferredSize(new Dimension(70,20));
		jbCi2.setActionCommand("openCI2");
		c.gridx = 4;
		pane.add(jbCi2,c);
		
		JScrollPane scrollPane = buildCIProgramPane();
		scrollPane.setPreferredSize(new Dimension(500,300));
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(scrollPane,c);
		
		return pane;
	}
	
	protected JScrollPane buildCIProgramPane(){
		ciProgramTable = new JTable();
		setTableProperty();
		JScrollPane scrollPane = new JScrollPane(ciProgramTable);
		return scrollPane;
	}
	
	protected JPanel buildButtonPane(){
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
	 * Depends on tableModel already being created and having at least three columns, since column
	 * 2 is looked up directly.
	 */
	protected void setTableProperty(){
		ciProgramTable.setModel(tableModel);
		 
		initColumnSize(0,40,40);
		initColumnSize(1,260,260);
		initColumnSize(2,65,65);
		 
		TableColumn tcSelect = ciProgramTable.getColumnModel().getColumn(2);
		// The editor's item strings must equal the slot names getSlotPn compares against ("Slot1",
		// "Slot2"); a row set to "Bypass" lands in neither slot's list.
		JComboBox jcbSelect =new JComboBox();
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
	}
	 
	protected void initColumnSize(int colIndex, int firstSize, int minSize) {
		 
		 TableColumnModel tableColumnModel = ciProgramTable.getColumnModel();
		 TableColumn col = tableColumnModel.getColumn(colIndex);
		 col.setPreferredWidth(firstSize);
		 col.setMinWidth(minSize);
	}
	
	protected void setCiSource(CiOutputInfo ciOutputInfo){
		setCiSource(ciOutputInfo.getCiSource());
	}
	
	/**
	 * An input of -1 disables the combo, and getCiSource then reports -1. Only the codes 0, 1, 2
	 * and 4 change the selection. Any other value keeps the old selection but still
	 * updates curCiSource.
	 */
	public void setCiSource(int ciSource){
		if(ciSource == -1){
			jcbCiSource.setEnabled(false);
		}
		else{
			jcbCiSource.setEnabled(true);
			curCiSource = ciSource;
			if(ciSource == 0){
				jcbCiSource.setSelectedItem("ASI 1");
			}
			else if(ciSource == 1){
				jcbCiSource.setSelectedItem("Tuner");
			}
			else if(ciSource == 2){
				jcbCiSource.setSelectedItem("IP IN");
			}
			else if(ciSource == 4){
				jcbCiSource.setSelectedItem("ASI 2");
			}
		}
	}
	
	/**
	 * Any enabled selection that is not ASI 1, Tuner or IP IN is reported as 4, which covers "ASI
	 * 2". A disabled combo reports -1, whatever item is still shown.
	 */
	public int getCiSource()
	{
		if(jcbCiSource.isEnabled())
		{
			String ciSource = (String)jcbCiSource.getSelectedItem();
			if(ciSource.equals("ASI 1"))
			{
				return 0;
			}
			else if(ciSource.equals("Tuner"))
			{
				return 1;
			}
			else if(ciSource.equals("IP IN"))
			{
				return 2;
			}
			else
			{
				return 4;
			}
		}
		else
		{
			return -1;
		}
	}
	
	protected void setSlot1Pns(CiOutputInfo ciOutputInfo){
		tableModel.setSlot1Pns(ciOutputInfo.getSlot1Pns());
	}
	
	protected void setSlot2Pns(CiOutputInfo ciOutputInfo){
		tableModel.setSlot2Pns(ciOutputInfo.getSlot2Pns());
	}
	
	public void setSlot1Pns(Vector<AgentPNInfoMapping> pns){
		tableModel.setSlot1Pns(pns);
	}
	
	public void setSlot2Pns(Vector<AgentPNInfoMapping> pns){
		tableModel.setSlot2Pns(pns);
	}
	
	/**
	 * A slot counts as occupied only if its name is non-null, non-empty and not "No Module". An
	 * occupied slot gets the green icon, shows its name and has its open button enabled; any other
	 * slot gets the red icon, the text "No Module" and a disabled button.
	 */
	protected void setCiInfo(CiOutputInfo ciOutputInfo){
		if(ciOutputInfo.getSlot1Name() != null
				&& !"".equals(ciOutputInfo.getSlot1Name())
				&& !ciOutputInfo.getSlot1Name().equals("No Module")){
			fireSourceLock(ci1);
			ciName1.setText(ciOutputInfo.getSlot1Name());
			jbCi1.setEnabled(true);
		}
		else{
			fireSourceUnlock(ci1);
			ciName1.setText("No Module");
			jbCi1.setEnabled(false);
		}
		
		if(ciOutputInfo.getSlot2Name() != null
				&& !"".equals(ciOutputInfo.getSlot2Name())
				&& !ciOutputInfo.getSlot2Name().equals("No Module")){
			fireSourceLock(ci2);
			ciName2.setText(ciOutputInfo.getSlot2Name());
			jbCi2.setEnabled(true);
		}
		else{
			fireSourceUnlock(ci2);
			ciName2.setText("No Module");
			jbCi2.setEnabled(false);
		}	
	}
	
	/**
	 * The model is cleared first, so rows from an earlier source do not mix with the new list.
	 */
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos){
		tableModel.clear();
		tableModel.setCiProgramInfos(ciProgramInfos);
	}
	
	/**
	 * The CiOutputInfo's own slot-1 vector is emptied and refilled from the table, so after this
	 * call it mirrors the returned array.
	 */
	public int[] getSlot1Programs(CiOutputInfo ciOutputInfo){
		
		int[] slotPns = getSlotPn("Slot1",ciOutputInfo.getSlot1Pns());
		
		return slotPns;
	}
	
	public int[] getSlot2Programs(CiOutputInfo ciOutputInfo){
		
		int[] slotPns = getSlotPn("Slot2",ciOutputInfo.getSlot2Pns());
		
		return slotPns;
	}
	
	// Refills slotPns with the rows routed to the given slot and returns their program numbers
	private int[] getSlotPn(String slot, Vector<AgentPNInfoMapping> slotPns){
		// Clears the caller's vector in place, so earlier contents are always replaced and never
		// appended to.
		slotPns.removeAllElements();
		
		int rowCount = tableModel.getRowCount();
		
		for(int i = 0; i < rowCount; i ++){
			
			String slotOut = tableModel.getSlotOut(i);
			
			// Only rows whose slot column exactly equals the given name are taken; each one yields
			// a new mapping holding just its old program number.
			if(slot.equals(slotOut)){
				ProgramListBean programInfo = tableModel.getSelectedInfo(i);
				int pn = programInfo.getOld_programNumber();
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setOld_pn(pn);	
				slotPns.addElement(pnInfo);
			}
			
		}
		
		int slotSize = slotPns.size();
		int[] ints = new int[slotSize];
		for(int i = 0; i < slotSize; i ++){
			AgentPNInfoMapping pnInfo = slotPns.get(i);
			int pn = pnInfo.getOld_pn();
			// Keeps the low 16 bits, so a negative or oversized value folds into 0..65535: for
			// example -1 becomes 65535 and 70000 becomes 4464.
			ints[i] = pn & 0xffff;
		}
		
		return ints;
	}
	
	protected void fireSourceLock(JCheckBox cb){
		cb.setIcon(icon_green);
	}
	
	protected void fireSourceUnlock(JCheckBox cb){
		cb.setIcon(icon_red);
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void itemStateChanged(ItemEvent e) {
	}

	public void propertyChange(PropertyChangeEvent event) {
	}

	/**
	 * Goes through setCiProgramInfos, so the table is cleared before the new program list is
	 * shown.
	 */
	public void displayCiProgramInfos(CiOutputInfo ciOutputInfo) {
		Vector<ProgramListBean> ciProgramInfos =
			ciOutputInfo.getCiProgramInfos();
		
		setCiProgramInfos(ciProgramInfos);
	}
	
	/**
	 * Shows the panel in a bare frame without calling initModel or buildUI, so only the empty
	 * panel appears.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PCiOutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
	    frame.setVisible(true);
	}

	public int getCurCiSource() {
		return curCiSource;
	}

	/**
	 * Sets the field directly, without touching the combo or its enabled state, unlike
	 * setCiSource.
	 */
	public void setCurCiSource(int curCiSource) {
		this.curCiSource = curCiSource;
	}
}
