/*
 * Maps the input PIDs of a selected program to output PIDs, one input channel at a time. Each
 * method looks an input PID up first among the filter PIDs and then among the used PIDs, both kept
 * in the inherited ProgramChooseInfo state. A hit reuses that output PID. If both lookups miss, a
 * new PID is built from the input PID and recorded as used. On input channel 1, PIDs found only
 * among used PIDs, or newly built, are also added to the filter PIDs. The chosen PID is written
 * back into the program or mapping objects passed in.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {

	/**
	 * The type argument selects which field of selectedProgramInfo receives the output PID, either
	 * "PMT_PID" or "PCR_PID". Any other string still runs the lookups and may record a new used
	 * PID, but it sets no field. Only PCR PIDs on channel 1 are added to the filter PIDs, whereas
	 * the ES, ECM and EMM methods below add every kind.
	 */
	public void createPid(int inChannel, int inPid, ProgramListBean selectedProgramInfo, String type) {

		int outPid = -1;

		outPid = checkPidInFilterPids(inChannel, inPid);

		// A result of -1 from a lookup means the PID was not found, and the search moves on to the
		// next stage.
		if (outPid != -1) {// 在FilterPid中找到
			// 更新outprogramInfo中的pid
			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}

		} else {// //FilterPid中未找到

			outPid = checkPidInUsedPids(inChannel, inPid);

			if (outPid != -1) {// 在UsedPids中找到

				if (type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				} else if (type.equals("PCR_PID")) {
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}

				if (type.equals("PCR_PID") && inChannel == 1) {

					addToFilterPids(inChannel, inPid, outPid);

				}

			} else {// UsedPids中也没找到，新建

				outPid = inPid;
				// The input PID is the starting value handed to buildNewPid, and its result
				// becomes the output PID.
				outPid = buildNewPid(outPid);

				if (type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				} else if (type.equals("PCR_PID")) {
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}

				// Recording the input-to-output pair lets a later call for the same channel and
				// input PID reuse it instead of building another.
				addToUsedPids(inChannel, inPid, outPid);

				if (type.equals("PCR_PID") && inChannel == 1) {
					addToFilterPids(inChannel, inPid, outPid);
				}

			}

		}

	}

	// //////////Elementary pid////////////////////
	public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids, int inChannel) {

		// Sets the new PID of each mapping in place, and an empty Vector does nothing. Unlike
		// createPid, every PID on channel 1 that was found among used PIDs or newly built is added
		// to the filter PIDs.
		int size = elementaryPids.size();
		int outElementaryPid = -1;
		for (int i = 0; i < size; i++) {

			ElementaryPidMapping elementaryPid = elementaryPids.get(i);
			int inElementaryPid = elementaryPid.getOldElementaryPid();

			outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);

			if (outElementaryPid != -1) {// 在FilterPid中找到

				// 更新elementaryPid
				elementaryPid.setNewElementaryPid(outElementaryPid);

			} else {// UsedPids中找

				outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);

				if (outElementaryPid != -1) {// 找到

					// 更新elementaryPid
					elementaryPid.setNewElementaryPid(outElementaryPid);

					if (inChannel == 1) {

						addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
					}

				} else {// UsedPids中也没找到，新建

					outElementaryPid = inElementaryPid;
					outElementaryPid = buildNewPid(outElementaryPid);

					// 更新elementaryPid
					elementaryPid.setNewElementaryPid(outElementaryPid);

					addToUsedPids(inChannel, inElementaryPid, outElementaryPid);

					if (inChannel == 1) {

						addToFilterPids(inChannel, inElementaryPid, outElementaryPid);

					}

				}

			}

		}

	}

	/**
	 * Applies the same three-stage lookup as createElementaryPids to the old PID of each ECM
	 * mapping and stores the result as its new PID.
	 */
	public void createEcmPids(Vector<ECMPIDMapping> ecmPids, int inChannel) {

		int size = ecmPids.size();
		int outEcmPid = -1;
		for (int i = 0; i < size; i++) {

			ECMPIDMapping ecmPid = ecmPids.get(i);
			int inEcmPid = ecmPid.getOld_ecm_pid();

			outEcmPid = checkPidInFilterPids(inChannel, inEcmPid);

			if (outEcmPid != -1) {// 在FilterPid中找到

				// 更新EcmPid
				ecmPid.setNew_ecm_pid(outEcmPid);

			} else {// UsedPids中找

				outEcmPid = checkPidInUsedPids(inChannel, inEcmPid);

				if (outEcmPid != -1) {// 找到

					// 更新EcmPid
					ecmPid.setNew_ecm_pid(outEcmPid);

					if (inChannel == 1) {

						addToFilterPids(inChannel, inEcmPid, outEcmPid);
					}

				} else {// UsedPids中也没找到，新建

					outEcmPid = inEcmPid;
					outEcmPid = buildNewPid(outEcmPid);

					// 更新ecmPid
					ecmPid.setNew_ecm_pid(outEcmPid);

					addToUsedPids(inChannel, inEcmPid, outEcmPid);

					if (inChannel == 1) {

						addToFilterPids(inChannel, inEcmPid, outEcmPid);

					}

				}

			}

		}

	}

	/**
	 * Applies the same three-stage lookup to the old PID of each EMM mapping and stores the result
	 * as its new PID.
	 */
	public void createEmmPids(Vector<EMMPIDMapping> emmPids, int inChannel) {

		int size = emmPids.size();
		int outEmmPid = -1;
		for (int i = 0; i < size; i++) {

			EMMPIDMapping emmPid = emmPids.get(i);
			int inEmmPid = emmPid.getOld_emm_pid();

			outEmmPid = checkPidInFilterPids(inChannel, inEmmPid);

			if (outEmmPid != -1) {// 在FilterPid中找到

				// 更新emmPid
				emmPid.setNew_emm_pid(outEmmPid);

			} else {// UsedPids中找

				outEmmPid = checkPidInUsedPids(inChannel, inEmmPid);

				if (outEmmPid != -1) {// 找到

					// 更新EmmPid
					emmPid.setNew_emm_pid(outEmmPid);

					if (inChannel == 1) {

						addToFilterPids(inChannel, inEmmPid, outEmmPid);
					}

				} else {// UsedPids中也没找到，新建

					outEmmPid = inEmmPid;
					outEmmPid = buildNewPid(outEmmPid);

					// 更新emmPid
					emmPid.setNew_emm_pid(outEmmPid);

					addToUsedPids(inChannel, inEmmPid, outEmmPid);

					if (inChannel == 1) {

						addToFilterPids(inChannel, inEmmPid, outEmmPid);

					}

				}

			}

		}

	}
}
