/*
 * Shows the CI output settings for one channel: a source combo box, a slot row with a lock check
 * box, module name label and Information button, and a program table below. The parent
 * DTM2008CiOutputInfoPane calls setCiOutputInfo, which fills the slot program numbers, source,
 * slot info and program rows from one CiOutputInfo. It also keeps the parent so
 * getCiOutputInfoBean can reach the shared bean. The Information button is handled by a
 * CiOutputInfoHandle built around this pane, and getSlotPns reads back which table rows sit in the
 * slot.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.CiOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.model.DTM2008CiOutputTableModel;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.CiOutputInfoHandleIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CiOutputInfoPane extends PCiOutputInfoPane{
	private ChannelTitleInfoPane topPane;
	private CiOutputInfo ciOutputInfo;
	private CiOutputInfoHandleIF ciOutputInfoHandleIF;
	/**
	 * Parent panel, null until setCiOutputInfo has run; getCiOutputInfoBean dereferences it.
	 */
	private DTM2008CiOutputInfoPane pane;
	
	public CiOutputInfoPane() {
		
		initListener();
	}
	@Override
	protected void initModel() {
		// getSlotPns calls isInSlot and getSelectedInfo on this model.
		this.tableModel = new DTM2008CiOutputTableModel();
	}
	/**
	 * jbCi1 is only created in buildCIOutInfoPane, so the UI must already be built when this runs,
	 * or the listener registration fails with a null button.
	 */
	private void initListener(){
		ciOutputInfoHandleIF=new CiOutputInfoHandle(this);
		jbCi1.addActionListener(this);
	}
	protected void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel ciOutInfoPane=buildCIOutInfoPane();
		this.add(ciOutInfoPane,BorderLayout.CENTER);
		// setChannelName writes to this title pane, so it may only be called after buildUI.
		topPane = new ChannelTitleInfoPane();
		this.add(topPane, BorderLayout.NORTH);
	}
	@Override
	protected JPanel buildCIOutInfoPane() {
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c=new GridBagConstraints();
		// These insets and the BOTH fill carry over to every later add that passes c; only gridx,
		// gridy and gridwidth are changed between components.
		c.insets=new Insets(5,2,5,2);
		c.fill=GridBagConstraints.BOTH;
		
		jlCiSource=new JLabel(languageSet.getLanProperty("Source"),JLabel.CENTER);
		jlCiSource.setPreferredSize(new Dimension(80, 20));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(jlCiSource,c);
		jcbCiSource=new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(85, 20));
		c.gridwidth=1;
		c.gridx=1;
		pane.add(jcbCiSource,c);
		
		
		ci1=new JCheckBox();
		c.gridx=2;
		pane.add(ci1);
		ciName1=new JLabel();
		ciName1.setPreferredSize(new Dimension(100,20));
		c.gridx=3;
		pane.add(ciName1,c);
		jbCi1=new JButton("Information");
		jbCi1.setPreferredSize(new Dimension(100,20));
		jbCi1.setActionCommand("openCI1");
		c.gridx=4;
		pane.add(jbCi1,c);
		
		
		// The table goes on row 3 with gridwidth 5, spanning the label, combo, check box, name and
		// button columns 0 to 4.
		JScrollPane scrollPane=buildCIProgramPane();
		scrollPane.setPreferredSize(new Dimension(400,300));
		c.gridwidth=5;
		c.gridx=0;
		c.gridy=3;
		pane.add(scrollPane,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	protected void setTableProperty(){
		this.ciProgramTable.setModel(tableModel);
		// Widths are 40 for the index column, 260 for the program column and 65 for the select
		// column.
		this.initColumnSize(tcIndex, 0, 40, 40);
		this.initColumnSize(tcProgram, 1, 260, 260);
		this.initColumnSize(tcSelect, 2, 65, 65);
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new CiOutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void setChannelName(String channelName) {
		topPane.setChannelName(channelName);
	}
	/**
	 * The parent is stored before the fill-in steps so later bean lookups work, and the program
	 * rows are loaded last, after the slot numbers and source are set.
	 */
	public void setCiOutputInfo(CiOutputInfo ciOutputInfo,DTM2008CiOutputInfoPane pane){
		this.pane=pane;
		this.ciOutputInfo=ciOutputInfo;
		setSlot1Pns(ciOutputInfo);
		setCiSource(ciOutputInfo);
		setCiInfo(ciOutputInfo);
		setCiProgramInfos(ciOutputInfo.getCiProgramInfos());
	}
	@Override
	protected void setCiSource(CiOutputInfo ciOutputInfo){
		logger.info("ciOutputInfo's channel = "+ciOutputInfo.getChannel());
		if (ciOutputInfo.getChannel() == 0) {
			this.jcbCiSource.removeAllItems();
			this.jcbCiSource.addItem("Mux A");
		} else if (ciOutputInfo.getChannel() == 1) {
			this.jcbCiSource.removeAllItems();
			this.jcbCiSource.addItem("Mux B");
		}
	}
	@Override
	protected void setCiInfo(CiOutputInfo ciOutputInfo) {
		// A null slot name and the text "No Module" both count as empty: the check box is
		// unlocked, the label reads "No Module" and the Information button is disabled; any other
		// name locks the box and enables the button.
		if (ciOutputInfo.getSlot1Name() != null&& !ciOutputInfo.getSlot1Name().equals("No Module")) {
			fireSourceLock(this.ci1);
			ciName1.setText(ciOutputInfo.getSlot1Name());
			this.jbCi1.setEnabled(true);
		} else {
			fireSourceUnlock(this.ci1);
			ciName1.setText("No Module");
			this.jbCi1.setEnabled(false);
		}
	}
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o=arg0.getSource();
		// Only jbCi1 is handled here; other sources registered on this pane are ignored.
		if(o==jbCi1){
			//openCI1
			ciOutputInfoHandleIF.ciSlotMenuShow();
		}
		
	}
	public DTM2008CiOutputInfoBean getCiOutputInfoBean(){
		return pane.getCiOutputInfoBean();
	}
	/**
	 * Walks every table row in order and keeps the old program number of each row marked in the
	 * slot. For example, with four rows where rows 1 and 3 are in the slot, the result holds two
	 * numbers, row 1's then row 3's; with no rows marked it is an empty array.
	 */
	public int[] getSlotPns(){
		Vector<Integer> slotSids=new Vector<Integer>();
		int rowCount=tableModel.getRowCount();
		for(int i=0;i<rowCount;i++){
			boolean isSelected=tableModel.isInSlot(i);
			if(isSelected){
				ProgramListBean selProgramInfo=tableModel.getSelectedInfo(i);
				int sid=selProgramInfo.getOld_programNumber();
				slotSids.addElement(sid);
			}
		}
		int[] slotPns=new int[slotSids.size()];
		for(int i=0;i<slotPns.length;i++)
			slotPns[i]=slotSids.elementAt(i);
		return slotPns;
	}
	public CiOutputInfo getCiOutputInfo() {
		return ciOutputInfo;
	}

}
