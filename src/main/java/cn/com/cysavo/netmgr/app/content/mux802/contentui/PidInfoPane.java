package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.PidInfoPaneHandle;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.PidInfoPaneHandleIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Modal dialog for adding or altering one pid filter entry; the Ok and Cancel buttons are routed
 * to a PidInfoPaneHandle, which reads and writes the state held here through the accessors below.
 */
public class PidInfoPane extends JDialog implements ActionListener{
	private Logger                   logger   = Logger.getLogger(getClass());
	
	//zh: core gridbagconstraints
	//en: core gridbagconstraints
	private GridBagConstraints       constraints = null;
	
	//zh: core components
	//en: core components
	private JLabel                   jlChannel;
	private JLabel                   jlPidIn;
	private JLabel                   jlPidOut;
	
	private JComboBox                jcbChannel;
	private JTextField               jtfPidIn;
	private JTextField               jtfPidOut;
	private JButton                  jbOk;
	private JButton                  jbCancel;
	
	//zh: current main frame
	//en: current main frame
	private JFrame                   frame        = null;

	//zh: pid filter table
	//en: pid filter table
	private JTable                   table        = null;
	
	//zh: language set
	//en: language set
	private PropertySet              languageSet  = null;
	
	//zh: filterPidInfo selected in editting
	//en: filterPidInfo selected in editting
	private AgentPIDInfoMapping             selectedFilterPidInfo = null;
	
	//zh: handle delegate pattern
	//en: handle delegate pattern
	private FilterInfoDisposeIF      filterInfoDisposeIF = null;

	
	/*zh: during ui related logic processing, it is inevitable to use filterPidInfo.
	/*en: during ui related logic processing, it is inevitable to use filterPidInfo.
	 */
	private PidInfoPaneHandleIF      pidInfoPaneHandleIF = null;
	
	//zh: pid info to be show on table
	//en: pid info to be show on table
	private Vector<AgentPIDInfoMapping>     filterPids  = null;
	
	//zh: used filterPidInfo, those used filterPidInfos can't be used by any other programs, except for current 
	//zh: selected program.
	//en: used filterPidInfo, those used filterPidInfos can't be used by any other programs, except for current 
	//en: selected program.
	private Vector<AgentPIDInfoMapping>     usedPids    = null;
	
	//zh: out programs    
	//en: out programs  
	private Vector<ProgramListBean>	 outProgramInfos      = null; 
	
	//zh: add filterPidInfo
	//en: add filterPidInfo
	public static final byte         NEW_PIDFILTERINFO    = 0x01;
	//zh: alter filterPidInfo
	//en: alter filterPidInfo
	public static final byte         ALTER_PIDFILTERINFO  = 0x02;
	
	
	//zh: initial dialog ui type, new or alter?
	//en: initial dialog ui type, new or alter?
	private byte                     uiType               = 0x00;
	
	//zh: out channel current selected
	//en: out channel current selected
	private int                      outChannel           =  -1;
	
	/**
	 * Constructor
	 * 
	 * @param frame
	 * @param title
	 */
	//zh: initial dialog ui
	//en: initial dialog ui
	public PidInfoPane(JFrame frame,String title) {
		super(frame,title);
		//*constant section*
		this.frame = frame;
		
		
		//*initial section*
		languageSet     = PropertySet.getInstance();

		// The dialog mode is chosen by matching the title against the localized "Add Pid Info" and
		// "Alter Pid Info" strings, so callers must pass exactly one of those texts; any other
		// title leaves uiType at 0x00 and the channel and pid-in fields stay editable.
		if (languageSet.getLanProperty("Add Pid Info").equals(title)) {
			uiType = NEW_PIDFILTERINFO;
		} else if (languageSet.getLanProperty("Alter Pid Info").equals(title)) {
			uiType = ALTER_PIDFILTERINFO;
		}
		
		setModal(true);
		
		//*gridbagconstraint section*
		constraints = new GridBagConstraints();
		constraints.insets = new Insets(5,5,5,5);
		
		
		//*ui section*
		buildUI();
	
		
		//*listener section*
		initListener();
	}
	
