/*
 * Builds the table rows that list a program's elementary streams for the multiplexer output,
 * leaving out the streams that the encoder's output replaces. addProgramInfo first adds one row
 * per elementary PID and then adds the ECM row through the inherited addEcmPid. Each elementary
 * PID is first checked against the encoder's output video and audio PIDs. It is then labelled by
 * finding its matching entry in the program's PMT.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableModel;

import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.util.Vector;

public class Encode4MuxOutTableModel extends MuxOutProgramTableModel {
	private static final long		serialVersionUID	= 1L;

	/**
	 * Elementary rows always come before the ECM row. The data vector is never cleared here, so
	 * repeated calls append further rows.
	 */
	public void addProgramInfo(TransEncodeInfo transEncodeInfo, ProgramListBean selectedProgramInfo) {
		addElementaryPids(transEncodeInfo, selectedProgramInfo);
		addEcmPid(selectedProgramInfo);
		dataVector.trimToSize();
	}

	/**
	 * Row layout is: type label, old PID, new PID, whatever setPassColumn appends, and the mapping
	 * object last. No rows are added when the program has no elementary PID list.
	 */
	private void addElementaryPids(TransEncodeInfo transEncodeInfo, ProgramListBean selectedProgramInfo) {
		Vector<ElementaryPidMapping> elementaryPidInfos = selectedProgramInfo.getElementaryPids();

		if (null == elementaryPidInfos) {
			return;
		}

		for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
			boolean isEqual = isEqual2EncodeInfo(elementaryPidInfo, transEncodeInfo);
			if (!isEqual) {
				String streamType = getStreamType(elementaryPidInfo, selectedProgramInfo);

				// An empty label means no PMT entry matched both the stream type and the old PID,
				// or the program has no PMT. Such PIDs get no row.
				if ("".equals(streamType)) 
					continue;

				int oldElementaryPid = elementaryPidInfo.getOldElementaryPid();
				int newElementaryPid = elementaryPidInfo.getNewElementaryPid();

				Vector<Object> rowData = new Vector<Object>();
				rowData.addElement(streamType);
				rowData.addElement(oldElementaryPid);
				rowData.addElement(newElementaryPid);
				setPassColumn(newElementaryPid, rowData);
				rowData.addElement(elementaryPidInfo);

				dataVector.addElement(rowData);
			}
		}

	}

	/*
	 * true if the elementary PID is the encoder's output video or audio PID
	 */
	private boolean isEqual2EncodeInfo(ElementaryPidMapping elementaryPidInfo, TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();

		int oldElementaryPid = elementaryPidInfo.getOldElementaryPid();
		if (oldElementaryPid == outputVideoPid || oldElementaryPid == outputAudioPid) {
			return true;
		}
		return false;
	}

	/**
	 * The result starts with "Stream Type = " plus the numeric type, and the code adds a suffix
	 * for some types. For example, type 6 carrying descriptors with tags 0x56 and 0x6A gives
	 * "Stream Type = 6(Teletext)(AC3)", while a matched type 2 gives "Stream Type = 2" with no
	 * suffix.
	 */
	private String getStreamType(ElementaryPidMapping elementaryPidInfo, ProgramListBean selectedProgramInfo) {
		StringBuilder sb = new StringBuilder();
		int streamType = elementaryPidInfo.getStreamType();
		int oldElementaryPid = elementaryPidInfo.getOldElementaryPid();

		PmtAnalysis pmtTable = selectedProgramInfo.getPmtTable();

		if (null == pmtTable) 
			return sb.toString();

		Pmt[] pmts = pmtTable.getPmts();
		if (null == pmts) 
			return sb.toString();

		boolean isTTXExist = false;
		boolean isAC3Exist = false;
		for (Pmt pmt : pmts) {
			int tmpType = pmt.getStream_type();
			int inElementaryPid = pmt.getElementary_PID();

			if (streamType != tmpType || oldElementaryPid != inElementaryPid) {
				continue;
			}

			sb.append("Stream Type = ");
			sb.append(streamType);

			if (streamType == 3 || streamType == 4) {
				sb.append("(Audio)");
			} else if (streamType == 6) {
				isTTXExist = false;
				isAC3Exist = false;

				Descriptor[] descriptors = pmt.getEs_informations();
				if (null != descriptors) {
					for (Descriptor descriptor : descriptors) {
						int result = checkDescriptor(descriptor);

						if (result == 1) {
							isTTXExist = true;
						} else if (result == 2) {
							isAC3Exist = true;
						}
					}
				}

				if (isTTXExist == true) {
					sb.append("(Teletext)");
				}

				if (isAC3Exist == true) {
					sb.append("(AC3)");
				}
			} else if (streamType == 0xF) {
				sb.append("(MPEG2 AAC)");
			}
			// Only the first PMT entry that matches is used.
			break;
		}
		sb.trimToSize();
		return sb.toString();
	}

	/**
	 * Returns 1 for tag 0x56, 2 for tag 0x6A and 0 for any other tag. getStreamType maps 1 and 2
	 * to the Teletext and AC3 suffixes.
	 */
	private int checkDescriptor(Descriptor descriptor) {
		int descriptor_tag = descriptor.getDescriptor_tag();

		if (descriptor_tag == 0x56) {
			return 1;
		} else if (descriptor_tag == 0x6A) {
			return 2;
		}
		return 0;
	}

}
