/*
 * Declares the device-level operations that the UI handlers and the tsdump classes call through
 * the agent. The sink methods take tuner, CI, filter, QAM or mux settings and return a String. The
 * refresh methods take no result, and the getters expose SI models and info beans. The
 * sendIntegerToAgent, sendByteArrayToAgent and getIntParameterBy calls used by the builder and
 * multiplexer are not declared here, so they come from AgentCntBeanProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.HashMap;
import java.util.Vector;

public interface DTM2008ContentBeanProducerIF extends AgentCntBeanProducerIF
{
	
	/**
	 * The five tuner sink variants differ only in their parameter lists. Each takes the tuner
	 * index first.
	 */
	public String sinkTuner_SInputInfo(int tunerIndex,String name,String polarisation,String symbolrate,int rollOff,int voltage,int mode );
	
	public String sinkTuner_CInputInfo(int tunerIndex,int modulation,String name,String symbolrate );
	
	public String sinkTuner_TInputInfo(int tunerIndex,String name,int channelBandwidth );
	
	public String sinkTuner_S24BaiYiInputInfo(int tunerIndex,String frequency,String polarization,String symbolRate,int innerFec,int demod_mode,int hiOrLow ,int outputFormat,int rolloff,int pilot,int spectrum);
	
	public String sinkTuner_S24SamsungInputInfo(int tunerIndex,String frequency,String polarization,String symbolRate,int dvbMode ,int stv0299Mode );
	
	/**
	 * An overload scoped to one tuner index, next to the no-argument form below.
	 */
	public void refreshInputInfo(int tunerIndex);
	
	public void refreshInputInfo();
	
	public String sinkCiOutInfo(int nested, int[] interleaves);
	
	public void refreshCiOutputInfo();
	
	public String sinkFilterOutputInfo(int slot,int index,int[] info);
	public void refreshFilterOutputInfo(int nested);
	
	public String sinkQamOutputInfo(int index,int modulation,String frequency,String symbolRate,String FEC,int interleave,int tsCtrl);
	public void refreshQamOutputInfo();
	
	public void getInputStatus();
	/**
	 * Input models are keyed by String, while the output model is fetched by int index.
	 */
	public HashMap<String, SIModel> getSiIns();
	public SIModel getSiOut(int i);
	public Vector<ProgramListBean> getFilterOutProgramInfos(int[] info);
	
	public DTM2008CiOutputInfoBean getCiOutputInfoBean();
	public DTM2008InputInfoBean getInputInfoBean();
	public DTM2008ModulationOutInfoBean getModulationOutInfoBean();
	public DTM2008SystemInfoBean getSystemInfoBean();
	public void updateUIListener();
	/**
	 * Takes a mux number, the program list and a transport stream id, the same inputs the
	 * multiplexer uses to build output SI.
	 */
	public void generateSiOUT(int mux_num,Vector<ProgramListBean> proInfos,int tsId);
	
	public DTM2008MuxInfoBean getMuxInfoBean();
	public String sinkMuxOutInfo(int index, String ServiceName, String ProviderName, int Pmt_N, int MuxOutNum);
	public void sendMultiplexerInjunction();
	public void refreshMuxOutInfo();
	
}
