package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.DvbSubtitleLanguage;
import com.obrinia.tsdump.program.EbuSubtitleLanguage;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Builds output, decoder, audio, subtitle and IP information beans from device parameters.
 */
public class P4001ContentBeanProducer extends ProcessContentBeanProducer {

	/**
	 * Runs only for device type 4445 and fills two ASI outputs, one SDI output and, when inputType
	 * is 4, one DS3 output. Any exception is printed and the rest of the bean is left as it was.
	 */
	private void getOutputInfo() {
		try {
			 int deviceType = getDeviceType();
			if (deviceType == 4445) {
				P4001OutputInfoBean outputInfoBean = getOutputInfoBean();

				outputInfoBean.setExternalBoardType(externalBoardType);
				outputInfoBean.setFunctionSelection(functionSelection);
				outputInfoBean.setInputType(inputType);

				int outModeSelect	= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.6.1.0");
				outputInfoBean.setModeSelect(outModeSelect);
				
				Vector<ASIOutInfo> asiOutInfos = outputInfoBean.getAsiOutInfos();
				if (null == asiOutInfos) {
					asiOutInfos	= new Vector<ASIOutInfo>();
				}
				
				ASIOutInfo asiOutInfo	= null;
				// Any count other than two rebuilds the list, so elementAt(0) and elementAt(1)
				// below always exist; an existing two-entry list keeps its objects and only has
				// their fields overwritten.
				if (asiOutInfos.size() != 2) {
					asiOutInfos.removeAllElements();
					
					asiOutInfo = new ASIOutInfo();
					asiOutInfos.addElement(asiOutInfo);
					asiOutInfo = new ASIOutInfo();
					asiOutInfos.addElement(asiOutInfo);

					asiOutInfos.trimToSize();
				}
				
				asiOutInfo = asiOutInfos.elementAt(0);
				int asiSource		= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
				asiOutInfo.setSource(asiSource);

				int asiPackageLength= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
				asiOutInfo.setPackageLength(asiPackageLength);


				asiOutInfo = asiOutInfos.elementAt(1);
				int asi2Source		= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
				asiOutInfo.setSource(asi2Source);

				int asi2PackageLength= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
				asiOutInfo.setPackageLength(asi2PackageLength);

				outputInfoBean.setAsiOutInfos(asiOutInfos);

				Vector<SDIOutInfo> sdiOutInfos = outputInfoBean.getSdiOutInfos();
				if (null == sdiOutInfos) {
					sdiOutInfos	= new Vector<SDIOutInfo>();
				}
				
				SDIOutInfo sdiOutInfo	= null;
				// The same one-entry rule is used for SDI, DS3, decoder, video, 4445 audio and
				// BISS lists, so later code can index entry 0 without a bounds check.
				if (sdiOutInfos.size() != 1) {
					sdiOutInfos.removeAllElements();
					
					sdiOutInfo = new SDIOutInfo();
					sdiOutInfos.addElement(sdiOutInfo);

					sdiOutInfos.trimToSize();
				} else {
					sdiOutInfo = sdiOutInfos.elementAt(0);
				}

				int audioDid			= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
				sdiOutInfo.setAudioDid(audioDid);
				
				int embedAudios	= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
				sdiOutInfo.setEmbedAudios(embedAudios);
				
				outputInfoBean.setSdiOutInfos(sdiOutInfos);

				if (inputType == 4) {
					//DS3
					Vector<DS3OutputInfo> ds3OutputInfos = outputInfoBean.getDs3OutputInfos();
					if (null == ds3OutputInfos) {
						ds3OutputInfos	= new Vector<DS3OutputInfo>();
					}

					DS3OutputInfo ds3OutputInfo	= null;
					if (ds3OutputInfos.size() != 1) {
						ds3OutputInfos.removeAllElements();

						ds3OutputInfo = new DS3OutputInfo();
						ds3OutputInfos.addElement(ds3OutputInfo);

						ds3OutputInfos.trimToSize();
					} else {
						ds3OutputInfo = ds3OutputInfos.elementAt(0);
					}

					int ds3Source	= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.3.2.1.0");
					ds3OutputInfo.setDs3Source(ds3Source);

					int ds3Protocol	= getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.3.2.2.0");
					ds3OutputInfo.setDs3Protocol(ds3Protocol);


					outputInfoBean.setDs3OutputInfos(ds3OutputInfos);
				}

			}
		}catch (Exception e) {
			 e.printStackTrace();
		}

	}



