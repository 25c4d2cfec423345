/*
 * Builds an output channel's multiplex configuration and sends it to the device agent through the
 * PM4001ContentBeanProducer given at construction. startMultiplex generates SI for the chosen
 * programs and cleans each PMT. It then sends PAT, PMTs and SDT, plus CAT and NIT tables depending
 * on the flags, followed by packed program-number and PID filter lists and finally a start
 * command. With no programs it switches to startNullMultiplex, which sends PAT and SDT with null
 * arguments and null filter lists before the same start command.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.util.Vector;

public class PM4001ChnMdlMultiplexer extends AgentChannelModelMultiplexer {

	private PM4001ContentBeanProducer producer  =  null;
	
	public PM4001ChnMdlMultiplexer(PM4001ContentBeanProducer producer,AgentChannelModel chnMdl,TSdumpStack netStack){
		super(chnMdl,netStack);
		this.producer  =  producer;
	}
	
	/**
	 * 开始四合一复用
	 * @param outChannel
	 * @param muxOutChnProgramInfo
	 * @param muxOutTableHeaderInfo
	 * @param delCa
	 * @return	1:向agent传递复用信息成功
	 */
	public int startMultiplex(int outChannel,MuxOutChnProgramInfo muxOutChnProgramInfo,MuxOutTableHeaderInfo muxOutTableHeaderInfo,
	                                                                                        boolean delCa,boolean isInsertNIT,boolean isInsertSDT){
		Vector<ProgramListBean> outProgramInfos  =  muxOutChnProgramInfo.getOutProgramInfos();
		// An empty program list takes the null path, and its return value becomes the result here.
		if(outProgramInfos.size() == 0){
			//if there is no program,we just send the empty tables
			return startNullMultiplex(outChannel);
		}
		int tsId  =  muxOutTableHeaderInfo.getTsId();
		SIModel si  =  generateSiOut(outChannel,outProgramInfos,tsId);
	
		PmtAnalysis[] pmtAll  =  si.getAllPmts();
		for(int i = 0; i < pmtAll.length; i++){
		   // Every PMT is cleaned before the delete flag is set and before any table is
		   // transported.
		   deleteNullPackageInPmt(pmtAll[i]);
		}
		si.setDeleteFlag(delCa);
		transportPAT(outChannel);
		transportPMTs(outChannel);
		transportSDT(outChannel,false);
		// When delCa is true, CAT is not sent.
		if(!delCa){
		    transportCAT(outChannel);
		}
		// NIT and its other-network table are sent together, or a null NIT is sent instead.
		if(isInsertNIT){
	        transportNIT(outChannel);
	        transportNITOther(outChannel);
		}else{
		    transportNullNIT(outChannel);
		}
		// Filter program numbers are filled before the filter tables are sent, and the start
		// command goes last, after all tables and filters.
		fillFilterPns(outProgramInfos,muxOutChnProgramInfo.getFilterPns());
		sendFilterTableInfos(muxOutChnProgramInfo);
		sendMultiplexerInjunction();
		// Nothing is caught in this method, so reaching here only means every call returned
		// without throwing.
		return 1;
	}
	
    /**
     * 开始空复用
     * @param outChannel
     * @return -1:复用失败
     *          1:向agent传递复用信息成功
     */
    public int startNullMultiplex(int outChannel){
    	// Any exception from the sends below is printed, and the method returns -1.
    	try {
			transportPAT(outChannel,null);
			transportSDT(outChannel,null);
			// Null arrays go to the same two OIDs that sendFilterSids and sendFilterPids use, so
			// the agent receives no filter entries.
			producer.sendByteArrayToAgent(null, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
			producer.sendByteArrayToAgent(null,"1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
			
			sendMultiplexerInjunction();
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
    }
    
	/**
	 * 设置需要过滤的表信息
	 */
	private void sendFilterTableInfos(MuxOutChnProgramInfo muxOutChnProgramInfo){
		Vector<ProgramListBean> outputProgramInfos  =  muxOutChnProgramInfo.getOutProgramInfos();
		Vector<AgentPIDInfoMapping> filterPidInfos  =  muxOutChnProgramInfo.getFilterPids();
		sendFilterSids(outputProgramInfos);
		// Pruning runs before sending and changes the vector held by muxOutChnProgramInfo itself.
		neatenFilterPids(filterPidInfos);
		sendFilterPids(filterPidInfos);
	}
	
	private  void sendFilterSids(Vector<ProgramListBean> outputProgramInfos){
		int size  =  outputProgramInfos.size();
		// Six bytes per program, holding channel, old and new program number, each low byte first.
		// Only the lower 16 bits of each value are kept. For example, channel 2, old 0x0103 and
		// new 5 pack as 02 00 03 01 05 00.
		byte[] sidBuffer  =  new byte[size*6];
		for(int i = 0; i < size; i++){
			ProgramListBean bean  =  (ProgramListBean)outputProgramInfos.elementAt(i);
			int channel  =  bean.getChannel();
			int oldPn  =  bean.getOld_programNumber();
			int newPn  =  bean.getNew_programNumber();
			//需要把通道信息也传给下层
			//其中文件顺序需注意
			sidBuffer[i*6]  =  (byte) (channel&0xff);
			sidBuffer[i*6+1]  =  (byte) ((channel&0xff00)>>8);
			
			sidBuffer[i*6+2]  =  (byte) (oldPn&0xff);
			sidBuffer[i*6+3]  =  (byte) ((oldPn&0xff00)>>8);
			sidBuffer[i*6+4]  =  (byte) (newPn&0xff);
			sidBuffer[i*6+5]  =  (byte) ((newPn&0xff00)>>8);
		}
		logger.info("sendProgramNumbers");
		producer.sendByteArrayToAgent(sidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
	}
	
    /**
     * 精简filterPids，如果old_pid!=8191 && new_pid==8191需要删除该元素
     * @param filterPidInfos
     */
    private void neatenFilterPids(Vector<AgentPIDInfoMapping> filterPidInfos){
        // Runs backwards because removeElement shrinks the vector during the loop.
        for(int i = filterPidInfos.size() - 1; i >= 0; i--){
            AgentPIDInfoMapping pidInfo  =  (AgentPIDInfoMapping)filterPidInfos.elementAt(i);
            int oldFilterPid  =  pidInfo.getOld_pid();
            int newFilterPid  =  pidInfo.getNew_pid();
            // An entry goes only when its old PID is not 8191 and its new PID is 8191; an old PID
            // of 8191 is always kept.
            if(oldFilterPid != 8191 && newFilterPid == 8191){
                filterPidInfos.removeElement(pidInfo);
            }
        }
    }
	
    /**
     * 发送需要过滤的PID信息
     * @param filterPidInfos
     */
	private void sendFilterPids(Vector<AgentPIDInfoMapping> filterPidInfos){
		int size  =  filterPidInfos.size();
		// Same six-byte layout as the program-number buffer; an empty vector yields a zero-length
		// array.
		byte[] pidBuffer  =  new byte[size*6];
		for(int i = 0; i < size; i++){
			AgentPIDInfoMapping pidInfo  =  (AgentPIDInfoMapping)filterPidInfos.elementAt(i);
            int channel  =  pidInfo.getChannel();
			int oldPid  =  pidInfo.getOld_pid();
			int newPid  =  pidInfo.getNew_pid();

            pidBuffer[i*6]  =  (byte) (channel&0xff);
            pidBuffer[i*6+1]  =  (byte) ((channel&0xff00)>>8);
            pidBuffer[i*6+2]  =  (byte) (oldPid&0xff);
            pidBuffer[i*6+3]  =  (byte) ((oldPid&0xff00)>>8);
            pidBuffer[i*6+4]  =  (byte) (newPid&0xff);
            pidBuffer[i*6+5]  =  (byte) ((newPid&0xff00)>>8);  
		}
		logger.info("send filter pid");
		producer.sendByteArrayToAgent(pidBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
	}
	
	/**
	 * 发送复用指令
	 * @return
	 */
	private int sendMultiplexerInjunction(){
		
		// Sends the value 1 as the start command and passes back the producer's result, which the
		// callers here do not check.
		return producer.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
	}	
}
