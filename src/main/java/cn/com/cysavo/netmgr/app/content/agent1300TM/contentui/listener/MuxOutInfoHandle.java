/*
 * Handles commands from the multiplexer pane. It reads values from that pane and sends them
 * through the producer of the pane's mux bean: output channel settings, the input source with the
 * multiplexer choice, and tuner settings chosen by tuner type. Each submit returns the producer's
 * code and shows a localized dialog for it, unless the caller passes type 1. Other methods trigger
 * producer refreshes and clear the trees before a mux refresh. They also re-apply CA descriptor
 * handling to the current output channel and open an edit dialog for a selected output program.
 * After any change to output programs, the pane's filter PID display is updated.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxOutInfoHandle {
	
	private TM1300MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	public MuxOutInfoHandle(TM1300MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns -1 without sending anything when the pane has no bean; otherwise returns the
	 * producer's code.
	 */
	public int muxAction(int type) {
		int s=-1;
		TM1300MuxInfoBean bean = this.pane
				.getMuxInfoBean();
		if (bean != null) {
			String tsId = this.pane.getTsId();
			int delCa = this.pane.getDelCa();
			int insertBAT = this.pane.isInsertBAT();
			int insertSDT = this.pane.isInsertSDT();
			int insertNIT = this.pane.isInsertNIT();
			MuxOutChnProgramInfo muxOutChnProgramInfo = this.pane.getMuxOutChnProgramInfo();
			// The output channel comes from the pane's current channel program info, so the
			// settings apply to that channel.
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			TM1300ContentBeanProducer producer =bean.getProducer();
			// The pane's delete-CA value and its three insert values are passed on as plain ints.
			s=producer.sinkMuxOutInfos( outChannel, tsId, delCa, insertBAT, insertSDT, insertNIT);
			if(type!=1){
				setResult(s);
			}
		}
		return s;
	}

	public int submitSource(int type) {
		TM1300MuxInfoBean bean = this.pane.getMuxInfoBean();
		TM1300ContentBeanProducer producer = bean.getProducer();
		// Sends the input source and multiplexer choice in one call.
		int s = producer.sinkInputInfo(this.pane.getInputSource(), this.pane.getMultiplexer());
		if(type !=1)setResult(s);
		return s;
	}
	

	public void refreshInputInfo() {
		TM1300MuxInfoBean bean = this.pane.getMuxInfoBean();
		if (bean != null) {
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.refreshInputInfo();
		}
	}
	
	public int submitTuner(int type) {
		TM1300MuxInfoBean bean = this.pane.getMuxInfoBean();
		int result = -1;
		if (bean != null) {
			TM1300ContentBeanProducer producer = bean
					.getProducer();
			// The pane's tuner type picks the producer call. A type not listed leaves result at
			// -1, which setResult shows no dialog for.
			switch (this.pane.getTunerType()) {
			case 1:
				// An LNB frequency that is empty or not a number is reported with the
				// number format error code.
				try {
					result = producer.sinkTunerSInfo(Integer.parseInt(this.pane
							.getInputInfoPane().getSLnbFrequency()), this.pane
							.getInputInfoPane().getSSymbolRate(), this.pane
							.getInputInfoPane().getSLnbVoltage(), this.pane
							.getInputInfoPane().getSLnb22KHz());
				} catch (NumberFormatException e) {
					result = 2;
				}
				break;
			case 101:
				result = producer.sinkTunerS2Info(this.pane.getInputInfoPane()
						.getS2LnbFrequency(), this.pane.getInputInfoPane()
						.getS2SatFrequency(), this.pane.getInputInfoPane()
						.getS2SymbolRate(), this.pane.getInputInfoPane()
						.getS2LnbVoltage(), this.pane.getInputInfoPane()
						.getS2Lnb22KHz());
				break;
			// Makes the same producer call as type 101, with the values read into locals first.
			case 65541:
				String s2LnbFrequency = this.pane.getInputInfoPane().getS2LnbFrequency();
				String s2SatFrequency = this.pane.getInputInfoPane().getS2SatFrequency();
				String s2SymbolRate =  this.pane.getInputInfoPane().getS2SymbolRate();
				int s2LnbVoltage =  this.pane.getInputInfoPane().getS2LnbVoltage();
				int s2Lnb22KHz =  this.pane.getInputInfoPane().getS2Lnb22KHz();
				result =  producer.sinkTunerS2Info(s2LnbFrequency,s2SatFrequency,s2SymbolRate,s2LnbVoltage,s2Lnb22KHz);
				break;
			case 2:
				int cQamNumber = this.pane.getInputInfoPane()
						.getCConstellation();
				String cFrequency = this.pane.getInputInfoPane()
						.getCCableFrequency();
				String cSymbolRate = this.pane.getInputInfoPane()
						.getCCableSymbolRate();
				result = producer.sinkTunerCInfo(cQamNumber, cFrequency,
						cSymbolRate);
				break;
			case 3:
				String tFrequency = this.pane.getInputInfoPane().getTFrequency();
				int tBandWidth = this.pane.getInputInfoPane().getTBandWidth();
				result = producer.sinkTunerTInfo(tFrequency, tBandWidth);
				break;
			// Type 0 sends nothing and counts as success, so the success dialog appears unless
			// type is 1.
			case 0:
				result = 0;
				break;
			}
			if(type !=1)	setResult(result);
		}
		return result;
	}

	public void refreshTunerInputInfo() {
		TM1300MuxInfoBean bean = this.pane
				.getMuxInfoBean();
		if (bean != null) {
			TM1300ContentBeanProducer producer = bean
					.getProducer();
			producer.refreshTunerInfo();
		}
	}
	
	/**
	 * Lets the pane enable or disable its buttons for the newly chosen multiplexer value.
	 */
	public void muxItemChanged(){
		int multiplexer = this.pane.getMultiplexer();
		this.pane.buttonStateChangeBy(multiplexer);
	}
	
	public void refreshAction(){
		// Both trees are cleared before the producer is asked to refresh, even when there is no
		// bean to refresh from.
		this.pane.clearTsInTree();
		this.pane.clearTsOutTree();
		TM1300MuxInfoBean bean = this.pane.getMuxInfoBean();
		if(bean!=null){
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.refreshMuxInfo();
		}
	}
	
		public void caItemChange(){
			TM1300MuxInfoBean bean = this.pane.getMuxInfoBean();
			if(bean!=null){
				CaTagDisposeIF caTagDispose =bean.getCaTagDisposeIF();
				MuxOutChnProgramInfo muxOutChnProgram = this.pane.getMuxOutChnProgramInfo();
				int isCaItemSelected = this.pane.getDelCa();
				boolean isSelected ;
				// A delete-CA value of 0 means false and any other value means true, as in
				// AddProgram4Mux.
				if(isCaItemSelected==0)isSelected = false;
				else isSelected = true;
				caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
				// Refreshed because the CA handling just applied can change the program data the
				// filter PIDs are shown from.
				this.pane.updateFilterPid2UI();
			}
		}
		
		public void editProgramAction(){
			JTree outTree = this.pane.getTsOutTree();
			TreePath outTreePath =  outTree.getSelectionPath();
			if(outTreePath != null){
				DefaultMutableTreeNode selectedNode =  (DefaultMutableTreeNode)outTreePath.getLastPathComponent();
				// A path count of 3 is root, then channel, then program. A program node must also
				// have children; a selected channel (count 2) or a childless node gets the "Please
				// Select Program Node" warning.
				if(outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0){
					ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
					if(selectedProgramInfo == null)return;
					// Programs with PMT status 1 can't be edited here; this warning text is not
					// looked up in languageSet.
					if(selectedProgramInfo.getPmtStatus()==1){
						MyOptionPane.showMessageDialog(	AgentsMgrUIFrame2.mainFrame, "This program is using dynamic PMT, only edit it in PMT Mapping pane",languageSet.getLanProperty("Warning"), 2);
					}else{
						TM1300MuxOutProgramInfoPane outProgramInfoPane = new TM1300MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
						MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
						ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
						outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
						outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
						outProgramInfoPane.setOwner(pane);
						outProgramInfoPane.setSelectedNode(selectedNode);
						outProgramInfoPane.setOutTree(outTree);
						outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
						// The button status is read as soon as setVisible returns, and filter PIDs
						// are refreshed only when it reports OK.
						outProgramInfoPane.setVisible();
						if(outProgramInfoPane.getButtonStatus() == TM1300MuxOutProgramInfoPane.OK_BUTTON_IS_PRESS){
							pane.updateFilterPid2UI();
						}
					}
				}else{
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Please Select Program Node"),languageSet.getLanProperty("Warning"), 2);
				}
			}else{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("No selected program"),languageSet.getLanProperty("Warning"), 2);
			}
		}
		
		/**
		 * Casts the node's user object directly, so a node holding another type throws
		 * ClassCastException.
		 */
		private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode){
			ProgramListBean programListInfo = (ProgramListBean)selectedNode.getUserObject();
			return programListInfo;
		}

		/**
		 * Shows a dialog for producer codes 0, 1, 2, 41, 42 and 35. Any other code, including -1,
		 * shows nothing.
		 */
		private void setResult(int result){
			if(result==0){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			}else if(1==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),2);
			}else if(2==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),2);
			}else if(42==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error"),languageSet.getLanProperty("Warning"),2);
			}else if(41==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error For 5000EC"),languageSet.getLanProperty("Warning"),2);
			}else if(2==result){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),2);
			}else if(35==result){
				// This message is a fixed string, not looked up in languageSet.
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Frequency Error",languageSet.getLanProperty("Warning"),2);
			}
			
		}
}
