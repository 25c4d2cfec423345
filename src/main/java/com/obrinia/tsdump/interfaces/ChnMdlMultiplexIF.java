/*
 * Declares multiplexing operations for a channel model. A multiplex can be started from a
 * channel's program info and table-header info, or from program lists with PID mappings and output
 * table identifiers. Other operations multiplex SDT and NIT, clear PMT, set the output bit rate
 * and TS id, and start null multiplexes. Most methods return an int result whose meaning the
 * implementation defines.
 */
package com.obrinia.tsdump.interfaces;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public interface ChnMdlMultiplexIF {
	int startMultiplex(int inChnNum, MuxOutChnProgramInfo muxIn, MuxOutTableHeaderInfo headerIn);
	/**
	 * Takes the output stream's transport stream id, original network id, and PAT and SDT version
	 * numbers along with the program list and PID mappings.
	 */
	int startMultiplex(Vector<ProgramListBean> programInfos,Vector<AgentPIDInfoMapping> temp_mapping,int outputIndex, 
			int ts_id_out,int original_network_id_out,int pat_ver_out,int sdt_ver_out,boolean transformsdt);
	/**
	 * Same inputs as the preceding overload plus an extra int bussiness argument.
	 */
	int startMultiplex(Vector<ProgramListBean> programInfosT,Vector<AgentPIDInfoMapping> temp_mappingT,int outputIndex, 
			int ts_id_out,int original_network_id_out,int pat_ver_out,int sdt_ver_out,boolean transformsdt,int bussiness);
	int startMultiplex(int inChnNum, MuxOutChnProgramInfo muxIn, MuxOutTableHeaderInfo headerIn, boolean f );
	int startMultiplex(int inChnNum, MuxOutChnProgramInfo muxIn, MuxOutTableHeaderInfo headerIn,
			boolean f, boolean n, boolean b);
	int startMultiplex(int inChnNum, MuxOutChnProgramInfo muxIn, MuxOutTableHeaderInfo headerIn,
            boolean f, boolean n, boolean b, boolean delCa);

	/**
	 * Takes program-number mappings (channel, old PN, new PN) for updating the program info of the
	 * given input channel's SI.
	 */
	void updateProgramInfoInSi(int inChannel, MuxOutInfo muxOut, Vector<AgentPNInfoMapping> pn_mapping);

	int Multiplex();

	int MultiplexSdt();
	
	int MultiplexNit();

	int clearPMT();
	
	AgentChannelModel getAgentChannelModel();
	
	int sendMultiplexerInjunction();
	
	int applySdtInfos( int inChn, MuxOutChnProgramInfo muxIn, MuxOutTableHeaderInfo headerIn, boolean f);

	int startNullMultiplex();
	
	int startNullMultiplex(int inChn);

	int sendFilterPid43000TM(Vector<AgentPIDInfoMapping> usedPids, int inChn);

	/**
	 * The pass-through setting is given as an int, not a boolean.
	 */
	void setPassEitFlag(int chn, int isPassThrough);

	int sendMuxOutBitRate(int rate);

	int sendMuxOutTsId(int tsId);

	int transmitNIT(int inChn);
}
