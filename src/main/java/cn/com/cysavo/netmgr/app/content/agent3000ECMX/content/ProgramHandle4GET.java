/*
 * Fills program beans for GET handling on this device type, and initProgram supplies an
 * ECMX3000ProgramListBean as the inherited programInfo. fillEncodeProgramInfos and
 * fillTransEncoderInfo each find the first output program whose new program number equals the
 * transcoder's output program number. The first writes the encoder's PIDs into that program bean.
 * The second copies the bean's service provider name back into the transcoder parameters.
 * getOldPnFromFilter resolves each output program's source channel and old program number from the
 * PN filter list.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramHandle4GET extends ProgramDispose4Get {

	protected void initProgram(){
		programInfo = new ECMX3000ProgramListBean();
	}
	public void fillEncodeProgramInfos(Vector<ProgramListBean> outProgramInfos, 
			TransEncodeInfo transEncodeInfo,int channel) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputPcrPid = transEncodeParameter.getOutputPcrPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		int newPn;
		// Only the first match is changed, and with no match nothing is written. A matching
		// program gets old values equal to new ones for the PMT PID, PCR PID and PMT version,
		// taken from the encoder parameters and the bean's current version.
		for(ProgramListBean outProgramInfo:outProgramInfos){
			newPn = outProgramInfo.getNew_programNumber();
			if(newPn == outputProgramNumber){
				outProgramInfo.setChannel(channel);
				outProgramInfo.setOld_programNumber(outputProgramNumber);
				outProgramInfo.setOld_pmt_pid(outputPmtPid);
				outProgramInfo.setNew_pmt_pid(outputPmtPid);//Transcode
				outProgramInfo.setOld_pcr_pid(outputPcrPid);
				outProgramInfo.setNew_pcr_pid(outputPcrPid);//Transcode
				int newPmtVersionNumber = outProgramInfo.getNewPmtVersionNumber();
				outProgramInfo.setOldPmtVersionNumber(newPmtVersionNumber);//Transcode
				// Any elementary PIDs already on the bean are replaced by exactly two entries,
				// each keeping its PID unchanged. The video entry uses stream type 0x02 (MPEG-2
				// video) and the audio entry uses 0x04 (MPEG-2 audio).
				Vector<ElementaryPidMapping> elementaryPidInfos = new Vector<ElementaryPidMapping>();
				//video
				ElementaryPidMapping elementaryPidInfo = new ElementaryPidMapping();
				elementaryPidInfo.setChannel(channel);
				elementaryPidInfo.setStreamType(0x02);//Transcode
				elementaryPidInfo.setOldElementaryPid(outputVideoPid);
				elementaryPidInfo.setNewElementaryPid(outputVideoPid);//Transcode
				elementaryPidInfos.addElement(elementaryPidInfo);
				//audio   Transcode
				elementaryPidInfo = new ElementaryPidMapping();
				elementaryPidInfo.setChannel(channel);
				elementaryPidInfo.setStreamType(0x04);//Transcode
				elementaryPidInfo.setOldElementaryPid(outputAudioPid);
				elementaryPidInfo.setNewElementaryPid(outputAudioPid);//Transcode
				elementaryPidInfos.addElement(elementaryPidInfo);
				elementaryPidInfos.trimToSize();
				outProgramInfo.setElementaryPids(elementaryPidInfos);
				break;
			}else{
				continue;
			}
		}
	}
	//Only need output serviceProviderName
	public void fillTransEncoderInfo(Vector<ProgramListBean> outProgramInfos, TransEncodeInfo transEncodeInfo) {
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int newPn;
		// If no program matches, the output service provider name in the parameters is left as it
		// was.
		for(ProgramListBean outProgramInfo:outProgramInfos){
			newPn = outProgramInfo.getNew_programNumber();
			if(newPn == outputProgramNumber){
				String serviceProviderName = outProgramInfo.getService_provider_name();
				transEncodeParameter.setOutputServiceProviderName(serviceProviderName);
				break;
			}else{
				continue;
			}
		}
	}

	@Override
	public void getOldPnFromFilter(Vector<ProgramListBean> outProgramInfos,Vector<AgentPNInfoMapping> filterPns){
		int newPn,filterNewPn,filterChannel,filterOldPn;
		boolean addUnknownChannel = false;
		// The flag is reset to true for each program and cleared only when a channel-1 filter with
		// the same new PN is found; the first such filter wins. Example: for new PN 5 with filters
		// {channel 0, new 5} and {channel 1, old 12, new 5}, the first is skipped and the second
		// sets channel 1 and old PN 12. With no channel-1 match, the channel becomes -1 and the
		// old PN is left unchanged.
		for(ProgramListBean outProgramInfo:outProgramInfos){
			addUnknownChannel = true;
			newPn = outProgramInfo.getNew_programNumber();
			for(AgentPNInfoMapping pnInfo:filterPns){
				filterChannel = pnInfo.getChannel();
				if(filterChannel != 1){//only ASI filters carry an old program number
					continue;
				}else{
					filterOldPn = pnInfo.getOld_pn();
					filterNewPn = pnInfo.getNew_pn();
					if(newPn == filterNewPn){
						outProgramInfo.setChannel(filterChannel);
						outProgramInfo.setOld_programNumber(filterOldPn);
						addUnknownChannel = false;
						break;
					}else{
						continue;
					}
				}
			}
			if(addUnknownChannel){
				outProgramInfo.setChannel(-1);
			}
		}
	}
}