	/**
	 * Sources 0-3 fill the existing list in place from the mux input programs, without clearing it
	 * first; source 4 clears the list and rebuilds it from the SI model. Any other source leaves
	 * the list unchanged apart from trimming.
	 */
	private void fillDecoderProgramInfos(int decoderSource, DecoderProgramInfo decoderInfo) {
		Vector<ProgramListBean>	decoderProgramInfos	= decoderInfo.getDecoderProgramInfos();
		if (null == decoderProgramInfos) {
			decoderProgramInfos = new Vector<ProgramListBean>();
		}

		switch (decoderSource) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
				programDispose4GetIF.fillSpecifyInChnProgramInfos(decoderSource, getMuxInfoBean().getInProgramInfos(), decoderProgramInfos);
				break;

			case 4 :
				decoderProgramInfos.removeAllElements();

				SIModel	siModel	= chnMdlBuilder.initSiInModel(decoderSource);
				programDispose4GetIF.fillProgramInfos(decoderSource, siModel, decoderProgramInfos, "In");
				break;
		}

		decoderProgramInfos.trimToSize();
		decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
	}


	/**
	 * Unlike fillDecoderProgramInfos there is no null check, so a bean whose program list is null
	 * throws here, and the exception is caught in getDecoderOutInfo.
	 */
	private void getDecoderProgramInfos(int decoderSource, DecoderProgramInfo decoderInfo) {
		Vector<ProgramListBean>	decoderProgramInfos	= decoderInfo.getDecoderProgramInfos();

		decoderProgramInfos.removeAllElements();

		SIModel	siModel	= chnMdlBuilder.initSiInModel(decoderSource);
		programDispose4GetIF.fillProgramInfos(decoderSource, siModel, decoderProgramInfos, "In");
		decoderProgramInfos.trimToSize();
		decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
	}

	/**
	 * Fills the decoder output bean for device types 4445 and 4520; type 1 merges input-channel
	 * programs for sources 0-3, type 0 always rebuilds from the SI model. Any exception is printed
	 * and the method returns with the beans partly filled.
	 */
	private void getDecoderOutInfo(int type) {
		try {
			int deviceType = getDeviceType();

			P4001DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();
			
			if (deviceType == 4445) {
				decoderOutInfoBean.setExternalBoardType(externalBoardType);
				decoderOutInfoBean.setFunctionSelection(functionSelection);
				decoderOutInfoBean.setInputType(inputType);
				
			} else if (deviceType == 4520) {
				int inputTypeParameter = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.109.2.2.0");
				decoderOutInfoBean.setInputType(inputTypeParameter);
			}

			// For 4520 the decoder list is resized to one entry but its source and program are
			// never read, so an existing entry keeps its old values.
			Vector<DecoderProgramInfo> decoderInfos = decoderOutInfoBean.getDecoderProgramInfos();
			if (null == decoderInfos) {
				decoderInfos = new Vector<DecoderProgramInfo>();
			}

			DecoderProgramInfo decoderInfo;
			if (decoderInfos.size() != 1) {
				decoderInfos.removeAllElements();

				decoderInfo = new DecoderProgramInfo();
				decoderInfos.addElement(decoderInfo);
				decoderInfos.trimToSize();
			} else {
				decoderInfo = decoderInfos.elementAt(0);
			}

			if (deviceType == 4445) {
				////节目源 输入切换一字节标识
				int decoderSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
				decoderInfo.setSource(decoderSource);

				if (type == 1) {
					fillDecoderProgramInfos(decoderSource, decoderInfo);
				} else if (type == 0) {
					getDecoderProgramInfos(decoderSource, decoderInfo);
				}

				int decoderProgramInfo = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
				decoderInfo.setProgram(decoderProgramInfo);
			}
			decoderOutInfoBean.setDecoderProgramInfos(decoderInfos);

			Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean.getVideoOutInfos();
			if (null == videoOutputInfos) {
				videoOutputInfos = new Vector<VideoOutputInfo>();
			}

			VideoOutputInfo videoOutputInfo;
			if (videoOutputInfos.size() != 1) {
				videoOutputInfos.removeAllElements();

				videoOutputInfo = new VideoOutputInfo();
				videoOutputInfos.addElement(videoOutputInfo);
				videoOutputInfos.trimToSize();
			} else {
				videoOutputInfo = videoOutputInfos.elementAt(0);
			}
			if (deviceType == 4445) {
				////0 Auto  1 PAL, 2 NTSC
				int videoStandard = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
				videoOutputInfo.setVideoStandard(videoStandard);

				////0 4:3。。。		1 16:9。。。
				int screen = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
				videoOutputInfo.setScreen(screen);

				// DVB字幕预设码流
				byte[]	subtitleBuffer	= getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
				videoOutputInfo.setDvbSubtitleBuffer(subtitleBuffer);


				DataTransform dataTransform	= DataTransform.getInstance();
				int[] subtitleValues	= dataTransform.byteArrayToIntArray(subtitleBuffer);
				int length	= subtitleValues.length;
				//language
				if (length > 0) {
					int index	= 0;
					DvbSubtitleLanguage dvbSubtitleLanguage	= videoOutputInfo.getDvbSubtitleLanguage();

					String subtitleLanguage	= dataTransform.getStringFromByteArray(index, 3, subtitleBuffer);
					dvbSubtitleLanguage.setSubtitleLanguage(subtitleLanguage);
					index	+= 3;
					// subtitlingType
					if (length == 8) {
						int subtitlingType	= dataTransform.getIntFromIntArray(index, 1, subtitleValues);
						dvbSubtitleLanguage.setSubtitlingType(subtitlingType);
						index	+= 1;
						// compositionPageId
						int compositionPageId	= dataTransform.getIntFromIntArray(index, 2, subtitleValues);
						dvbSubtitleLanguage.setCompositionPageId(compositionPageId);
						index += 2;
						// ancillaryPageId
						int ancillaryPageId	= dataTransform.getIntFromIntArray(index, 2, subtitleValues);
						dvbSubtitleLanguage.setAncillaryPageId(ancillaryPageId);
					}
				}

				//EBU 字幕预设码流
				subtitleBuffer	= getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
				videoOutputInfo.setEbuSubtitleBuffer(subtitleBuffer);

				subtitleValues	= dataTransform.byteArrayToIntArray(subtitleBuffer);
				length	= subtitleValues.length;
				//language
				if (length > 0) {
					int index	= 0;
					EbuSubtitleLanguage ebuSubtitleLanguage	= videoOutputInfo.getEbuSubtitleLanguage();

					String subtitleLanguage	= dataTransform.getStringFromByteArray(index, 3, subtitleBuffer);
					ebuSubtitleLanguage.setSubtitleLanguage(subtitleLanguage);
					index	+= 3;
					// teletextType
					if (length == 6) {
						int teletextType	= dataTransform.getIntFromIntArray(index, 1, subtitleValues);
						ebuSubtitleLanguage.setTeletextType(teletextType);
						index	+= 1;
						// magazineNumber
						int magazineNumber	= dataTransform.getIntFromIntArray(index, 1, subtitleValues);
						ebuSubtitleLanguage.setMagazineNumber(magazineNumber);
						index += 1;
						// pageNumber
						int pageNumber	= dataTransform.getIntFromIntArray(index, 1, subtitleValues);
						ebuSubtitleLanguage.setPageNumber(pageNumber);
					}
				}

				// 0：cc>teletext>dvb
				// 1：cc>dvb>teletext
				// 2：teletext>cc>dvb
				// 3：teletext>dvb>cc
				// 4：dvb>teletext>cc
				// 5：dvb>cc>teletext
				int subtitlePriority = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
				videoOutputInfo.setSubtitlePriority(subtitlePriority);

				////画面无码流处理
				int videoFailMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
				videoOutputInfo.setVideoFailMode(videoFailMode);
				////是否传送闭合字幕
				 int closeCaption = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
				videoOutputInfo.setCloseCaption(closeCaption);
				////视频输出模块故障告警
				int videoOutAlarmEn = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
				videoOutputInfo.setVideoOutAlarmEn(videoOutAlarmEn);

				int videoVbiMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
				videoOutputInfo.setVbiMode(videoVbiMode);
			} else if (deviceType == 4520) {
				byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.109.8.3.1.0");

				DataTransform dataTransform = DataTransform.getInstance();
				int[] videoValues = dataTransform.byteArrayToIntArray(buffer);
				int length = videoValues.length;
				if (length > 0) {
					int index = 0;
					// The 4520 video buffer is read as eight 4-byte integers followed by two
					// 3-byte language codes, so the fields end at offsets 32, 35 and 38. Only
					// length > 0 is checked before reading them all.
					int n = 4;
					int videoStandard = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setVideoStandard(videoStandard);

					index += n;
					int screen = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setScreen(screen);

					index += n;
					int subtitlePriority = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setSubtitlePriority(subtitlePriority);

					index += n;
					int videoFailMode = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setVideoFailMode(videoFailMode);

					index += n;
					int cvbsPal = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setCvbsPal(cvbsPal);

					index += n;
					int cvbsNtsc = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setCvbsNtsc(cvbsNtsc);

					index += n;
					int videoOutAlarmEn = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setVideoOutAlarmEn(videoOutAlarmEn);

					index += n;
					int closeCaption = dataTransform.getIntFromIntArray(index, n, videoValues);
					videoOutputInfo.setCloseCaption(closeCaption);

					index += n;
					n = 3;
					String dvbSubtitleLang = dataTransform.getStringFromByteArray(index, n, buffer);
					videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);

					index += n;
					String ebuSubtitleLang = dataTransform.getStringFromByteArray(index, n, buffer);
					videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);

					index += n;
				}
			}

			decoderOutInfoBean.setVideoOutInfos(videoOutputInfos);


			Vector<AudioOutputInfo> audioOutputInfos = decoderOutInfoBean.getAudioOutInfos();
			if (null == audioOutputInfos) {
				audioOutputInfos = new Vector<AudioOutputInfo>();
			}

			AudioOutputInfo audioOutputInfo = null;
			if (deviceType == 4445) {
				if (audioOutputInfos.size() != 1) {
					audioOutputInfos.removeAllElements();

					audioOutputInfo = new AudioOutputInfo();
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfos.trimToSize();
				} else {
					audioOutputInfo = audioOutputInfos.elementAt(0);
				}
			} else if (deviceType == 4520) {
				// When the 4520 list already holds two entries they are kept unchanged and
				// audioOutputInfo stays null; the 4520 branch below picks entry 0 through
				// getAudioOutputInfoBy instead of using this variable.
				if (audioOutputInfos.size() != 2) {
					audioOutputInfos.removeAllElements();

					audioOutputInfo = new AudioOutputInfo(0);
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfo = new AudioOutputInfo(1);
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfos.trimToSize();
				}
			}



			if (deviceType == 4445) {
				//音频默认
				int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
				// For 4445 the list always holds exactly one element here, so audioOutputInfo is
				// non-null; for any other device type this branch is skipped and the variable
				// stays null.
				audioOutputInfo.setAudioLevel(audioLevel);

				// 0-立体声\1-左声道\2-右声道
				int audioMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
				audioOutputInfo.setAudioMode(audioMode);

				String audioLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
				audioOutputInfo.setAudioLang(audioLang);

				//1启用\0禁用
				int audioOutAlarmEn = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
				audioOutputInfo.setAudioOutAlarmEn(audioOutAlarmEn);
			} else if (deviceType == 4520) {
				byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.109.8.4.1.0");

				DataTransform dataTransform = DataTransform.getInstance();
				int[] audioValues = dataTransform.byteArrayToIntArray(buffer);
				int length = audioValues.length;
				if (length > 0) {
					int index = 0;
					int n = 4;

					audioOutputInfo = getAudioOutputInfoBy(audioOutputInfos, 0);
					int audioLevel = dataTransform.getIntFromIntArray(index, n, audioValues);
					audioOutputInfo.setAudioLevel(audioLevel);

					index += n;
					int audioMode = dataTransform.getIntFromIntArray(index, n, audioValues);
					audioOutputInfo.setAudioMode(audioMode);

					index += n;
				}
			}
			decoderOutInfoBean.setAudioOutInfos(audioOutputInfos);



			Vector<BissInfo> bissInfos = decoderOutInfoBean.getBissInfos();
			if (null == bissInfos) {
				bissInfos = new Vector<BissInfo>();
			}

			BissInfo bissInfo;
			if (bissInfos.size() != 1) {
				bissInfos.removeAllElements();

				bissInfo = new BissInfo();
				bissInfos.addElement(bissInfo);
				bissInfos.trimToSize();
			} else {
				bissInfo = bissInfos.elementAt(0);
			}
			// The BISS mode is read from the 4445 parameter tree for every device type, including
			// 4520.
			int bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			bissInfo.setBissMode(bissMode);

			decoderOutInfoBean.setBissInfos(bissInfos);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The IP bean is filled only for device type 4445, always with type 1, so the output reference
	 * is set for board kinds 1 and 5.
	 */
	private void getIpInfo() {
		try {
			int deviceType = getDeviceType();
			if (deviceType == 4445) {
				P4001IpInfoBean ipInfoBean	= getIpInfoBean();
				ipInfoBean.setExternalBoardType(externalBoardType);

				getIpInfoBy(externalBoardType, 1);
			}

		}catch (Exception e) {
			 e.printStackTrace();
		}
	}

	private void getIpInfoBy(int externalBoardType, int type) {
		// A negative board type returns before any IP bean is touched.
		if (externalBoardType < 0) {
			return;
		}

		P4001IpInfoBean ipInfoBean	= getIpInfoBean();

		// 低8位: 扩展板类型, 第16位: 功能是否变更
		int externalBoardTypeFlag	= externalBoardType & 0x000000FF;
		int defineTypeFlag	= (externalBoardType&0x00010000)>>16;
		switch (externalBoardTypeFlag) {
			case 1	:
				getIpOutputInfo4Single(type);

				// Only type 1 calls setRefrence4Ip; the input board (case 2) never does.
				if (type == 1) {
					setRefrence4Ip(ipInfoBean);
				}

				break;

			case 2 :
				getIpInputInfo4Single();
				break;

			case 5 :  // 热备
				if (defineTypeFlag == 1) {
					getIpOutputInfo4Dual(type);

					if (type == 1) {
						setRefrence4Ip(ipInfoBean);
					}
				}
				break;
		}

	}

}
