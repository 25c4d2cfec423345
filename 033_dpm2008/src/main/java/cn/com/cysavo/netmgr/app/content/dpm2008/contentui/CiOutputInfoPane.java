/*
 * Shows one CI output channel: a channel heading above a grid holding the CI source combo, a slot
 * check box, the module name, an Information button and a program table backed by a
 * DPM2008CiOutputTableModel. A parent pane passes a CiOutputInfo to setCiOutputInfo, which fills
 * the slot programs, source, module, program list and heading from it. getSlotPns later reads the
 * table back as the program numbers of the rows marked in the slot. Channel 0 is shown as A and
 * channel 1 as B; -1 means no channel.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.CiOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.model.DPM2008CiOutputTableModel;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.CiOutputInfoHandleIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * <p>Description:CiOutputInfoPane.java</p>
 */
@SuppressWarnings("serial")
public class CiOutputInfoPane extends PCiOutputInfoPane{
	
	/**
	 * the ci output info ui index pane
	 */
	private ChannelIndexPane channelIndexPane;
	
	private CiOutputInfo ciOutputInfo;
	
	/**
	 * Created in the constructor around this pane; actionPerformed forwards Information clicks to
	 * it.
	 */
	private CiOutputInfoHandleIF ciOutputInfoHandleIF;
	
	private DPM2008CiOutInfoPane ciOutputInfoPane;

	public CiOutputInfoPane() {
		super();
		
		this.initListener();
	}

	/**
	 * 
	 * @param ciOutputInfoPane
	 * @param ciOutputInfo
	 */
	public void setCiOutputInfo(DPM2008CiOutInfoPane ciOutputInfoPane, CiOutputInfo ciOutputInfo) {
		
		// Both fields are stored first because getChannel, called below, reads this.ciOutputInfo;
		// the argument must not be null, since its getters are called at once.
		this.ciOutputInfoPane = ciOutputInfoPane;
		this.ciOutputInfo=ciOutputInfo;
		//a.设置ci 槽预置的CI
		this.setSlot1Pns(ciOutputInfo.getSlot1Pns());
		
		//b.设置CISource
		this.setCiSource(ciOutputInfo);
		
		//c.设置CI信息
		this.setCiInfo(ciOutputInfo);
		
		//d.设置CiProgramInfo
		this.setCiProgramInfos(ciOutputInfo.getCiProgramInfos());
		
		//e.set ci outputInfo channelIndex
		int channelIndex=this.getChannel();
		// Only channels 0 and 1 change the heading; -1 or any other value leaves the previous
		// text, such as the initial "Channel".
		if(channelIndex==0){
			channelIndexPane.setChannelText("Channel  A");
		}else if(channelIndex==1){
			channelIndexPane.setChannelText("Channel  B");
		}

	}
	
	/**
	 * 
	 * @return
	 */
	public int getChannel(){
		
		if(ciOutputInfo!=null && ciOutputInfo.getChannel()!=-1){
			return 	ciOutputInfo.getChannel();
		}else{
			return -1;
		}
	}

	/**
	 * 
	 * @return
	 */
	public int[] getSlotPns() {

		// Collects, in row order, the old program number of each row flagged as in the slot.
		// Example: four rows with only rows 1 and 3 in the slot, numbered 101 and 205, give [101,
		// 205]; an empty table gives an empty array, not null.
		Vector<Integer> slotSids=new Vector<Integer>();
		
		int rowNum=tableModel.getRowCount();
		for(int i=0;i<rowNum;i++){
			
			boolean enable=tableModel.isInSlot(i);
			
			if(enable){
				ProgramListBean selProgramInfo=tableModel.getSelectedInfo(i);
				int sid=selProgramInfo.getOld_programNumber();
				slotSids.addElement(sid);
			}
			
		}
		
		int[] slotPns=new int[slotSids.size()];
		
		for(int i=0;i<slotPns.length;i++){
			slotPns[i]=slotSids.elementAt(i);
		}
		
		return slotPns;	
	}
	
