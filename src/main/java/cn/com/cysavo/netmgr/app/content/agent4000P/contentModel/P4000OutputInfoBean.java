package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * The Model for the 4000P Output menu
 */

public class P4000OutputInfoBean extends AgentContentBean {
	/**
	 * Every int setting starts at -1, meaning no value has been received yet; String settings
	 * start as null.
	 */
	private int externalBoardType = -1;
	
	private int functionSelection = -1;
	
	private int asiSource = -1;
	private int asiPacketSize = -1;
	
	private int modeSelect = -1;
	
	private int asi2Source = -1;
	private int asi2PacketSize = -1;
	
	private int audioDid = -1;
	
	private int embAudios = -1;
	
	private int decoderSource = -1;
	private int decoderProgramInfo = -1;
	
	private int videoMode = -1; 
	private int videoScreen = -1;
	
	/**
	 * Language strings stay null until set and are passed to the pane and logged as given,
	 * including null.
	 */
	private String dvbSubtitleLang;
	private String ebuSubtitleLang;
	
	private int subtitlePriority = -1;
	private int videoFailMode = -1; 
	
	private int audioLevel = -1; 
	private int audioMode = -1;
	private String audioLang;
   
	private int bissMode = -1;
	private String biss1Key = null;
	private String bissEKey = null;
	private String bissEId = null;
    private int closeCaption = -1;
	
    private Vector<ProgramListBean> decoderProgramInfos;
	
	/**
	 * The producer is kept for getProducerIF only; unlike the mux bean, this class does not cast
	 * it.
	 */
	private AgentPContentBeanProducer producerIF;
	
    /**
     * The Only Constructor.
     * 
     * @param producerIF The producerIF from what the content Bean can get / set setting and status information.
     */
	public P4000OutputInfoBean(AgentPContentBeanProducer producerIF) {
		super();
		this.producerIF = producerIF;
	}
	
	 /**
     * getter of asi2PacketSize
     *
     * @return asi2PacketSize 
     */
	public int getAsi2PacketSize() {
		return asi2PacketSize;
	}
    /**
    * setter of asi2PacketSize
    *
    * @param asi2PacketSize set asi2PacketSize
    */
	public void setAsi2PacketSize(int asi2PacketSize) {
		// Each notifying setter stores the value first and then pushes it to the pane, so the pane
		// can read back the new value through the getter while it updates.
		this.asi2PacketSize = asi2PacketSize;
		// With no pane attached, the value is only stored; the pane must read the getters when it
		// is attached to catch up.
		if (this.ui != null) {
			logger.info("update P ASI2PacketSize: " + asi2PacketSize);
			((P4000OutputInfoPane) this.ui).setAsi2PacketSize(asi2PacketSize);
		}
	}
	/**
	* getter of asi2Source
	*
	* @return asi2Source 
	*/
	public int getAsi2Source() {
		return asi2Source;
	}

	/**
	* setter of asi2Source
	*
	* @param asi2Source set asi2Source
	*/
	public void setAsi2Source(int asi2Source) {
		this.asi2Source = asi2Source;

		if (this.ui != null) {
			logger.info("update P ASI2SourceSelect: " + asi2Source);
			((P4000OutputInfoPane) this.ui).setAsi2Source(asi2Source);
		}
	}	
	
    /**
     * getter of asiPacketSize
     *
     * @return asiPacketSize 
     */
	public int getAsiPacketSize() {
		return asiPacketSize;
	}
	
    /**
     * setter of asiPacketSize
     *
     * @param asiPacketSize set asiPacketSize
     */
	public void setAsiPacketSize(int asiPacketSize) {
		this.asiPacketSize = asiPacketSize;
		if (this.ui != null) {
			logger.info("update P ASIPacketSize: " + asiPacketSize);
			((P4000OutputInfoPane) this.ui).setAsiPacketSize(asiPacketSize);
		}
	}
	
    /**
     * getter of asiSource
     *
     * @return asiSource 
     */
	public int getAsiSource() {
		return asiSource;
	}

