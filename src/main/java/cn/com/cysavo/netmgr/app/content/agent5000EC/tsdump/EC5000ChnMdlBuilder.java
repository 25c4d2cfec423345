/*
 * Builds SI models for device channels and stores them in the inherited channelModel. Input models
 * are read from the device only for a locked source with enough bitrate. Output models are read
 * with bit 16 set on the channel number. Encoder models are assembled from encoder settings
 * without reading tables. The constructor swaps the inherited mux for an EC5000ChnMdlMultiplexer
 * that shares channelModel and netStack.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump;

import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.TransEncoderProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.Translate;

/**
 * The Class EC5000ChnMdlBuilder.
 */
public class EC5000ChnMdlBuilder extends AgentChannelModelBuilder {

    /**
     * Instantiates a new ec5000 chn mdl builder.
     *
     * @param parent the parent
     * @param agent the agent
     * @param snmpIF the snmp if
     */
    public EC5000ChnMdlBuilder(EC5000ContentBeanProducer parent, AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
        super(parent, agent, snmpIF);
        // Runs after super so that channelModel and netStack already exist for the multiplexer.
        mux = new EC5000ChnMdlMultiplexer(parent, channelModel, netStack);
    }    

    /* (non-Javadoc)
     * @see com.obrinia.tsdump.AgentChannelModelBuilder#initSiInModel(int)
     */
    @Override
    public SIModel initSiInModel(int source) {
        SIModel si = new SIModel(source, SIModel.DEV_IN);
        // validateLock returns 0 for every source except 1, so only source 1 can produce an input
        // model.
        int inBitRate = validateLock(source);
        // A bitrate of 200 or less, or a PAT read returning 0, gives null and stores nothing.
        if (inBitRate > 200) {
            if (getPat(source, si) != 0) {
                getPmts(source, si);
                getSdtAndBat(source, si);
                getCat(source, si);
                getNit(source, si);
                // The PAT is read first because the PMT, SDT, BAT, CAT and NIT reads follow it.
                channelModel.addSiIn(source, si);
            } else {
                si = null;
            }
        } else {
            si = null;
        }
        return si;
    }
    
    /* (non-Javadoc)
     * @see com.obrinia.tsdump.AgentChannelModelBuilder#initSiOutModel(int)
     */
    @Override
    public SIModel initSiOutModel(int channel) {
        SIModel si = new SIModel(channel, SIModel.DEV_OUT);
        // bit 16 marks the output side of the channel
        channel = 0x10000 | channel;
        if (getPat(channel, si) != 0) {
            getPmts(channel, si);
            getSdtAndBat(channel, si);
            getCat(channel, si);
            getNit(channel, si);
            // Masking with 0xFFFF drops the output flag again, so channel 0x10003 is stored under
            // "3".
            channelModel.setSiOut(String.valueOf( channel & 0xFFFF ), si);
        }
        // Unlike the input path, this returns a non-null model even when the PAT read gave 0, and
        // that model is not stored.
        return si;
    }
    
    /**
     * Builds an input SI model from the encoder's output settings.
     */
	public SIModel makeSiModel4Encoder(int source, Trans_EncoderInfo transEncoderInfo) {
    	SIModel si = null;
    	if (transEncoderInfo == null) {
    		return si;
    	}
    	int transEncoderOutputPn = transEncoderInfo.getOutputProgramNumber();
    	int transEncoderOutputPmtPid = transEncoderInfo.getOutputPmtPid();
    	int transEncoderOutputPcrPid = transEncoderInfo.getOutputPcrPid();
    	int transEncoderOutputVideoPid = transEncoderInfo.getOutputVideoPid();
    	int transEncoderOutputAudioPid = transEncoderInfo.getOutputAudioPid();
    	String transEncoderOutputServiceName = transEncoderInfo.getOutputServiceName();
    	// -1 means an encoder output value is unset; if any one of them is unset, or the name is
    	// null, no model is built and null is returned.
    	if (transEncoderOutputPn == -1 || transEncoderOutputPmtPid == -1 || 
    			transEncoderOutputPcrPid == -1 || transEncoderOutputVideoPid == -1 
    			|| transEncoderOutputAudioPid == -1 || transEncoderOutputServiceName == null) {
    		return si;
    	} else {
            si = new SIModel(source, SIModel.DEV_IN);
	        // makePat
        	makePatAnalysis(transEncoderOutputPn, transEncoderOutputPmtPid, si);
	        // makePmt
        	TransEncoderProgramHandle.getInstance().makePmtSection(source, transEncoderInfo, si, 1);
	        // makeSdt
        	TransEncoderProgramHandle.getInstance().makeSdtSection(source, transEncoderInfo, si, 1);
        	// The encoder model is stored as an input model for the source, like one read from the
        	// device.
        	channelModel.addSiIn(source, si);
    	}
    	return si;
    }
	
