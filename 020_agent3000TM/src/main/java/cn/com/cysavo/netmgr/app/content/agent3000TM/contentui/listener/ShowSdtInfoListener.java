/*
 * Shows SDT information for the mux output, but only when every output program still has a
 * matching input program with the same channel and original program number. If all match, the
 * producer is asked for the SDT data and the pane displays the program list of the first mux
 * output. Otherwise a warning names the channel and service of the first unmatched output program.
 * The program vectors and the channel name mapping are taken from the pane and the singleton at
 * construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.content.Agent3000TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ShowSdtInfoListener implements ActionListener{
	
	private Logger logger = Logger.getLogger(getClass());
	
	private TM3000MuxInfoPane pane = null;
	
	private Agent3000TMChannelPNMapping tmChannelPnMapping = null;
	
	private PropertySet languageSet = null;
	
	private Vector<ProgramListBean> inProgramInfos;
	
	private Vector<ProgramListBean> outProgramInfos;
	
	/**
	 * These two fields are written by getShowSdtFlag and read just after it in actionPerformed, so
	 * they always describe the last output program checked.
	 */
	private String outServiceName;
	
	private String outChannelName;
	
	public ShowSdtInfoListener(TM3000MuxInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// Both vectors are fetched once, so the check sees later changes only if the pane keeps
		// using the same Vector objects.
		inProgramInfos = pane.getInProgramInfos();
		outProgramInfos = pane.getOutProgramInfos();
		tmChannelPnMapping = Agent3000TMChannelPNMapping.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o instanceof JButton){
			logger.info("sdt Show Listener");
			TM3000MuxInfoBean bean = pane.getMuxInfoBean();
			if(bean!=null){
				TM3000ContentBeanProducerIF producerIF = bean.getProducerIF();
				boolean showSdtFlag = getShowSdtFlag();
				logger.info("ShowSdtFlag = "+showSdtFlag);
				if(showSdtFlag){
					producerIF.showSDTInfos();
					// Only the first mux output's program list is displayed.
					pane.displaySDTInfo(((MuxOutInfo)bean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
				}else{
					// No warning is shown when either the channel name or the service name is
					// null.
					if(outChannelName!=null&&outServiceName!=null){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
								languageSet.getLanProperty("In")+" "+outChannelName+" "+
								languageSet.getLanProperty("In Channel Not Find")+" "+outServiceName+" "+
								languageSet.getLanProperty("Program"),
								languageSet.getLanProperty("Warning"),
								JOptionPane.WARNING_MESSAGE);
					}
					
				}
				
			}
		}
		
	}
	
	/**
	 * Checks that every output program also exists in the input programs.
	 * On failure the channel and service name of the missing program are kept.
	 */
	private boolean getShowSdtFlag(){
		// An empty output list leaves the flag true, so SDT is shown.
		boolean showSdtFlag = true;
		logger.info("inProgramInfos's size = "+inProgramInfos.size());
		logger.info("outProgramInfos's size = "+outProgramInfos.size());
		
		for(int i=0;i<outProgramInfos.size();i++){
			// Reset for each output program; with an empty input list the inner loop never runs
			// and the flag stays false.
			showSdtFlag =false;
			TM3000ProgramListBean programListInfo = (TM3000ProgramListBean)outProgramInfos.get(i);
			int outChannel = programListInfo.getChannel();
			int outOldPn = programListInfo.getOld_programNumber();
			
			// The names are recorded before the search so that, on failure, they describe the
			// program that has no match.
			outServiceName = programListInfo.getService_name();
			outChannelName = tmChannelPnMapping.getChannelName(outChannel);
			
			for(int j=0;j<inProgramInfos.size();j++){
				programListInfo = (TM3000ProgramListBean)inProgramInfos.get(j);
				int inChannel = programListInfo.getChannel();
				int inOldPn = programListInfo.getOld_programNumber();
				// For output (channel 2, pn 5) and inputs [(1, 5), (2, 5)], the first input fails
				// on channel and the second matches.
				if(inChannel==outChannel&&inOldPn==outOldPn){
					showSdtFlag = true;
					break;
				}
				showSdtFlag = false;
			}
			// The check stops at the first unmatched output program, and the warning names that
			// program.
			if(!showSdtFlag){
				break;
			}
		}
		return showSdtFlag;
	}

}