	/**
	 * build ui
	 * 
	 * 
	 */
	private void buildUI(){
		this.setLayout(new BorderLayout());
		
		JPanel pidInfoPane = buildPidInfoPane();
		JPanel buttonPane  = buildButtonPane();
		this.add(pidInfoPane,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
	}
	
	/**
	 * initialize listener for delegate pattern
	 * 
	 * 
	 */
	private void initListener(){
		// The handle is created after buildUI so that it sees fully built components; the buttons
		// report through actionPerformed on this dialog.
		pidInfoPaneHandleIF   = new PidInfoPaneHandle(this);
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}
	
	/**
	 * build pid info panel
	 * 
	 * @return
	 */
	private JPanel buildPidInfoPane(){
		JPanel  pidInfoPane   = new JPanel();
		pidInfoPane.setLayout(new GridBagLayout());
		
		jlChannel   = new JLabel("Channel",JLabel.LEFT);
		jlChannel.setPreferredSize(new Dimension(100,20));
		// One shared GridBagConstraints is reused for every cell, so each add only resets the
		// fields that differ; gridwidth and insets carry over to all cells.
		constraints.gridwidth = 1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		pidInfoPane.add(jlChannel,constraints);
	
		jcbChannel  = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(100,20));
		jcbChannel.addItem("ASI1");
		jcbChannel.addItem("ASI2");
		jcbChannel.addItem("ASI3");
		jcbChannel.addItem("ASI4");
		jcbChannel.addItem("ASI5");
		jcbChannel.addItem("ASI6");
		jcbChannel.addItem("ASI7");
		jcbChannel.addItem("ASI8");
		// In alter mode the channel cannot be changed, so an existing entry keeps its input
		// channel; buildPidInfoPane runs after uiType is set in the constructor, which this check
		// relies on.
		if(uiType == ALTER_PIDFILTERINFO){
			jcbChannel.setEnabled(false);
		}
		constraints.gridx = 1;
		pidInfoPane.add(jcbChannel,constraints);
		
		jlPidIn     = new JLabel("Pid In",JLabel.LEFT);
		jlPidIn.setPreferredSize(new Dimension(100,20));
		constraints.gridx = 0;
		constraints.gridy = 1;
		pidInfoPane.add(jlPidIn,constraints);
		
		jtfPidIn    = new JTextField();	
		jtfPidIn.setPreferredSize(new Dimension(100,20));
		// The input pid is likewise fixed in alter mode; only the output pid can be edited.
		if(uiType == ALTER_PIDFILTERINFO){
			jtfPidIn.setEditable(false);
		}
		constraints.gridx = 1;
		pidInfoPane.add(jtfPidIn,constraints);
		
		jlPidOut    = new JLabel("Pid Out",JLabel.LEFT);
		jlPidOut.setPreferredSize(new Dimension(100,20));
		constraints.gridx = 0;
		constraints.gridy = 2;
		pidInfoPane.add(jlPidOut,constraints);
		
		jtfPidOut   = new JTextField();
		jtfPidOut.setPreferredSize(new Dimension(100,20));
		constraints.gridx = 1;
		pidInfoPane.add(jtfPidOut,constraints);
		
		return pidInfoPane;
	}

	/**
	 * build button panel
	 * 
	 * @return
	 */
	private JPanel buildButtonPane(){
		JPanel  buttonPane    = new JPanel();
		
		jbOk        = new JButton(languageSet.getLanProperty("OK"));	
		jbOk.setActionCommand("Ok");
		buttonPane.add(jbOk);
		
		jbCancel    = new JButton(languageSet.getLanProperty("Close"));
		jbCancel.setActionCommand("Cancel");
		buttonPane.add(jbCancel);
		return buttonPane;
	}

	
	
	/**
	 * set ui visible 
	 * 
	 * 
	 */
	public  void setVisible(){
		Point  p  = ViewOfFinal.getCenterOf(frame);
		// The dialog is placed 200 pixels up and left of the frame centre, roughly centring a 280
		// by 200 window.
		setLocation((int)p.getX()-200,(int)p.getY()-200);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(280,200);
		setResizable(false);
		setVisible(true);
	}
	
	/**
	 * set current channel which the current program selected
	 * 
	 * @param channel
	 */
	public  void setChannel(int channel){
		// Channels outside 0..7 are ignored and leave the current selection unchanged.
		switch(channel) {
		case 0:
			jcbChannel.setSelectedIndex(0);
			break;
		case 1:
			jcbChannel.setSelectedIndex(1);
			break;
		case 2:
			jcbChannel.setSelectedIndex(2);
			break;
		case 3:	
			jcbChannel.setSelectedIndex(3);
			break;
		case 4:	
			jcbChannel.setSelectedIndex(4);
			break;
		case 5:	
			jcbChannel.setSelectedIndex(5);
			break;
		case 6:	
			jcbChannel.setSelectedIndex(6);
			break;
		case 7:	
			jcbChannel.setSelectedIndex(7);
			break;
		}
	}
	