    /**
     * Make pat analysis.
     * 
     * @param pn
     *            the program_number
     * @param pmtPid
     *            the pmt_pid
     * @param si
     *            the si
     */
	private void makePatAnalysis(int pn, int pmtPid, SIModel si) {
		PatAnalysis pata = new PatAnalysis();
		pata.settable_id(0);
		pata.setsection_syntax_indicator(1);
		// In MPEG-2 a single-program PAT has a section length of 13: 5 header bytes, 4 bytes for
		// the program entry and 4 for the CRC.
		pata.setsection_length(13);
		pata.settransport_stream_id(1);
		pata.setversion_number(1);
		pata.setcurrent_next_indicator(1);
		pata.setsection_number(0);
		pata.setlast_section_number(0);
		pata.setPats_scalar(1);
		Pat[] patRecord = new Pat[1];
		patRecord[0] = new Pat();
		patRecord[0].setProgram_number(pn);
		patRecord[0].setPmt_pid(pmtPid);
		pata.setpats(patRecord);
		si.setPata(pata);
	}
	
	/* (non-Javadoc)
	 * @see com.obrinia.tsdump.AgentChannelModelBuilder#getSiIn(int)
	 */
	public SIModel getSiIn(int channel) {
		// Returns the stored model without building it or contacting the device.
		return channelModel.getSiIn(channel);
	}
	
	/* (non-Javadoc)
	 * @see com.obrinia.tsdump.AgentChannelModelBuilder#refreshSiOutModel(int)
	 */
	public SIModel refreshSiOutModel(int channel) {
		// A refresh reads the output tables from the device again and replaces the stored output
		// model when the PAT read succeeds.
		return initSiOutModel(channel);
	}
	
	/**
	 * Validate lock.
	 * 
	 * @param source
	 *            the source
	 * 
	 * @return the int
	 */
	private int validateLock(int source) {
		if (source == 1) {
			// The integer write comes before the byte read of the bitrate.
			parent.sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.108.1.1.0");
			byte[] bitRate = parent.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.108.1.2.0");
			int[] values = Translate.BuffertoInt(bitRate);
			return getInputBitRate(values);
		}
		return 0;
	}
	
    /**
     * Gets the input bit rate.
     * 
     * @param values
     *            the values
     * 
     * @return the inputBitRate
     */
    private int getInputBitRate(int[] values) {
    	if (values != null && values.length != 0) {
    		int length = values.length;
    		int[] newValue = new int[length];
    		for (int i = 0; i < length; i++) {
    			// The bytes are reversed so the first byte received ends up least significant:
    			// {0x10, 0x27} becomes {0x27, 0x10}, giving 0x2710 = 10000.
    			newValue[length - 1 - i] = values[i];
    		}
    		int result = 0;
    		for (int i = 0; i < length; i++) {
    			result |= newValue[i] << (8 * (length - 1 - i));
    		}
    		return result;
    	} else {
    		// A null or empty reply gives 0, which fails the bitrate check in initSiInModel.
    		return 0;
    	}
    }
}
