/*
 * Reads transport-stream SI tables (PAT, PMTs, SDT/BAT, CAT, NIT) from the device over SNMP into
 * SIModel objects and registers them in the inherited channel model. Input models are built only
 * when channel 1 reports a bit rate above 200000. Output models are addressed by setting bit 16 of
 * the channel code. For encoder channels, the SI model is synthesised from configured output
 * parameters rather than read from the device.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.TransEncoderProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.Translate;

public class EC5000ChnMdlBuilder extends AgentChannelModelBuilder {

	public EC5000ChnMdlBuilder(EC5000ContentBeanProducer _parent, AgentDelegate _agent, SnmpMgrIFImpl _snmpIF) {
		super(_parent, _agent, _snmpIF);

		// Runs after super so the inherited channelModel and netStack are available, and replaces
		// the inherited mux with the EC5000-specific one.
		mux = new EC5000ChnMdlMultiplexer(_parent, channelModel, netStack);
	}
	public SIModel initSiInModel(int channel){
		SIModel si = new SIModel(channel, (byte)0);
		int chancode = channel;
		
		int inBitRate = validateLock(channel);
		// Any channel other than 1 gets 0 from validateLock, so it always yields null here.
		if(inBitRate > 200 * 1000){
			if(getPat(chancode, si) != 0){
				getPmts(chancode, si);
				getSdtAndBat(chancode, si);
				getCat(chancode, si);	
				getNit(chancode, si);
				channelModel.addSiIn(channel, si);
			}else{
				si = null;
			}
		}else{
			si = null;
		}
		
		return si;
	}
	
	public SIModel initSiOutModel(int channel){
		SIModel si =  new SIModel(channel, (byte)1);
		// Bit 16 selects the output side, e.g. channel 3 becomes 0x10003, and the model is stored
		// under key "3" from the low 16 bits.
		channel |= 0x10000;
		if(getPat(channel, si) != 0){
			getPmts(channel, si);
			getSdtAndBat(channel, si);
			getCat(channel, si);
			getNit(channel, si);
			channelModel.setSiOut(String.valueOf(channel & 0xffff),si);
		}
		
		return si;
	}
	
	public SIModel makeSiModel4Encoder(int channel, TransEncodeInfo tei, int channelType){
		SIModel si = null;
		if(tei == null)
			return si;
		TransEncodeParameter para = tei.getTransEncodeParameter();
		
		int pn	 = para.getOutputProgramNumber();
		int pmtPid = para.getOutputPmtPid();
		int pcrPid = para.getOutputPcrPid();
		int vPid   = para.getOutputVideoPid();
		int aPid = para.getOutputAudioPid();
		String serviceName  = para.getOutputServiceName(); 
		// Returns null without registering anything if any output parameter is -1 or the service
		// name is missing.
		if(pn == -1  || pmtPid == -1 || pcrPid == -1 ||
				vPid == -1 || aPid == -1 || serviceName == null)
				return si;
		
		si = new SIModel(channel, (byte)0);
		int chancode = channel;
		makePatAnalysis(pn, pmtPid, si);
		
		TransEncoderProgramHandle.getInstance().makePmtSection(chancode, tei, si, 1, channelType);
		
		TransEncoderProgramHandle.getInstance().makeSdtSection(chancode, tei, si, 1);
	
		channelModel.addSiIn(channel , si);
		
		return si;
	}
	
	private void  makePatAnalysis(int pn, int pmtPid, SIModel si){
		PatAnalysis pata = new PatAnalysis();
		pata.setTable_id(0);
		pata.setSection_syntax_indicator(1);
		// 13 is a one-program PAT section: 5 header bytes after the length field, 4 bytes for the
		// program entry and 4 CRC bytes.
		pata.setSection_length(13);
		pata.setTransport_stream_id(1);
		pata.setVersion_number(1);
		pata.setCurrent_next_indicator(1);
		pata.setSection_number(0);
		pata.setLast_section_number(0);
		pata.setPats_scalar(1);

		Pat patRecord[] = new Pat[1];
		patRecord[0] = new Pat();
		patRecord[0].setProgram_number(pn);
		patRecord[0].setPmt_pid(pmtPid);
		pata.setPats(patRecord);
		
		si.setPata(pata);
	}
	
	public SIModel getSiIn(int channel){
		return channelModel.getSiIn(channel);
	}
	
	/**
	 * 设置通道并读取其输入码率，非通道1时返回0
	 */
	private int validateLock(int channel){
		if (channel == 1){
			parent.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.108.1.1.0");
			byte[] bitRate =  parent.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.108.1.2.0");
			int[] valueBit = Translate.BuffertoInt(bitRate);
			int inputBitRate = getInputBitRate(valueBit);
			
			return inputBitRate;
		}
		return 0;
	}
	
	/**
	 * 根据返回的比特流数组求得真实的码流值
	 */
	private int getInputBitRate(int[] valueBit){
		if(valueBit == null || valueBit.length == 0)
			return 0;
		int len = valueBit.length;
		int[] value = new int[len];
		// Reversing and then packing big-endian reads the bytes little-endian, e.g.
		// {0x40,0x0D,0x03} gives 0x030D40 = 200000.
		for(int i = 0; i < len; i++){
			value[len - 1 - i] = valueBit[i];
		}
		
		int result = 0;
		for(int i = 0; i < len; i++){
			result |= value[i] << ( 8 * (len - 1 - i) );
		}
		
		return result;
	}

}