    /**
     * setter of asiSource
     *
     * @param asiSource set asiSource
     */
	public void setAsiSource(int asiSource) {
		this.asiSource = asiSource;
		
		if (this.ui != null) {
			logger.info("update P ASISource = " + asiSource);
			((P4000OutputInfoPane) this.ui).setAsiSource(asiSource);
		}
	}
	
    /**
     * getter of audioDid
     *
     * @return audioDid 
     */
	public int getAudioDid() {
		return audioDid;
	}

    /**
     * setter of audioDid
     *
     * @param audioDid set audioDid
     */
	public void setAudioDid(int audioDid) {
		this.audioDid = audioDid;
		if (this.ui != null) {
			logger.info("update P audioDID: " + audioDid);
			((P4000OutputInfoPane) this.ui).setAudioDid(audioDid);
		}
	}
	
    /**
     * getter of audioLang
     *
     * @return audioLang 
     */
	public String getAudioLang() {
		return audioLang;
	}
    /**
     * setter of audioLang
     *
     * @param audioLang set audioLang
     */
	public void setAudioLang(String audioLang) {
		this.audioLang = audioLang;
		if (this.ui != null) {
			logger.info("update P audioLang: " + audioLang);
			((P4000OutputInfoPane) this.ui).setAudioLang(audioLang);
		}
	}
	    
	
    /**
     * getter of audioLevel
     *
     * @return audioLevel 
     */
	public int getAudioLevel() {
		return audioLevel;
	}
	    /**
     * setter of audioLevel
     *
     * @param audioLevel set audioLevel
     */
	public void setAudioLevel(int audioLevel) {
		this.audioLevel = audioLevel;
		if (this.ui != null) {
			logger.info("update P audioLevel: " + audioLevel);
			((P4000OutputInfoPane) this.ui).setAudioLevel(audioLevel);
		}
	}
    /**
     * getter of audioMode
     *
     * @return audioMode 
     */
	public int getAudioMode() {
		return audioMode;
	}
	/**
     * setter of audioMode
     *
     * @param audioMode set audioMode
     */

	public void setAudioMode(int audioMode) {
		this.audioMode = audioMode;
		if (this.ui != null) {
			logger.info("update P audioMode: " + audioMode);
			((P4000OutputInfoPane) this.ui).setAudioMode(audioMode);
		}
	}
	
    /**
     * getter of decoderSource
     *
     * @return decoderSource 
     */
	public int getDecoderSource() {
		return decoderSource;
	}
	    /**
     * setter of decoderSource
     *
     * @param decoderSource set decoderSource
     */
	public void setDecoderSource(int decoderSource) {
		this.decoderSource = decoderSource;
		if (this.ui != null) {
			logger.info("update P DecoderSource: " + decoderSource);
			((P4000OutputInfoPane) this.ui).setDecoderSource(decoderSource);
		}
	}
    /**
     * getter of dvbSubtitleLang
     *
     * @return dvbSubtitleLang
     */
	public String getDvbSubtitleLang() {
		return dvbSubtitleLang;
	}

    /**
     * setter of dvbSubtitleLang
     *
     * @param dvbSubtitleLang set dvbSubtitleLang
     */
	public void setDvbSubtitleLang(String dvbSubtitleLang) {
		this.dvbSubtitleLang = dvbSubtitleLang;
		if (this.ui != null) {
			logger.info("update P DVBSubTitleLang: " + dvbSubtitleLang);
			((P4000OutputInfoPane) this.ui).setDvbSubtitleLang(dvbSubtitleLang);
		}
	}
      /** getter of ebuSubtitleLang
     *
     * @return ebuSubtitleLang
     */
	public String getEbuSubtitleLang() {
		return ebuSubtitleLang;
	}

