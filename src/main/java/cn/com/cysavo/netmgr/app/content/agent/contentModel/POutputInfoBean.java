/*
 * Holds the output-side data reported for an agent: three int codes (external board type, function
 * selection, input type), a mode selection, several Vector lists of output, BISS and decoder
 * program entries, and a raw E3 byte array. Each list setter and setModeSelect stores the value
 * first and then, only when the inherited ui field is non-null, fires a property change; most of
 * them also log the new value. Listeners match on the event name string, which for the video and
 * audio lists differs from the field name.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;

import java.util.Vector;

/*
 * The bean that present the outputInfo of the agent
 */
public class POutputInfoBean extends AgentContentBean {
	
	/**
	 * These four ints start at -1 until a setter assigns them; only modeSelect's setter raises a
	 * change event.
	 */
	protected int externalBoardType = -1;
	protected int functionSelection = -1;
	protected int modeSelect = -1;
	protected int inputType = -1;
	
	
	/**
	 * Every list starts null, so a getter returns null until the matching setter has run.
	 */
	protected Vector<VideoOutputInfo>videoOutInfos = null;
	protected Vector<AudioOutputInfo>audioOutInfos = null;
	protected Vector<BissInfo>bissInfos = null;
	protected Vector<DecoderProgramInfo> decoderProgramInfos = null;
	protected Vector<SDIOutInfo> sdiOutInfos = null;
	protected Vector<ASIOutInfo> asiOutInfos = null;
	
	protected Vector<DS3OutputInfo>ds3OutputInfos = null;
	protected Vector<E3OutputInfo>e3OutputInfos = null;
	/**
	 * Raw E3 output bytes; nothing here keeps them in step with e3OutputInfos, and setting them
	 * fires no event.
	 */
	private byte[] e3OutValues = null;
	
	/**
	 * Returns the stored Vector itself; editing it in place changes the bean without firing an
	 * event.
	 */
	public Vector<VideoOutputInfo> getVideoOutInfos() {
		return videoOutInfos;
	}

	public void setVideoOutInfos(Vector<VideoOutputInfo> videoOutInfo) {
		this.videoOutInfos = videoOutInfo;
		// Without a ui the value is still stored, but it is neither logged nor announced.
		if(ui != null){
			logger.info("update videoOutputInfo = " + videoOutInfo);
			// The event is named "videoOutputInfos", not after the field videoOutInfos, so
			// listeners must test for this exact string.
			firePropertyChanged(this, "videoOutputInfos", this.videoOutInfos, videoOutInfo);
		}
	}

	public Vector<AudioOutputInfo> getAudioOutInfos() {
		return audioOutInfos;
	}

	public void setAudioOutInfos(Vector<AudioOutputInfo> audioOutInfos) {
		this.audioOutInfos = audioOutInfos;
		if(ui != null){
			logger.info("update audioOutInfos = " + audioOutInfos);
			// Likewise fired as "audioOutputInfos" rather than the field name audioOutInfos.
			firePropertyChanged(this, "audioOutputInfos", this.audioOutInfos, audioOutInfos);
		}
	}

	public Vector<BissInfo> getBissInfos() {
		return bissInfos;
	}

	public void setBissInfos(Vector<BissInfo> bissInfos) {
		this.bissInfos = bissInfos;
		if(ui != null){
			logger.info("update bissInfo = " + bissInfos);
			firePropertyChanged(this, "bissInfos", this.bissInfos, bissInfos);
		}
	}

	public Vector<DecoderProgramInfo> getDecoderProgramInfos() {
		return decoderProgramInfos;
	}

	public void setDecoderProgramInfos(
			Vector<DecoderProgramInfo> decoderProgramInfos) {
		this.decoderProgramInfos = decoderProgramInfos;
		if(ui != null){
			logger.info("update decoderInfo = " + decoderProgramInfos);
			firePropertyChanged(this, "decoderProgramInfos", this.decoderProgramInfos, decoderProgramInfos);
		}
	}

	public Vector<SDIOutInfo> getSdiOutInfos() {
		return sdiOutInfos;
	}

	public void setSdiOutInfos(Vector<SDIOutInfo> sdiOutInfos) {
		this.sdiOutInfos = sdiOutInfos;
		if(ui != null){
			logger.info("update sdiOutInfo = " + sdiOutInfos);
			firePropertyChanged(this, "sdiOutInfos", this.sdiOutInfos, sdiOutInfos);
		}
	}

	public Vector<ASIOutInfo> getAsiOutInfos() {
		return asiOutInfos;
	}

	public void setAsiOutInfos(Vector<ASIOutInfo> asiOutInfos) {
		this.asiOutInfos = asiOutInfos;
		if(ui != null){
			logger.info("update asiOutInfos = " + asiOutInfos);
			firePropertyChanged(this, "asiOutInfos", this.asiOutInfos, asiOutInfos);
		}
	}
	
	public Vector<E3OutputInfo> getE3OutputInfos() {
		return e3OutputInfos;
	}

	/**
	 * The E3 and DS3 list setters fire the event but write no log line.
	 */
	public void setE3OutputInfos(Vector<E3OutputInfo> e3OutputInfos) {
		this.e3OutputInfos = e3OutputInfos;
		if(ui != null){
			firePropertyChanged(this, "e3OutputInfos", this.e3OutputInfos, e3OutputInfos);
		}
	}

	public byte[] getE3OutValues() {
		return e3OutValues;
	}

	public void setE3OutValues(byte[] e3OutValues) {
		this.e3OutValues = e3OutValues;
	}
	
	public Vector<DS3OutputInfo> getDs3OutputInfos() {
		return ds3OutputInfos;
	}

	public void setDs3OutputInfos(Vector<DS3OutputInfo> ds3OutputInfos) {
		this.ds3OutputInfos = ds3OutputInfos;
		if(ui != null){
			firePropertyChanged(this, "ds3OutputInfos", this.ds3OutputInfos, ds3OutputInfos);
		}
	}
	
	public int getModeSelect() {
		return modeSelect;
	}

	/**
	 * The only int property in this bean whose setter notifies the ui; the other three ints change
	 * silently.
	 */
	public void setModeSelect(int modeSelect) {
		this.modeSelect = modeSelect;
		if(ui != null){
			firePropertyChanged(this, "modeSelect", this.modeSelect, modeSelect);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
}
