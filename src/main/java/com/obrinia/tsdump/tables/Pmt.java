/*
 * Models one elementary-stream entry of a Program Map Table: stream type, elementary PID,
 * descriptor array and that array's count and byte length, plus fields used while remapping PIDs.
 * Forward mapping methods copy a new PID into new_elementary_PID or into a CA descriptor's new CA
 * PID when the old PID matches. The fill methods run the other way, writing the old PID back where
 * the new one matches. countLength and neatenInESInfoDescriptors drop CA descriptors that are
 * flagged deleted or mapped to 0x1fff, and rebuild the array and lengths from what remains.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.program.AudioPIDMapping;
import com.obrinia.tsdump.program.DvbSubTitlePidInfo;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.VideoPIDMapping;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.util.Iterator;
import java.util.Vector;

public class Pmt implements Cloneable {
	private int stream_type;
	private int elementary_PID;
	private int new_elementary_PID;
	private int ES_info_length;
	private int descriptor_scalar;
	private Descriptor[] es_informations;

	/* 以下字段为设置、更改时使用 */
	private int channel = -1;
	private int pcrPid;
	/**
	 * pmt_pid and pragramNumber, like channel, start at -1, a value no real PID or program number
	 * takes.
	 */
	private int pmt_pid = -1;
	private int pragramNumber = -1;

	/**
	 * pmt_pid and pragramNumber are left out of the text.
	 */
	public String toString() {
		String str = "stream_type = " + stream_type;
		str += "\n       elementry_PID = " + elementary_PID;
		str += "\n        new_elementary_PID = " + new_elementary_PID;
		str += "\n        ES_info_length = " + ES_info_length;
		str += "\n        descriptor_scalar = " + descriptor_scalar;
		str += "\n        channel = " + channel;
		str += "\n        pcrPid = " + pcrPid;
		return str;
	}

	public int getPmt_pid() {
		return pmt_pid;
	}

	public void setPmt_pid(int pmt_pid) {
		this.pmt_pid = pmt_pid;
	}

	public int getPragramNumber() {
		return pragramNumber;
	}

	public void setPragramNumber(int pragramNumber) {
		this.pragramNumber = pragramNumber;
	}

	/**
	 * Only CA descriptors get the flag, and countLength later drops those flagged true.
	 */
	public void setDeleteFlag(boolean bool) {
		if (es_informations == null)
			return;

		for (Descriptor des : es_informations) {
			if (des instanceof CADescriptor) {
				CADescriptor caDes = (CADescriptor) des;
				caDes.setDelete(bool);
			}
		}

	}

	/**
	 * Drops flagged CA descriptors, recounts descriptor_scalar and ES_info_length, and returns the
	 * entry size. Each descriptor adds its length plus 2 tag and length bytes, and the entry adds
	 * 5 bytes for stream_type, PID and ES_info_length. Descriptors of lengths 4 and 6 give 14 and
	 * a return of 19. With no array, the stored ES_info_length is used as is.
	 */
	public int countLength() {
		if (es_informations == null)
			return ES_info_length + 5;

		int scalar = 0;
		int esLength = 0;
		for (Descriptor des : es_informations) {
			if (des instanceof CADescriptor) {
				CADescriptor caDes = (CADescriptor) des;
				if (!caDes.isDelete()) {
					esLength += des.getDescriptor_length() + 2;
					scalar++;
				}
			} else {
				esLength += des.getDescriptor_length() + 2;
				scalar++;
			}
		}

		ES_info_length = esLength;
		descriptor_scalar = scalar;

		// This pass keeps exactly the descriptors counted above, in order, so j fills all
		// descriptor_scalar slots.
		Descriptor[] tempESInfoDes = new Descriptor[descriptor_scalar];
		CADescriptor caDes;
		for (int i = 0, j = 0; i < es_informations.length; ++i) {
			if (es_informations[i] instanceof CADescriptor) {
				caDes = (CADescriptor) es_informations[i];
				if (!caDes.isDelete()) {
					tempESInfoDes[j] = es_informations[i];
					j++;
				}
			} else {
				tempESInfoDes[j] = es_informations[i];
				j++;
			}
		}

		es_informations = tempESInfoDes;

		return ES_info_length + 5;
	}

	/**
	 * Removes CA descriptors whose new CA PID is 0x1fff, the MPEG-TS null packet PID set by
	 * setNullPackage4EcmPid. It subtracts from the current ES_info_length and descriptor_scalar
	 * instead of recounting, so both must already match the array.
	 */
	public void neatenInESInfoDescriptors() {
		if (es_informations == null)
			return;

		int oneDesLength;
		for (Descriptor des : es_informations) {
			oneDesLength = des.getDescriptor_length() + 2;
			if (des instanceof CADescriptor) {
				CADescriptor caDes = (CADescriptor) des;
				int newCaPid = caDes.getNew_ca_pid();
				if (newCaPid == 0x1fff) {
					ES_info_length -= oneDesLength;
					descriptor_scalar--;
				}
			}
		}

		Descriptor[] tempESInfoDes = new Descriptor[descriptor_scalar];
		CADescriptor caDes;
		for (int i = 0, j = 0; i < es_informations.length; ++i) {
			if (es_informations[i] instanceof CADescriptor) {
				caDes = (CADescriptor) es_informations[i];
				int newCaPid = caDes.getNew_ca_pid();
				if (newCaPid != 0x1fff) {
					tempESInfoDes[j] = es_informations[i];
					j++;
				}
			} else {
				tempESInfoDes[j] = es_informations[i];
				j++;
			}
		}

		es_informations = tempESInfoDes;
		return;

	}

	/**
	 * @return 获取一次码流的长度（仅这一码流的内容）
	 */
	public int getOneStreamLength() {
		// Returns the last set or counted value without recomputing it.
		return ES_info_length + 5;
	}

	/**
	 * Shallow: the clone shares the descriptor array and its objects, which is why setNewEcmPids
	 * copies them before editing.
	 */
	public Object clone() {
		Pmt o = null;
		try {
			o = (Pmt) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;

	}

	public void setNewEcmPID(ECMPIDMapping ecm_mapping) {
		if (es_informations == null)
			return;

		CADescriptor des;
		for (int i = 0; i < es_informations.length; ++i) {
			if (es_informations[i] instanceof CADescriptor) {
				des = (CADescriptor) es_informations[i];
				if (des.getCA_PID() == ecm_mapping.getOld_ecm_pid())
					des.setNew_ca_pid(ecm_mapping.getNew_ecm_pid());
			}
		}

		return;
	}

	/**
	 * Cloning the descriptors first keeps CA edits from reaching a Pmt that shares the old array,
	 * and a failed clone leaves a null slot. An empty list sends every CA descriptor to 0x1fff.
	 * Otherwise each CA descriptor takes the new PID of the first mapping whose old PID equals its
	 * CA_PID, and unmatched ones are left as they were.
	 */
	public void setNewEcmPids(Vector<ECMPIDMapping> ecmPids) {
		if (es_informations != null) {
			Descriptor[] tempDes = new Descriptor[es_informations.length];
			for (int i = 0; i < es_informations.length; ++i) {
				try {
					tempDes[i] = (Descriptor) es_informations[i].clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
			es_informations = tempDes;
		}

		if (ecmPids.size() == 0) {
			setNullPackage4EcmPid();
			return;
		}

		if (es_informations == null)
			return;
		CADescriptor caDes;
		outer: for (int i = 0; i < es_informations.length; ++i) {
			if (es_informations[i] instanceof CADescriptor) {
				caDes = (CADescriptor) es_informations[i];
				for (ECMPIDMapping ecmPid : ecmPids) {
					if (caDes.getCA_PID() == ecmPid.getOld_ecm_pid()) {
						caDes.setNew_ca_pid(ecmPid.getNew_ecm_pid());
						continue outer;
					}
				}
			}
		}

	}

	public void setNullPackage4EcmPid() {
		if (es_informations == null)
			return;

		CADescriptor caDes;
		for (int i = 0; i < es_informations.length; ++i) {
			if (es_informations[i] instanceof CADescriptor) {
				caDes = (CADescriptor) es_informations[i];
				caDes.setNew_ca_pid(0x1fff);
			}
		}
	}

	/**
	 * Only stream types 0x01 and 0x02 take a video mapping; the audio and subtitle setters test
	 * types 0x03/0x04 and 0x06 the same way.
	 */
	public void setNewVideoPid(VideoPIDMapping videoPidMapping) {
		if (stream_type == 0x02 || stream_type == 0x01)
			if (elementary_PID == videoPidMapping.getOld_video_pid()) {
				new_elementary_PID = videoPidMapping.getNew_video_pid();
			}
	}

	public void setNewAudioPid(AudioPIDMapping audioPidMapping) {
		if (stream_type == 0x04 || stream_type == 0x03)
			if (elementary_PID == audioPidMapping.getOld_audio_pid()) {
				new_elementary_PID = audioPidMapping.getNew_audio_pid();
			}
	}

	public void setNewSubTitlePid(DvbSubTitlePidInfo subTitlePid) {
		if (stream_type == 0x06)
			if (elementary_PID == subTitlePid.getOldDvbSubTitlePid()) {
				new_elementary_PID = subTitlePid.getNewDvbSubTitlePid();
			}
	}

	/**
	 * Applies to any stream type.
	 */
	public void setNewElementaryPid(ElementaryPidMapping elementaryPid) {
		if (elementary_PID == elementaryPid.getOldElementaryPid())
			new_elementary_PID = elementaryPid.getNewElementaryPid();
	}

	/**
	 * @param oldNew
	 *            变量，1表示旧Pmt中替换该字段，2表示新Pmt该字段
	 * 
	 */
	public void setOldElementaryPid(ElementaryPidMapping elementaryPid,
			int oldNew) {
		// The match is on elementary_PID for 1 and on new_elementary_PID for 2, and either way the
		// mapping's new PID goes into elementary_PID; other values change nothing.
		if (oldNew == 1) {
			if (elementary_PID == elementaryPid.getOldElementaryPid())
				elementary_PID = elementaryPid.getNewElementaryPid();
		} else if (oldNew == 2) {
			if (new_elementary_PID == elementaryPid.getNewElementaryPid())
				elementary_PID = elementaryPid.getNewElementaryPid();
		}
	}

	public void setStream_type(int stream_type) {
		this.stream_type = stream_type;
	}

	public int getStream_type() {
		return stream_type;
	}

	public void setElementary_PID(int elementary_PID) {
		this.elementary_PID = elementary_PID;
	}

	public int getElementary_PID() {
		return elementary_PID;
	}

	public void setES_info_length(int ES_info_length) {
		this.ES_info_length = ES_info_length;
	}

	public int getES_info_length() {
		return ES_info_length;
	}

	public void setDescriptor_scalar(int descriptor_scalar) {
		this.descriptor_scalar = descriptor_scalar;
	}

	public int getDescriptor_scalar() {
		return descriptor_scalar;
	}

	public void setEs_informations(Descriptor[] ES_infomation) {
		this.es_informations = ES_infomation;
	}

	public Descriptor[] getES_infomation() {
		return es_informations;
	}

	public Descriptor[] getEs_informations() {
		return es_informations;
	}

	public int getNew_elementary_PID() {
		return new_elementary_PID;
	}

	public void setNew_elementary_PID(int new_elementary_PID) {
		this.new_elementary_PID = new_elementary_PID;
	}

	public Vector<ECMPIDMapping> getEcmPidInfos() {
		return getECMPIDMapping();
	}

	/**
	 * Builds one ECMPIDMapping per CA descriptor from its CA_PID; es_informations must not be
	 * null.
	 */
	public Vector<ECMPIDMapping> getECMPIDMapping() {
		Vector<ECMPIDMapping> v = new Vector<ECMPIDMapping>();
		for (int i = 0; i < es_informations.length; i++) {
			if (es_informations[i] instanceof CADescriptor) {
				v
						.add(new ECMPIDMapping(
								((CADescriptor) es_informations[i])
										.getCA_PID()));
			}
		}
		return v;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getPcrPid() {
		return pcrPid;
	}

	public void setPcrPid(int pcrPid) {
		this.pcrPid = pcrPid;
	}

	/**
	 * Matches as setNewEcmPids does but edits the existing descriptors in place, so a clone
	 * sharing them sees the change.
	 */
	public void updateEcmPids(Vector<ECMPIDMapping> ecmPids) {
		if (ecmPids.size() == 0) {
			setNullPackage4EcmPid();
			return;
		}

		if (es_informations == null)
			return;

		outer: for (int i = 0; i < es_informations.length; i++) {
			if (es_informations[i] instanceof CADescriptor) {
				CADescriptor caDes = (CADescriptor) es_informations[i];
				for (Iterator iterator = ecmPids.iterator(); iterator
						.hasNext();) {
					ECMPIDMapping ecmPid = (ECMPIDMapping) iterator.next();
					if (caDes.getCA_PID() == ecmPid.getOld_ecm_pid()) {
						caDes.setNew_ca_pid(ecmPid.getNew_ecm_pid());
						continue outer;
					}
				}
			}
		}
	}

	/**
	 * Reverse of setNewElementaryPid. Only when stream type and new_elementary_PID both match is
	 * the old PID restored, so type 0x02 mapped to 0x200 gets its old 0x100 back.
	 */
	public void fillElementaryPidMappingInfo(ElementaryPidMapping elementaryPid) {
		int streamType = elementaryPid.getStreamType();
		int newElementaryPid = elementaryPid.getNewElementaryPid();

		if (stream_type != streamType || new_elementary_PID != newElementaryPid)
			return;
		
		int oldElementaryPid = elementaryPid.getOldElementaryPid();
		elementary_PID = oldElementaryPid;
	}

	/**
	 * Each CA descriptor whose new CA PID equals a mapping's new ECM PID gets that mapping's old
	 * PID back as CA_PID, and the first match wins.
	 */
	public void fillEcmPidMappingInfo(Vector<ECMPIDMapping> ecmPids) {
		if (es_informations != null) {
			outer: for (Descriptor des : es_informations) {
				if (des instanceof CADescriptor) {
					CADescriptor caDes = (CADescriptor) des;
					for (Iterator iterator = ecmPids.iterator(); iterator
							.hasNext();) {
						ECMPIDMapping ecmPid = (ECMPIDMapping) iterator.next();
						if (caDes.getNew_ca_pid() == ecmPid.getNew_ecm_pid()) {
							caDes.setCA_PID(ecmPid.getOld_ecm_pid());
							continue outer;
						}
					}
				}
			}
		}
	}

	/**
	 * 清空该码流的描述子，ES_info_length回到0
	 */
	public void clear() {
		// An empty array rather than null means countLength walks nothing and returns 5.
		es_informations = new Descriptor[0];
		descriptor_scalar = 0;
		ES_info_length = 0;
	}

	/**
	 * 追加一个描述子，ES_info_length加上描述子长度+2
	 */
	public void insertDescriptor(Descriptor des) {
		// descriptor_scalar must equal the array length, since it sizes both the copy and the
		// insert slot.
		Descriptor[] descriptors = new Descriptor[descriptor_scalar + 1];
		if (es_informations != null)
			System.arraycopy(es_informations, 0, descriptors, 0, descriptor_scalar);
		descriptors[descriptor_scalar] = des;
		es_informations = descriptors;
		descriptor_scalar++;
		ES_info_length += des.getDescriptor_length() + 2;
	}

	// The same accessors under the lowercase names the 012-035 device packages call.
	public int getdescriptor_scalar() {
		return getDescriptor_scalar();
	}

	public int getelementary_PID() {
		return getElementary_PID();
	}

	public int getstream_type() {
		return getStream_type();
	}

	public void setdescriptor_scalar(int descriptor_scalar) {
		setDescriptor_scalar(descriptor_scalar);
	}

	public void setelementary_PID(int elementary_PID) {
		setElementary_PID(elementary_PID);
	}

	public void setstream_type(int stream_type) {
		setStream_type(stream_type);
	}
}
