/*
 * Shows and edits the CI output settings held by a PM4001CiOutputInfoBean: a source combo, two CI
 * slot rows, and a program table whose last column routes each program to Slot1, Slot2 or Bypass.
 * The bean constructor wires things in a fixed order: model, UI, registration with the bean,
 * listeners, then a first display. After that, changes to the bean's "ciOutputInfos" property
 * drive each redisplay, which always runs on the Swing event thread. Button and combo events are
 * forwarded to a CiOutInfoHandle or to the BackupMgr4PM4001 singleton, and the handle reads state
 * back through the public getters here.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MyDefaultTableCellRenderer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.CiOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model.PM4001CiOutTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

public class PM4001CiOutputInfoPane extends PCiOutputInfoPane
{

	private static final long serialVersionUID = 1L;
	private PM4001CiOutputInfoBean ciOutputInfoBean=null;
	private CiOutInfoHandle ciOutInfoHandle=null;
	
	public PM4001CiOutputInfoPane(PM4001CiOutputInfoBean ciOutputInfoBean)
	{
		// initModel must run before setTableProperty reads tableModel. initListener must come
		// after buildUI, because it attaches to components that building creates. displayValues
		// comes last so the first render sees a fully wired pane.
		this();
		this.ciOutputInfoBean=ciOutputInfoBean;
		initModel();
		buildUI();
		ciOutputInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	/**
	 * Does no setup of its own, so no bean, model, listeners or values are installed, as in main.
	 */
	public PM4001CiOutputInfoPane()
	{
		
	}
	private void initListener()
	{
		ciOutputInfoBean.addPropertyChangeListener(this);
		// The handle is given this pane so it can call back into the getters below.
		ciOutInfoHandle=new CiOutInfoHandle(this);
		jbCi1.addActionListener(this);
		jbCi2.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jcbCiSource.addItemListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	private void  displayValues()
	{
		// A pane made with the no-argument constructor has no bean, so there is nothing to show.
		if(ciOutputInfoBean==null)
			return;
		try
		{
			Vector<CiOutputInfo> ciOutputInfos=ciOutputInfoBean.getCiOutputInfos();
			displayCiOutputInfos(ciOutputInfos);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	@Override
	protected void initModel() {
		tableModel=new PM4001CiOutTableModel();
	}
	
	/**
	 * Builds the CI output panel: source selection, the two CI slots and the program table.
	 * 
	 * @return
	 */
	protected JPanel buildCIOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// One constraints object is reused for every cell, so gridwidth and gridy carry over until
		// reset. Row 0 holds the source label, the combo and slot 1. Row 2 holds a two-column
		// spacer and slot 2. Row 3 holds the program table across all five columns, and row 1
		// stays empty.
		c.insets=new Insets(5,5,5,5);
		
		JLabel jlCiSource=new JLabel(languageSet.getLanProperty("Source"),SwingConstants.LEFT);
		jlCiSource.setPreferredSize(new Dimension(130,20));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(jlCiSource,c);

		jcbCiSource = new JComboBox<String>();
		jcbCiSource.setPreferredSize(new Dimension(130,20));
		// These two items are replaced, since updateCiOutSource clears and refills the combo each
		// time values are shown.
		jcbCiSource.addItem("ASI Input");
		jcbCiSource.addItem("Tuner Input");
		c.gridwidth=1;
		c.gridx=1;
		pane.add(jcbCiSource,c);

		
		ci1=new JCheckBox();
		c.gridx=2;
		pane.add(ci1,c);
		
		ciName1=new JLabel();
		ciName1.setPreferredSize(new Dimension(150,20));
		c.gridx=3;
		pane.add(ciName1,c);
		
		jbCi1=new JButton("Slot1");
		jbCi1.setPreferredSize(new Dimension(110,20));
		jbCi1.setActionCommand("openCI1");
		c.gridx=4;
		pane.add(jbCi1,c);
		
		
		JLabel lb=new JLabel("");
		lb.setPreferredSize(new Dimension(180,20));
		c.gridwidth=2;
		c.gridx=0;
		c.gridy=2;
		pane.add(lb,c);
			
		ci2=new JCheckBox();
		// Reset from the spacer's width of 2; otherwise the checkbox would span two cells.
		c.gridwidth=1;
		c.gridx=2;
		pane.add(ci2,c);
		
		ciName2=new JLabel();
		ciName2.setPreferredSize(new Dimension(150,20));
		c.gridx=3;
		pane.add(ciName2,c);
		
		jbCi2=new JButton("Slot2");
		jbCi2.setPreferredSize(new Dimension(110,20));
		jbCi2.setActionCommand("openCI2");
		c.gridx=4;
		pane.add(jbCi2,c);
		
		
		
		JScrollPane scrollPane=buildCIProgramPane();
		scrollPane.setPreferredSize(new Dimension(600,300));
		c.gridwidth=5;
		c.gridx=0;
		c.gridy=3;
		pane.add(scrollPane,c);
		
		
		return pane;
	}

	protected void setTableProperty() {
		ciProgramTable.setModel(tableModel);

		// Columns 0 to 3 get fixed sizes through the inherited helper; column 3 is the slot
		// routing column.
		initColumnSize(0, 40, 40);
		initColumnSize(1, 200, 200);
		initColumnSize(2, 110, 110);
		initColumnSize(3, 65, 65);
		
		ciProgramTable.getColumnModel().getColumn(0).setCellRenderer(new MyDefaultTableCellRenderer());
		TableColumn tcSelect = ciProgramTable.getColumnModel().getColumn(3);
		JComboBox jcbSelect = new JComboBox();
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
		tcSelect.setCellRenderer(new CiOutTableRenderer());
	}

	
	
	public static void main(String args[]) {
		// Standalone preview built with the no-argument constructor, so no bean data or listeners
		// are attached.
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001CiOutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	
	

	public void actionPerformed(ActionEvent e) {
		// Dispatches by the identity of the event source. Apply passes 1 to the handle, while load
		// and save hand the bean's producer to the backup manager.
		Object o = e.getSource();
		if (o == jbCi1) {
			ciOutInfoHandle.ciSlot1MenuShow();
		}
		else if (o == jbCi2) {
			ciOutInfoHandle.ciSlot2MenuShow();
		}
		else if (o == jbApply) {
			ciOutInfoHandle.applyAction(1);
		}
		else if (o == jbRefresh) {
			ciOutInfoHandle.refreshAction();
		}
		else if (o == jbLoad) {
			BackupMgr4PM4001.getInstance().loadFile(this,ciOutputInfoBean.getProducer());
		}
		else if (o == jbSave) {
			BackupMgr4PM4001.getInstance().saveFile(this,ciOutputInfoBean.getProducer());
		}
	}
	
	
	public void itemStateChanged(ItemEvent e) {
		// Only the SELECTED half of a selection change is handled, so switching items gives one
		// sourceStateChanged call instead of a deselect and a select.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			ciOutInfoHandle.sourceStateChanged();
		}
	}
	
	
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		
		Object newValue = evt.getNewValue();
		if (o != null && propertyName != null) {
			if (o instanceof PM4001CiOutputInfoBean) {
				// Only this property name is handled; its new value is cast to
				// Vector<CiOutputInfo>.
				if ("ciOutputInfos".equals(propertyName)) {
					Vector<CiOutputInfo> ciOutputInfos = (Vector<CiOutputInfo>) newValue;
					displayCiOutputInfos(ciOutputInfos);
				}
			}
		}
		
	}
	
	private void displayCiOutputInfos(final Vector<CiOutputInfo> ciOutputInfos) {

		try {
			// Swing components are only touched on the event thread. Off that thread the call
			// re-posts itself with invokeLater, and the re-run then takes the first branch.
			if (SwingUtilities.isEventDispatchThread()) {
				setCiOutputInfos(ciOutputInfos);
			}
			else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCiOutputInfos(ciOutputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void setCiOutputInfos(Vector<CiOutputInfo> ciOutputInfos) {
		// Only the first element is used; an empty vector throws here, and displayCiOutputInfos
		// prints the exception.
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		// rebuild the source list before showing the values
		updateCiOutSource();
		// The setters run after the rebuild, so setCiSource selects from the current item list.
		setSlot1Pns(ciOutputInfo);
		setSlot2Pns(ciOutputInfo);
		setCiSource(ciOutputInfo);
		setCiInfo(ciOutputInfo);
		setCiProgramInfos(ciOutputInfo);
	}
	
	private void updateCiOutSource()
	{
		// Example: board type 2 with function selection 1 gives Tuner, ASI, IP, Remux, while board
		// type 0 with selection 0 gives only Tuner and ASI.
		int externalBoardType=getExternalBoardType();
		int functionSelection=getFunctionSelection();
		
		jcbCiSource.removeAllItems();
		// Source code defaults to 1, Tuner, until setCiSource applies the bean's value.
		curCiSource=1;
	
		jcbCiSource.addItem("Tuner Input");
		jcbCiSource.addItem("ASI Input");
		
		if(externalBoardType==2)
			jcbCiSource.addItem("IP Input");
		if(functionSelection==1||functionSelection==2)
			jcbCiSource.addItem("Remux Input");
	}
	
	
	public int getCiSource()
	{
		// Returns -1 while the combo is disabled, which setCiSource does for a negative source.
		// The codes are ASI 0, Tuner 1, IP 2 and 4 for anything else, which is the Remux entry;
		// code 3 is never produced.
		int selCiSource=-1;
    	if(jcbCiSource.isEnabled())
    	{
    		String selItem = (String) jcbCiSource.getSelectedItem();
    		if(selItem.equals("ASI Input"))
    			selCiSource=0;
    		else if(selItem.equals("Tuner Input"))
    			selCiSource=1;
    		else if(selItem.equals("IP Input"))
    			selCiSource=2;
    		else
    			selCiSource=4;
    	}
    	return selCiSource;
	}
	
	public void setCiSource(int ciSource)
	{
		// A negative value greys the combo out. A value outside 0, 1, 2 and 4 is stored in
		// curCiSource and re-enables the combo but leaves the selection unchanged.
		if(ciSource<0)
			jcbCiSource.setEnabled(false);
		else
		{
			curCiSource=ciSource;
			switch (curCiSource) {
			case 0:
				jcbCiSource.setSelectedItem("ASI Input");
				break;
			case 1:
				jcbCiSource.setSelectedItem("Tuner Input");
				break;
			case 2:
				jcbCiSource.setSelectedItem("IP Input");
				break;
			case 4:
				jcbCiSource.setSelectedItem("Remux Input");
				break;
			}
			jcbCiSource.setEnabled(true);
		}
	}
	
	public int[] getSlot1Programs()
	{
		// Reads the bean's current first entry on each call and delegates to the inherited
		// overload.
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		int[] slotPns=getSlot1Programs(ciOutputInfo);
		return slotPns;
	}
	
	public int[] getSlot2Programs()
	{
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		int[] slotPns=getSlot2Programs(ciOutputInfo);
		return slotPns;
	}
	
	
	
	/**
	 * Refreshes only the program table from the bean, without rebuilding the source list or the
	 * slot rows.
	 */
	public void updateCiProgramInfos()
    {
    	Vector<CiOutputInfo> ciOutputInfos=ciOutputInfoBean.getCiOutputInfos();
		CiOutputInfo ciOutputInfo=ciOutputInfos.elementAt(0);
		setCiProgramInfos(ciOutputInfo);
    }

	public PM4001CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}

	public CiOutInfoHandle getCiOutInfoHandle() {
		return ciOutInfoHandle;
	}
	
	
	private int getExternalBoardType()
	{
		return ciOutputInfoBean.getExternalBoardType();
	}
	
	private int getFunctionSelection()
	{
		return ciOutputInfoBean.getFunctionSelection();
	}
	
	
}
