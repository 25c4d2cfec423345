/*
 * Turns parsed PAT and SDT tables into a list of program beans. fillProgramInfos walks the PAT
 * entries, skipping program number 0, and has initProgram put a fresh bean in the inherited
 * programInfo field. For type "In" it stamps the channel, program number and PMT PID, then
 * fillProgram4SDT copies in the matching SDT service name. Each call that finds a PAT also stores
 * that PAT's transport stream id in tsId.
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

public class ProgramHandle4Get extends ProgramDispose4Get {

	/**
	 * Stays -1 until a call finds a PAT; each later call that finds one overwrites it.
	 */
	private int tsId = -1;

	public int getTsId() {
		return tsId;
	}

	/**
	 * Returns 1 on success and -1 when si or its PAT is null or anything throws; beans added
	 * before an exception stay in programInfos.
	 */
	@Override
	public int fillProgramInfos(
			int channel,
			SIModel si,
			Vector<ProgramListBean> programInfos,
			String type
	) {
		Pat[] patRecord = null;
		Sdt[] sdtRecord = null;

		try {
			if (si == null) {
				return -1;
			}

			PatAnalysis pat = si.getPata();
			if (pat == null) {
				return -1;
			}

			patRecord = pat.getPats();

			SdtAnalysis sdt = si.getSdta();
			if (sdt != null) {
				sdtRecord = sdt.getSdts();

			}

			tsId = pat.getTransport_stream_id();

			// Bounded by getPats_scalar, not the array length. Program number 0 in an MPEG-TS PAT
			// points to the network PID rather than a service, so it yields no bean.
			for (int i = 0; i < pat.getPats_scalar(); i++) {
				if (patRecord[i].getProgram_number() != 0) {
					// Must come before the setters: it replaces programInfo, so each element added
					// below is a distinct object.
					initProgram();
					if ("In".equals(type)) {
						programInfo.setChannel(channel);
						programInfo.setOld_programNumber(patRecord[i]
								.getProgram_number());
						programInfo.setOld_pmt_pid(patRecord[i].getPmt_pid());
					}
					// With no SDT the bean keeps no service name, because fillProgram4SDT returns
					// at once.
					fillProgram4SDT(sdt, patRecord[i], sdtRecord, programInfo,
							type);

					programInfos.addElement(programInfo);
				}
			}

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	protected void initProgram() {
	    programInfo = new UDI4000MXProgramListBean();
	}

	/**
	 * For type "In", finds the first SDT record whose service id equals the PAT program number and
	 * sets the service name from its tag-72 descriptors. An exception on one record is printed and
	 * the scan moves to the next record.
	 */
	protected void fillProgram4SDT(SdtAnalysis sdt, Pat patRecord,
			Sdt[] sdtRecord, ProgramListBean programInfo, String type) {
		if (sdt == null) {
			return;
		}

		int sdtScalar = sdt.getSdts_scalar();

		for (int i = 0; i < sdtScalar; i++) {
			int pn = -1;
			int serviceId = -1;

			try {
				if ("In".equals(type)) {
					pn = patRecord.getProgram_number();
					if (sdtRecord[i] == null) {
						continue;
					}
					serviceId = sdtRecord[i].getService_id();
					if (pn == serviceId) {

						if (sdtRecord[i] == null) {
							continue;
						}
						Descriptor[] descriptors = sdtRecord[i]
								.getDescriptors();
						if (descriptors == null) {
							continue;
						}

						// 72 = service descriptor tag
						for (int j = 0; j < sdtRecord[i].getDescriptor_scalar(); j++) {

							if (descriptors[j] != null
									&& descriptors[j].getDescriptor_tag() == 72) {

								// If several tag-72 descriptors are present, the last one's name
								// is the one kept.
								String serviceName = ((ServiceDescriptor) descriptors[j])
										.getServiceName();
								programInfo.setService_name(serviceName);
							}

						}

						// Stops at the first matching service id even if no name was set from it.
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
