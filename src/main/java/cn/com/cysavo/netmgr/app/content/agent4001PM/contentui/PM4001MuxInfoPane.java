/*
 * Shows one multiplexer output as a Swing pane: check boxes and fields for the mux switch, CA
 * removal, output bitrate and TS ID, a tree of input programs grouped by source channel, a tree of
 * output programs grouped by output channel, and a PID filter table. The bean-taking constructor
 * registers the pane with its PM4001MuxInfoBean, wires the listeners and then copies the bean's
 * values into the widgets through displayValues. Button and check-box events go either to the
 * listener classes or to a MuxOutInfoHandle, which calls back into this pane. The SI button
 * regenerates output SI through the bean's producer and opens an SiEditPane on it.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.EditMuxOutProgram;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class PM4001MuxInfoPane extends MuxInfoPane{
	private static final long serialVersionUID = 1L;
	/**
	 * Sized for the most input channels buildInTreeNodeBy ever creates; slots are filled in
	 * channel_sourcetype order, so slot 2 holds CI and slot 3 holds IP.
	 */
	private DefaultMutableTreeNode[] channelNodes=new DefaultMutableTreeNode[4];
	/**
	 * Scratch reference reused as the loop variable by both setInProgramInfos and
	 * setOutProgramInfos, so it ends up holding whichever program was handled last.
	 */
	private PM4001ProgramListBean programInfo=null;
	private PM4001MuxInfoBean muxInfoBean=null;
	private MuxOutInfoHandleIF muxOutInfoHandleIF=null;
	// pairs of source id and input channel name
	private String[][] channel_sourcetype={
								{"0", "ASI"},
								{"1", "Tuner"},
								{"3", "CI"},
								{"2", "IP"}				
								};
	/**
	 * First three or four rows of channel_sourcetype, chosen by board type in displayValues and
	 * handed to the PID filter table.
	 */
	private String[][] sources=null;
	/**
	 * Recreated on every displayValues call; addOutProgramToTree needs it to name output channel
	 * nodes.
	 */
	private ChannelMapping chnMapping;
	private PidFilterTablePane pidFilterTablePane;
	private JLabel jlOutBitRate, jlOutValidBitRate, jlTsId;
	private JTextField jtfTsId;
	
	public PM4001MuxInfoPane(PM4001MuxInfoBean muxInfoBean){
		// initListener must run before displayValues: filling the check boxes fires item events,
		// and itemStateChanged calls muxOutInfoHandleIF, which initListener creates.
		this();
		this.muxInfoBean=muxInfoBean;
		muxInfoBean.setUI(this);
		initListener();
		displayValues(muxInfoBean);
	}
	
	public PM4001MuxInfoPane(){
		super();
	}
	
	/**
	 * Gives the bean to each tree renderer that is a ProgramTreeCellRenderer; other renderers are
	 * left alone.
	 */
	protected void initRendererBean(){
		TreeCellRenderer tsInRenderer = tsInTree.getCellRenderer();
		if (tsInRenderer instanceof ProgramTreeCellRenderer) {
			((ProgramTreeCellRenderer) tsInRenderer).setBean(muxInfoBean);
		}
		TreeCellRenderer tsOutRenderer = tsOutTree.getCellRenderer();
		if (tsOutRenderer instanceof ProgramTreeCellRenderer) {
			((ProgramTreeCellRenderer) tsOutRenderer).setBean(muxInfoBean);
		}
	}
	
	private void initListener(){
		// One AddProgram4MuxOut serves both the Add button and mouse clicks on the input tree.
		AddProgram4MuxOut addProgram4MuxOut=new AddProgram4MuxOut(this);
		jbAdd.addActionListener(addProgram4MuxOut);
		tsInTree.addMouseListener(addProgram4MuxOut);
		RemoveProgram4MuxOut removeProgrm4MuxOut=new RemoveProgram4MuxOut(this);
		jbRemove.addActionListener(removeProgrm4MuxOut);
		EditMuxOutProgram editProgramListener=new EditMuxOutProgram(this);
		jbEditProgram.addActionListener(editProgramListener);
		muxOutInfoHandleIF=new MuxOutInfoHandle(this);
		// Apply, Refresh, Load, Save and both check boxes are handled by this pane's own
		// actionPerformed and itemStateChanged.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jcbControl.addItemListener(this);
		jcbDelCa.addItemListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	private void displayValues(PM4001MuxInfoBean muxInfoBean){
		if(muxInfoBean==null){
			return;
		}
		try{
			// Board type 2 yields four input channels (ASI, Tuner, CI, IP); any other value yields
			// the first three.
			int externalBoardType=muxInfoBean.getExternalBoardType();
			chnMapping=new ChannelMapping();
			if(externalBoardType==2){
				sources=new String[4][2];
				// Copies row references, so the rows of sources are the same arrays as in
				// channel_sourcetype.
				System.arraycopy(channel_sourcetype, 0, sources, 0, sources.length);
			}else{
				sources=new String[3][2];
				System.arraycopy(channel_sourcetype, 0, sources, 0, sources.length);
			}
			if(externalBoardType==2){
				buildInTreeNodeBy(4);
			}
			else{
				buildInTreeNodeBy(3);
			}
			// pidFilterTablePane is created in buildTSInfoPane, so the layout must already be
			// built when this runs.
			pidFilterTablePane.setSource(sources);
			setMuxSwitch(muxInfoBean.getMuxSwitch());
			setTsId(muxInfoBean.getTsId());
			setOutBitRate(muxInfoBean.getOutBitRate());
			setOutValidBitRate(muxInfoBean.getOutValidBitRate());
			setInProgramInfos(muxInfoBean.getInProgramInfos());
			setMuxOutChnProgramInfo(muxInfoBean.getMuxOutChnProgramInfos());
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}
	
	/**
	 * GridBagConstraints c is reused for every cell, so gridwidth and gridy carry over until
	 * reset; the result is two rows of five columns.
	 */
	protected JPanel buildTopPane() {
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c=new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);
		c.fill=GridBagConstraints.BOTH;
		
		jcbControl=new JCheckBox("Mux Enable");
		jcbControl.setPreferredSize(new Dimension(105, 20));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(jcbControl, c);
		
		jlOutBitRate=new JLabel("Out Bitrate(Kbps)", SwingConstants.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx=1;
		pane.add(jlOutBitRate, c);
		
		jtfOutBitRate=new JTextField();
		jtfOutBitRate.setToolTipText("0~150000Kbps");
		jtfOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridwidth=1;
		c.gridx=2;
		pane.add(jtfOutBitRate, c);
		jlOutValidBitRate=new JLabel("Out Valid Bitrate(Kbps)", SwingConstants.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx=3;
		pane.add(jlOutValidBitRate, c);
		
		jtfOutValidBitRate=new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(110, 20));
		jtfOutValidBitRate.setEditable(false);
		c.gridx=4;
		pane.add(jtfOutValidBitRate, c);
		
		jcbDelCa=new JCheckBox("Remove CA");
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=1;
		pane.add(jcbDelCa, c);
		
		jlTsId=new JLabel("TS ID", SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx=1;
		pane.add(jlTsId, c);
		
		jtfTsId=new JTextField();
		jtfTsId.setToolTipText("0~65535");
		jtfTsId.setPreferredSize(new Dimension(110, 20));
		c.gridx=2;
		pane.add(jtfTsId, c);
		
		return pane;
	}
	
	/**
	 * Lays four components side by side: input tree at gridx 0 spanning 5, option buttons at 5,
	 * output tree at 6 spanning 5, PID table at 11 spanning 6, so no spans overlap.
	 */
	protected JPanel buildTSInfoPane() {
		JPanel pane=new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c=new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);
		c.fill=GridBagConstraints.BOTH;
			
		JScrollPane jspTSInPane=buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(280, 400));
		c.gridwidth=5;
		c.gridx=0;
		c.gridy=0;
		pane.add(jspTSInPane, c);

		JPanel optionPane=buildOptionPane();
		optionPane.setPreferredSize(new Dimension(60, 400));
		c.gridwidth=1;
		c.gridx=5;
		c.gridy=0;
		pane.add(optionPane, c);

		JScrollPane outputPane=buildTsOutPane();
		outputPane.setPreferredSize(new Dimension(280,400));
		c.gridwidth=5;
		c.gridx=6;
		c.gridy=0;
		pane.add(outputPane, c);

		pidFilterTablePane=new PidFilterTablePane();
		pidFilterTablePane.setPreferredSize(new Dimension(340, 400));
		c.gridwidth=6;
		c.gridx=11;
		c.gridy=0;
		pane.add(pidFilterTablePane, c);
		
		return pane;
	}
	
	/**
	 * Adds one channel node per row of channel_sourcetype, taking the name from column 1, for rows
	 * 0 to count-1; count may not exceed 4.
	 */
	protected void buildInTreeNodeBy(int count){
		for(int i=0; i<count; i++){
			channelNodes[i]=tsInTreeModel.addInChannelNode(channel_sourcetype[i][1]);
		}
	}
	
	public boolean isCaItemSelected(){
		return jcbDelCa.isSelected();
	}
	
	public void setDelCa(boolean delCa){
		jcbDelCa.setSelected(delCa);
	}
	
	/**
	 * Reports the mux check box as 1 or 0, the same encoding setMuxSwitch accepts.
	 */
	public int getMuxSwitch() {
		if(jcbControl.isSelected()){
			return 1;
		}
		return 0;
	}
	
	public void setMuxSwitch(int muxSwitch) {
		// Values other than 0 and 1 leave the check box unchanged, but the Add and Remove buttons
		// are still synced to its state below.
		switch(muxSwitch){
		case 0:
			jcbControl.setSelected(false);
			break;
		case 1:
			jcbControl.setSelected(true);
			break;
		}
		muxSwitchStateChange();
	}
	
	public String getOutBitRate() {
		if(jtfOutBitRate.isEnabled()){
			return jtfOutBitRate.getText().trim();
		}
		return null;
	}
	
	/**
	 * -1 disables the field and leaves its old text in place; getOutBitRate then returns null
	 * instead of that text.
	 */
	public void setOutBitRate(int outBitRate) {
		if(outBitRate==-1){
			jtfOutBitRate.setEnabled(false);
		}
		else{
			jtfOutBitRate.setText(String.valueOf(outBitRate));
			jtfOutBitRate.setEnabled(true);
		}
	}
	
	public String getTsId() {
		if(jtfTsId.isEnabled()){
			// Blank input is reported as "1" rather than an empty string.
			String s = jtfTsId.getText().trim();
			if (s.equals(""))
				return "1";
			else
				return s;
		}
		// Returns null while the field is disabled (TS ID reported as -1); handleEditSiEvent then
		// uses the same default as for blank input.
		return null;
	}
	
	public void setTsId(int tsId) {
		if(tsId==-1){
			jtfTsId.setEnabled(false);
		}
		else{
			jtfTsId.setText(String.valueOf(tsId));
			jtfTsId.setEnabled(true);
		}
	}
	
	/**
	 * -1 leaves the read-only field's current text untouched.
	 */
	public void setOutValidBitRate(int outValidBitRate) {
		if(outValidBitRate==-1){
			return;
		}
		jtfOutValidBitRate.setText(String.valueOf(outValidBitRate));
	}
	
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		// Only the program nodes under each channel are removed; the channel nodes themselves stay
		// in place.
		clearTsInTree();
		int size=inProgramInfos.size();
		DefaultMutableTreeNode sourceNode;
		for(int i=0; i<size; i++){
			// Assumes every element is a PM4001ProgramListBean; any other type throws
			// ClassCastException.
			programInfo=(PM4001ProgramListBean) inProgramInfos.get(i);
			int sourceId=programInfo.getChannel();
			sourceNode=null;
			// channel 2 (IP) and 3 (CI) sit in swapped slots of channelNodes
			switch(sourceId){
			case 0:
				sourceNode=tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
				break;
			case 1:
				sourceNode=tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
				break;
			case 2:
				sourceNode=tsInTreeModel.addInProgramNode(channelNodes[3], programInfo);
				break;
			case 3:
				sourceNode=tsInTreeModel.addInProgramNode(channelNodes[2], programInfo);
				break;
			}
			int old_pn=programInfo.getOld_programNumber();
			int old_pmt_pid=programInfo.getOld_pmt_pid();
			// Each input program gets two leaf children that show its original program number and
			// PMT PID.
			tsInTreeModel.addInProgramNode(sourceNode, "PN:"+old_pn);
			tsInTreeModel.addInProgramNode(sourceNode, "PMT_PID:"+old_pmt_pid);
		}
		updateInTreeUi();
	}
		
	public void setMuxOutChnProgramInfo(Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos){
		// Only the first output channel is shown; an empty vector makes elementAt throw
		// ArrayIndexOutOfBoundsException.
		muxOutChnProgramInfo=muxOutChnProgramInfos.elementAt(0);
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
	}
	
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos){
		if(outProgramInfos==null){
			return;
		}
		// Unlike clearTsInTree, this also removes the channel nodes, so addOutProgramToTree
		// recreates them as programs arrive.
		clearTsOutTree();
		int size=outProgramInfos.size();
		DefaultMutableTreeNode outRootNode=(DefaultMutableTreeNode)((DefaultTreeModel) tsOutTree.getModel()).getRoot();
		for(int i=0; i<size; i++){
			programInfo=(PM4001ProgramListBean)outProgramInfos.get(i);
			// The -1 or 1 status returned by addOutProgramToTree is ignored here.
			addOutProgramToTree(outRootNode, programInfo);			
		}
	}
	
	/**
	 * Returns 1 on success or -1 if any exception occurs; it first makes sure a channel node
	 * exists, then adds the program with a PN child under it.
	 */
	private int addOutProgramToTree(DefaultMutableTreeNode outRootNode, PM4001ProgramListBean outProgramInfo){
		try
		{
			boolean addChannelNode=true;
			int channel=outProgramInfo.getChannel();
			int newPn=outProgramInfo.getNew_programNumber();
			String channelNodeName=chnMapping.getChannelString(channel);
			// The AND-chain ends false if any existing child carries the same channel name and
			// stays true otherwise, including when the root has no children.
			for(int i=0; i<outRootNode.getChildCount(); i++){
				DefaultMutableTreeNode outChannelNode=(DefaultMutableTreeNode)outRootNode.getChildAt(i);
				if(channelNodeName.equals(outChannelNode.getUserObject())){
					addChannelNode&=false;
				}
				else{
					addChannelNode&=true;
				}
			}
			// create the channel node when the tree has none for this channel yet
			if(addChannelNode){
				DefaultMutableTreeNode channelNode=new DefaultMutableTreeNode(channelNodeName);
				((DefaultTreeModel) tsOutTree.getModel()).insertNodeInto(channelNode, outRootNode, outRootNode.getChildCount());
			}
			
			((DefaultTreeModel) tsOutTree.getModel()).reload();
			// Walks every channel node again: the program is added only under the matching one,
			// but the scroll step runs for each.
			for(int i=0; i<outRootNode.getChildCount();i++){
				DefaultMutableTreeNode outChannelNode=(DefaultMutableTreeNode)outRootNode.getChildAt(i);
				if(channelNodeName.equals(outChannelNode.getUserObject())){
					DefaultMutableTreeNode serviceNameNode=new DefaultMutableTreeNode(outProgramInfo);
					((DefaultTreeModel) tsOutTree.getModel()).insertNodeInto(serviceNameNode, outChannelNode, outChannelNode.getChildCount());
					DefaultMutableTreeNode pnNode=new DefaultMutableTreeNode("PN:"+newPn);
					serviceNameNode.add(pnNode);									
				}
				// scroll to the last program of each channel
				int childCount=outChannelNode.getChildCount();
				// For a channel node with no children, childCount-1 is -1 and getChildAt throws;
				// the catch below turns that into a return of -1.
				TreePath path=new TreePath(((DefaultTreeModel) tsOutTree.getModel()).getPathToRoot(outChannelNode.getChildAt(childCount-1)));
				tsOutTree.scrollPathToVisible(path);
			}
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		return 1;
	}
	
	/**
	 * Add and Remove are usable only while the mux is enabled.
	 */
	public void muxSwitchStateChange() {
		if(jcbControl.isSelected()){
			jbAdd.setEnabled(true);
			jbRemove.setEnabled(true);
		}
		else{
			jbAdd.setEnabled(false);
			jbRemove.setEnabled(false);
		}
	}
	
	/**
	 * Pushes the current output channel back into the PID table after the filter list has changed
	 * elsewhere.
	 */
	public void updateFilterPid2UI(){
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}
	
	public void clearTsInTree() {
		DefaultMutableTreeNode inRoot=(DefaultMutableTreeNode) tsInTreeModel.getRoot();
		for(int i=0; i<inRoot.getChildCount(); i++){
			DefaultMutableTreeNode inChannelNode=(DefaultMutableTreeNode)inRoot.getChildAt(i);
			if(inChannelNode.getChildCount()>0){
				inChannelNode.removeAllChildren();
			}
		}
		updateInTreeUi();
	}
	
	public void clearTsOutTree(){
		DefaultMutableTreeNode outRoot=(DefaultMutableTreeNode) ((DefaultTreeModel) tsOutTree.getModel()).getRoot();
		outRoot.removeAllChildren();
		updateOutTreeUi();
	}
	
	/**
	 * Delegates to the bean; a pane built with the no-arg constructor has no bean, so this throws
	 * NullPointerException.
	 */
	public ProgramChooseInfoIF getProgramChooseInfoIF(){
		return muxInfoBean.getProgramChooseInfoIF();
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}
	
	public Vector<ProgramListBean> getInProgramInfos(){
		return muxInfoBean.getInProgramInfos();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o=e.getSource();
		String command=e.getActionCommand();
		if(command.equals(jbApply.getActionCommand())){
			muxOutInfoHandleIF.muxAction();
		}
		else if(command.equals(jbRefresh.getActionCommand())){
			muxOutInfoHandleIF.refreshAction();
		}
		else if (o == jbLoad) {
			BackupMgr4PM4001.getInstance().loadFile(this,
					muxInfoBean.getProducerIF());
		} else if (o == jbSave) {
			BackupMgr4PM4001.getInstance().saveFile(this,
					muxInfoBean.getProducerIF());
		}
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o == jcbControl) {
			muxOutInfoHandleIF.muxSwitchStateChange();
		}
		else if (o == jcbDelCa) {
			muxOutInfoHandleIF.caItemChange();
		}
	}

	/**
	 * Builds the output SI, opens the SI editor and writes the edited NIT tables back.
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane#handleEditSiEvent(java.awt.event.ActionEvent)
	 */
	@Override
	public void handleEditSiEvent(ActionEvent e) {
		// The producer is cast to PM4001ContentBeanProducer; any other producer type throws
		// ClassCastException.
		PM4001ContentBeanProducer producer = (PM4001ContentBeanProducer)muxInfoBean.getProducerIF();
		producer.generateSiOUT(
				muxOutChnProgramInfo.getOutChannel(),
				muxOutChnProgramInfo.getOutProgramInfos(), 
				parseTsId());
		// Fetched after generateSiOUT, so it holds the SI just built from the current output
		// programs and TS ID.
		SIModel siOut = producer.getSiOut(muxOutChnProgramInfo.getOutChannel());
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 6, muxOutChnProgramInfo.getOutProgramInfos());
		// Runs after the SiEditPane constructor returns, so these calls read whatever NIT bytes
		// the editor has left in siOut.
		producer.byte_to_muxbean(siOut.getNita(), 1);
		producer.byte_to_muxbean(siOut.getNitoa(), 2);
	}
	
	/**
	 * Uses the no-arg constructor, so the frame shows only the layout, with no bean, listeners or
	 * values.
	 */
	public static void main(String[] args) {
		JFrame frame=new JFrame();
		frame.getContentPane().add(new PM4001MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Returns the output channel set by the last setMuxOutChnProgramInfo call, or whatever the
	 * superclass holds before that.
	 */
	public MuxOutChnProgramInfo getMuxOutChnProgramInfo() {
		return muxOutChnProgramInfo;
	}

	/**
	 * Null until displayValues has run with a non-null bean.
	 */
	public ChannelMapping getChnMappings() {
		return chnMapping;
	}

	public PM4001MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
}
