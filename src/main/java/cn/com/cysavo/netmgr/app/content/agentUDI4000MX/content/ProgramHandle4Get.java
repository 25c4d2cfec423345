/*
 * Builds program list entries from parsed SI tables. For each PAT entry with a non-zero program
 * number, it creates a UDI4000MXProgramListBean and appends it to the caller's vector. When the
 * type is "In", each entry also gets its channel, program number and PMT PID, plus a service name
 * taken from the matching SDT entry's service descriptor.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.Vector;

public class ProgramHandle4Get extends ProgramDispose4Get{
	/**
	 * Stays -1 until a call reaches a PAT, then holds that PAT's transport stream id. Entries
	 * added before an exception stay in the vector.
	 */
	private int tsId = -1;
	
	public int getTsId(){
		return this.tsId;
	}

	@Override
	public int fillProgramInfos(int channel, SIModel si, Vector<ProgramListBean> programInfos, String type){
		Pat patRecord[] = null;
		Sdt sdtRecord[] = null;
		
		try{
			// A missing model or PAT returns -1 before anything is added to the vector.
			if(si == null)return -1;
			PatAnalysis pat = si.getPata();
			if(pat == null)return -1;
			patRecord = pat.getPats();
			
			SdtAnalysis sdt = si.getSdta();
			// The SDT is optional, and without it entries are added with no service name.
			if(sdt != null)
				sdtRecord = sdt.getSdts();

			tsId = pat.getTransport_stream_id();
			
			for (int m1 = 0; m1 < pat.getPats_scalar(); m1++) {
				if (patRecord[m1].getProgram_number() == 0)
					continue;

				// Replaces the inherited programInfo with a new bean, so each element added to the
				// vector is a distinct object.
				initProgram();
				// For any other type the appended bean keeps its defaults, and fillProgram4SDT
				// also fills nothing.
				if("In".equals(type)){
					programInfo.setChannel(channel);
					programInfo.setOld_programNumber(patRecord[m1].getProgram_number());
					programInfo.setOld_pmt_pid(patRecord[m1].getPmt_pid());
				}
				
				fillProgram4SDT(sdt, patRecord[m1], sdtRecord, programInfo, type);
				
				programInfos.addElement(programInfo);
			}
			return 1;
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
	}
	
	protected void initProgram() {
		programInfo = new UDI4000MXProgramListBean();
	}
	
	protected void fillProgram4SDT(SdtAnalysis sdt, Pat patRecord,
			Sdt[] sdtRecord, ProgramListBean programInfo, String type) {
		if (sdt == null)
			return;
		int sdtScalar = sdt.getSdts_scalar();

		int m1, m2;
		int pn = -1;
		int serviceId = -1;

		// Takes the first SDT entry whose service id equals the program number and returns after
		// it. An exception on one entry is printed, and the loop moves on to the next entry.
		for (m1 = 0; m1 < sdtScalar; m1++) {
			try {
				if("In".equals(type)){
					pn = patRecord.getProgram_number();
					if(sdtRecord[m1] == null)continue;
					serviceId = sdtRecord[m1].getService_id();
					if (pn != serviceId || sdtRecord[m1] == null)
						continue;
					Descriptor descriptors[] = sdtRecord[m1].getDescriptors();
					if (descriptors == null)
						continue;
					// If an entry has several service descriptors, the last one's name is the one
					// kept.
					for (m2 = 0; m2 < sdtRecord[m1].getDescriptor_scalar(); m2++) {
						if (descriptors[m2] == null)
							continue;
						// 0x48 is the DVB service descriptor tag
						if (descriptors[m2].getDescriptor_tag() == 0x48) {
							String serviceName = ((ServiceDescriptor)descriptors[m2]).getService_name();
							programInfo.setService_name(serviceName);
						}
					}
					return;
				}
			} catch (Exception e) {
			  e.printStackTrace();
			}
		}
	}
}