	/**
	 * @return the ciOutputInfoPane
	 */
	public DPM2008CiOutInfoPane getCiOutputInfoPane() {
		return ciOutputInfoPane;
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		
		Object obj = event.getSource();
		
		// Only the Information button is handled; other sources are ignored.
		if(obj == this.jbCi1) {
			
			ciOutputInfoHandleIF.ciSlotMenuShow();
			
		}
		
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane#initModel()
	 */
	protected void initModel() {
		
		tableModel=new DPM2008CiOutputTableModel();

	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane#buildUI()
	 */
	@Override
	protected void buildUI() {

		this.setLayout(new BorderLayout());
		
		channelIndexPane = new ChannelIndexPane();
		
		JPanel ciOutputPane = this.buildCIOutInfoPane();
		
		this.add(channelIndexPane, BorderLayout.NORTH);
		this.add(ciOutputPane, BorderLayout.CENTER);
		
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane#buildCIOutInfoPane()
	 */
	@SuppressWarnings("unchecked")
	protected JPanel buildCIOutInfoPane() {

		JPanel ciOutInfoPane = new JPanel();
		
		ciOutInfoPane.setLayout(new GridBagLayout());
		
		jlCiSource = new JLabel(languageSet.getLanProperty("Source"), SwingConstants.LEFT);
		jlCiSource.setPreferredSize(new Dimension(100, 20));
		// The inherited constraints object c is reused for every add, so gridy stays 0 for the
		// next four controls and only gridx moves them from column 0 to 4.
		c.gridx = 0;
		c.gridy = 0;
		ciOutInfoPane.add(jlCiSource, c);
		
		jcbCiSource = new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(100, 20));
		jcbCiSource.setEnabled(false);
		c.gridx = 1;
		ciOutInfoPane.add(jcbCiSource, c);
		
		ci1 = new JCheckBox();
		c.gridx = 2;
		ciOutInfoPane.add(ci1, c);
		
		ciName1 = new JLabel("CI Name", SwingConstants.LEFT);
		ciName1.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		ciOutInfoPane.add(ciName1, c);
		
		jbCi1 = new JButton("Information");
		jbCi1.setPreferredSize(new Dimension(100, 20));
		c.gridx = 4;
		ciOutInfoPane.add(jbCi1, c);
		
		JScrollPane ciProgramPane = buildCIProgramPane();
		ciProgramPane.setPreferredSize(new Dimension(500, 300));
		// The program table fills row 1 alone, spanning all five columns above it; gridwidth stays
		// 5 on c after this.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 1;
		ciOutInfoPane.add(ciProgramPane, c);
		
		return ciOutInfoPane;
	}
	
	@SuppressWarnings("unchecked")
	protected void setTableProperty() {
		
		if(tableModel!=null){
			ciProgramTable.setModel(tableModel);
		}

		this.initColumnSize(tcIndex, 0, 40, 40);
		this.initColumnSize(tcProgram, 1, 260, 260);
		this.initColumnSize(tcSelect, 2, 65, 65);
	}
	
	/**
	 * 
	 * @param ciOutputInfo
	 */
	@SuppressWarnings("unchecked")
	protected void setCiSource(CiOutputInfo ciOutputInfo) {

		// A channel of -1 keeps the current items; otherwise the combo is cleared and gets "Tuner
		// A" for 0 or "Tuner B" for 1, and any other channel leaves it empty.
		int channel=ciOutputInfo.getChannel();
		if(channel!=-1){
			jcbCiSource.removeAllItems();
			
			if(channel==0){
				jcbCiSource.addItem("Tuner A");
			}else if(channel==1){
				jcbCiSource.addItem("Tuner B");
			}
		}
	}
	
	/**
	 * Always returns -1, whatever the combo shows.
	 */
	public int getCiSource(){
		
		return -1;
	}

	/**
	 * 
	 * @param ciOutputInfo
	 */
	protected void setCiInfo(CiOutputInfo ciOutputInfo) {

		// A null name or "No Module" counts as an empty slot: the box is unlocked, the name reads
		// "No Module" and Information is disabled. Any other name locks the box and enables the
		// button.
		if(ciOutputInfo.getSlot1Name()==null || ciOutputInfo.getSlot1Name().equals("No Module")){
			this.fireSourceUnlock(ci1);
			ciName1.setText("No Module");
			jbCi1.setEnabled(false);
		}else{
			this.fireSourceLock(ci1);
			ciName1.setText(ciOutputInfo.getSlot1Name());
			jbCi1.setEnabled(true);
		}
		
	}
	
	private void initListener() {

		ciOutputInfoHandleIF = new CiOutputInfoHandle(this);
				
		//a.jbCi1 
		jbCi1.addActionListener(this);
	}
	
}