	/**
	 * get channel current program position
	 * 
	 * @return
	 */
	public  int getChannel(){
		// Maps the combo index straight to a channel number; with no selection (-1) this falls
		// through and returns 7.
		int index = jcbChannel.getSelectedIndex();
		if(index == 0){
			return 0;
		} else if(index == 1){
			return 1;
		} else if(index == 2){
			return 2;
		} else if(index == 3){
			return 3;
		} else if(index == 4){
			return 4;
		} else if(index == 5){
			return 5;
		} else if(index == 6){
			return 6;
		} else {
			return 7;
		}
	}
	
	/**
	 * set pid in
	 * 
	 * @param pidIn
	 */
	public  void setPidIn(int pidIn){
		jtfPidIn.setText(new Integer(pidIn).toString());
	}
	
	/**
	 * get pid in
	 * @return
	 */
	public  int getPidIn(){
		// Returns -1 for an empty field and -2 for text that is not an integer, so callers can
		// tell the two apart from a valid pid; no range check is made here.
		String pidIn  = jtfPidIn.getText().trim();
		try{
			if(pidIn.equals("")){
				return -1;
			}
			return  Integer.parseInt(pidIn);
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Set PidOut
	 * 
	 * @param pidOut
	 */
	public  void setPidOut(int pidOut){
		jtfPidOut.setText(new Integer(pidOut).toString());
	}
	
	/**
	 * get Pid out
	 * 
	 * @return
	 */
	public  int getPidOut(){
		// Same convention as getPidIn: -1 empty, -2 not a number.
		String pidOut = jtfPidOut.getText().trim();
		try{
			if(pidOut.equals("")){
				return -1;
			}
			return  Integer.parseInt(pidOut);
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}

	/**
	 * add pid info
	 * 
	 * @param inChannel
	 * @param inPid
	 * @param outPid
	 */
	public void addPidInfo(int inChannel,int inPid,int outPid){
		// The table must be set through setTable with a PidFilterTableModel before this is called,
		// or the cast fails.
		PidFilterTableModel tableModel = (PidFilterTableModel)table.getModel();
		tableModel.addPidInfo(inChannel, inPid, outPid);
	}
	
	/**
	 * update pid filter table ui
	 * 
	 * 
	 */
	public void updatePidFilterTableUi(){
		// Rebuilds the whole table from filterPids, dropping rows added directly through
		// addPidInfo that are not also in filterPids.
		PidFilterTableModel tableModel = (PidFilterTableModel)table.getModel();
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}
	
	/**
	 * clear
	 * 
	 * 
	 */
	public void clear(){
		jcbChannel.setSelectedIndex(0);
		jtfPidIn.setText("");
		jtfPidOut.setText("");
	}
	
	/**
	 * event generated for action
	 * 
	 * 
	 */
	public void actionPerformed(ActionEvent e){
		String action = e.getActionCommand();
		// Commands are compared with the buttons' own action commands, so renaming "Ok" or
		// "Cancel" in buildButtonPane stays consistent.
		if(action.equals(jbOk.getActionCommand())){
			logger.info("ok listener");	
			pidInfoPaneHandleIF.okAction();
		}else if (action.equals(jbCancel.getActionCommand())){
			logger.info("cancel listener");
			pidInfoPaneHandleIF.cancelAction();
		}
	}
	
	public  Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}
	
	public   void setFilterPids(Vector<AgentPIDInfoMapping> pidInfos){
		this.filterPids = pidInfos;
	}

	public byte getUiType() {
		return uiType;
	}
	
	public JTable getTable() {
		return table;
	}
	
	public void setTable(JTable table) {
		this.table = table;
	}
	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}
	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}
	public AgentPIDInfoMapping getSelectedFilterPidInfo() {
		return selectedFilterPidInfo;
	}
	public void setSelectedFilterPidInfo(AgentPIDInfoMapping selectedFilterPidInfo) {
		this.selectedFilterPidInfo = selectedFilterPidInfo;
	}

	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}

	public FilterInfoDisposeIF getFilterInfoDisposeIF() {
		return filterInfoDisposeIF;
	}

	public void setFilterInfoDisposeIF(FilterInfoDisposeIF filterInfoDisposeIF) {
		this.filterInfoDisposeIF = filterInfoDisposeIF;
	}

	public int getOutChannel() {
		return outChannel;
	}

	public void setOutChannel(int outChannel) {
		this.outChannel = outChannel;
	}

}