    /**
     * setter of ebuSubtitleLang
     *
     * @param ebuSubtitleLang set ebuSubtitleLang
     */
	public void setEbuSubtitleLang(String ebuSubtitleLang) {
		this.ebuSubtitleLang = ebuSubtitleLang;
		if (this.ui != null) {
			logger.info("update P EBUSubTitleLang: " + ebuSubtitleLang);
			((P4000OutputInfoPane) this.ui).setEbuSubtitleLang(ebuSubtitleLang);
		}
	}	
	/**
	 * Returns the embedded audio setting last stored; -1 until the first update.
	 */
	public int getEmbAudios() {
		return embAudios;
	}

	/**
     * setter of embAudios
     *
     * @param embAudios set embAudios
     */
	public void setEmbAudios(int embAudios) {
		
		this.embAudios = embAudios;
		if (this.ui != null) {
			logger.info("update P EmbAudios: " + embAudios);
			((P4000OutputInfoPane) this.ui).setEmbAudios(embAudios);
		}
	}
	
    /**
     * getter of videoMode
     *
     * @return videoMode 
     */
	public int getVideoMode() {
		return videoMode;
	}
    /**
     * setter of videoMode
     *
     * @param videoMode set videoMode
     */
	public void setVideoMode(int videoMode) {
		this.videoMode = videoMode;
		if (this.ui != null) {
			logger.info("update P Mode: " + videoMode);
			((P4000OutputInfoPane) this.ui).setVideoMode(videoMode);
		}
	}
	/**
     * getter of modeSelect
     *
     * @return modeSelect 
     */
	public int getModeSelect() {
		return modeSelect;
	}
    /**
     * setter of modeSelect
     *
     * @param modeSelect set modeSelect
     */
	public void setModeSelect(int modeSelect) {
		
		this.modeSelect = modeSelect;
		if (this.ui != null) {
			logger.info("update P ModeSelect: " + modeSelect);
			((P4000OutputInfoPane) this.ui).setModeSelect(modeSelect);
		}
	}
	
