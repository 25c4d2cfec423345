/*
 * Fills in the encoder output settings on the channel-0 entry of a program list bound for the
 * multiplexer. fillEncoderProgramInfos2Mux copies these values from a TransEncodeParameter:
 * program number, PMT, PCR and elementary PIDs, the service name and, in some cases, the provider
 * name. fillEncoderServiceName sets only the name. It casts list elements to
 * EC1300ProgramListBean, the type that initProgram creates.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;

import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramHandle4GET extends ProgramDispose4Get {

	/**
	 * Only the first entry whose channel is 0 gets the new name. If no entry has channel 0, the
	 * list stays unchanged.
	 */
	public void fillEncoderServiceName(Vector<ProgramListBean> inProgramInfos,
			String serviceName) {

		
		EC1300ProgramListBean programInfo = null;

		for (int i = 0; i < inProgramInfos.size(); i++) {
			
			// The cast throws ClassCastException on any element that is not an
			// EC1300ProgramListBean, even one that comes before the channel-0 entry.
			programInfo = (EC1300ProgramListBean) inProgramInfos.get(i);

			int channel = programInfo.getChannel();

			// 编码通道
			if (channel == 0) {

				programInfo.setService_name(serviceName);

				break;
			}
		}

	}

	protected void initProgram() {

		// Overrides the parent hook so that the inherited programInfo field holds the
		// EC1300-specific bean.
		programInfo = new EC1300ProgramListBean();

	}

	public void fillEncoderProgramInfos2Mux(TransEncodeInfo transEncodeInfo,
			Vector<ProgramListBean> muxOutProgramInfos) {

		TransEncodeParameter transEncodeParameter = transEncodeInfo
				.getTransEncodeParameter();

		int outputProgramNumber = transEncodeParameter
				.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		String outputServiceName = transEncodeParameter
				.getOutputServiceName();

		for (ProgramListBean programInfo : muxOutProgramInfos) {

			int channel = programInfo.getChannel();

			// 编码通道
			if (channel == 0) {

				// Old and new values are set to the same number, so this entry carries the encoder
				// output numbering with no remapping.
				programInfo.setOld_programNumber(outputProgramNumber);
				programInfo.setNew_programNumber(outputProgramNumber);

				programInfo.setOld_pmt_pid(outputPmtPid);
				programInfo.setNew_pmt_pid(outputPmtPid);

				// The PCR PID comes from the video PID; there is no separate parameter for it.
				programInfo.setOld_pcr_pid(outputVideoPid);
				programInfo.setNew_pcr_pid(outputVideoPid);

				Vector<ElementaryPidMapping> elementaryPidInfos = programInfo
						.getElementaryPids();
				if (elementaryPidInfos != null) {
					for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
						int streamType = elementaryPidInfo.getStreamType();

						// Stream type 2 gets the video PID and type 3 the audio PID. Type -1 and
						// any other type keep their PIDs.
						if (streamType == -1)
							continue;
						else if (streamType == 2) {

							elementaryPidInfo.setOldElementaryPid(outputVideoPid);
							elementaryPidInfo.setNewElementaryPid(outputVideoPid);
						} else if (streamType == 3) {
							elementaryPidInfo.setOldElementaryPid(outputAudioPid);
							elementaryPidInfo.setNewElementaryPid(outputAudioPid);
						}

					}

				}

				programInfo.setService_name(outputServiceName);
				
				
				byte[] encodeNameBuffer=transEncodeParameter.getEncodeNameBuffer();
				
				if(encodeNameBuffer!=null){
					
					int length=encodeNameBuffer.length;
					
					// The provider name is copied only when the buffer holds more than 20 bytes. A
					// null or shorter buffer leaves the old provider name in place.
					if(length>20){
						String outputServiceProviderName=transEncodeParameter.getOutputServiceProviderName();
						programInfo.setService_provider_name(outputServiceProviderName);
					}
				}
				
				

				// Processing stops at the first channel-0 entry, so any later channel-0 entries
				// are left as they are.
				break;

			}

		}

	}
}