    /**
     * getter of videoScreen
     *
     * @return videoScreen 
     */
	public int getVideoScreen() {
		return videoScreen;
	}
	    /**
     * setter of videoScreen
     *
     * @param videoScreen set videoScreen
     */
	public void setVideoScreen(int videoScreen) {
		this.videoScreen = videoScreen;
		if (this.ui != null) {
            logger.info("update P screen: " + videoScreen);
            ((P4000OutputInfoPane) this.ui).setVideoScreen(videoScreen);
        }
	}
	/**
     * getter of subtitlePriority
     *
     * @return subtitlePriority 
     */
	public int getSubtitlePriority() {
		return subtitlePriority;
	}
    /**
     * setter of subtitlePriority
     *
     * @param subtitlePriority set subtitlePriority
     */
	public void setSubtitlePriority(int subtitlePriority) {
		this.subtitlePriority = subtitlePriority;
		if (this.ui != null) {
			logger.info("update P subTitlePriority: " + subtitlePriority);
			((P4000OutputInfoPane) this.ui).setSubtitlePriority(subtitlePriority);
		}
	}
	/**
     * getter of decoderProgramInfo
     *
     * @return decoderProgramInfo 
     */
	public int getDecoderProgramInfo() {
		return decoderProgramInfo;
	}
	/**
     * setter of decoderProgramInfo
     *
     * @param decoderProgramInfo set decoderProgramInfo
     */
	public void setDecoderProgramInfo(int decoderProgramInfo) {
		this.decoderProgramInfo = decoderProgramInfo;
		if (this.ui != null) {
			// The pane method called here is setDecoderProgram, not setDecoderProgramInfo, so a
			// rename on the pane must follow that name.
			logger.info("update P decoder ProgramInfo: " + decoderProgramInfo);
			((P4000OutputInfoPane) this.ui).setDecoderProgram(decoderProgramInfo);
		}
		}
    /**
     * getter of decoderProgramInfos
     *
     * @return decoderProgramInfos 
     */
	public Vector<ProgramListBean> getDecoderProgramInfos() {
		return decoderProgramInfos;
	}
    /**
     * setter of decoderProgramInfos
     *
     * @param decoderProgramInfos set decoderProgramInfos
     */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		// The vector is shared by reference with the caller and the pane.
		this.decoderProgramInfos = decoderProgramInfos;
		if(this.ui != null){
			logger.info("update P Decoder ProgramInfos: " + decoderProgramInfos);
			((P4000OutputInfoPane)this.ui).setDecoderProgramInfos(decoderProgramInfos);
		}
	}

	/**
     * getter of videoFailMode
     *
     * @return videoFailMode 
     */
	public int getVideoFailMode() {
		return videoFailMode;
	}
    /**
     * setter of videoFailMode
     *
     * @param videoFailMode set videoFailMode
     */
	public void setVideoFailMode(int videoFailMode) {
		this.videoFailMode = videoFailMode;
		if(this.ui != null) {
			logger.info("update P Video FailMode = " + videoFailMode);
			((P4000OutputInfoPane) this.ui).setVideoFailMode(videoFailMode);
		}
	}

	/**
	 * @return the biss1Key
	 */
	public String getBiss1Key() {
		return biss1Key;
	}

	/**
	 * @param biss1Key the biss1Key to set
	 */
	public void setBiss1Key(String biss1Key) {
		// The key text itself is left out of the log line, unlike the BISS-E id and most other
		// settings, which are logged with their values.
		this.biss1Key = biss1Key;
		if(this.ui != null) {
			logger.info("update 4000p biss1 key");
			((P4000OutputInfoPane) this.ui).setBiss1Key(biss1Key);
		}
	}

	/**
	 * @return the bissEId
	 */
	public String getBissEId() {
		return bissEId;
	}

	/**
	 * @param bissEId the bissEId to set
	 */
	public void setBissEId(String bissEId) {
		this.bissEId = bissEId;
		if(this.ui != null) {
			logger.info("update 4000p bissE id = " + bissEId);
			((P4000OutputInfoPane) this.ui).setBissEId(bissEId);
		}
	}

	/**
	 * @return the bissEKey
	 */
	public String getBissEKey() {
		return bissEKey;
	}

	/**
	 * @param bissEKey the bissEKey to set
	 */
	public void setBissEKey(String bissEKey) {
		// As with the BISS-1 key, only the fact of the update is logged, never the key.
		this.bissEKey = bissEKey;
		if(this.ui != null) {
			logger.info("update 4000p bissE key");
			((P4000OutputInfoPane) this.ui).setBissEKey(bissEKey);
		}
	}

	/**
	 * @return the bissMode
	 */
	public int getBissMode() {
		return bissMode;
	}

	/**
	 * @param bissMode the bissMode to set
	 */
	public void setBissMode(int bissMode) {
		this.bissMode = bissMode;
		if(this.ui != null) {
			logger.info("update 4000p biss mode = " + bissMode);
			((P4000OutputInfoPane) this.ui).setBissMode(bissMode);
		}
	}

	/**
	 * @return the closeCaption
	 */
	public int getCloseCaption() {
		return closeCaption;
	}

	/**
	 * @param closeCaption the closeCaption to set
	 */
	public void setCloseCaption(int closeCaption) {
		// closeCaption, externalBoardType and functionSelection are stored without notifying the
		// pane, so the pane learns them only by reading the getters.
		this.closeCaption = closeCaption;
	}

	/**
	 * @return the externalBoardType
	 */
	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * @param externalBoardType the externalBoardType to set
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	/**
	 * @return the functionSelection
	 */
	public int getFunctionSelection() {
		return functionSelection;
	}

	/**
	 * @param functionSelection the functionSelection to set
	 */
	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	/**
	 * Synchronized on this bean while the setters test ui without the lock; a pane attached from
	 * another thread is not guaranteed to receive an update made at the same moment.
	 */
	public synchronized void setUI(P4000OutputInfoPane ui) {
		this.ui = ui;
	}

	public AgentPContentBeanProducer getProducerIF() {
		return producerIF;
	}
}
