/*
 * Holds one decoder program slot, identified by index and channel, with its source, program, mode
 * and program list. Only the list setter notifies listeners; the other setters just store their
 * value. Each constructor first runs the no-argument one, which creates the PropertyInfo that the
 * list setter and the listener methods use, so that object is never null. Listeners must be added
 * before setDecoderProgramInfos is called to see the change.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.program.ProgramListBean;

import java.beans.PropertyChangeListener;
import java.util.Vector;

public class DecoderProgramInfo {
	private int channel = -1;

	private int index = -1;
	
	private int source = -1;

    private int program = -1;
    
    private Vector<ProgramListBean> decoderProgramInfos = null;
    
    private int mode = -1;
    
    private PropertyInfo propertyInfo = null;
    
    public DecoderProgramInfo() {
    	propertyInfo = new PropertyInfo();
    }
    
    public DecoderProgramInfo(int channel) {
    	this();
    	this.channel = channel;
    }
    
    public DecoderProgramInfo(int index, int channel) {
    	this();
    	this.index = index;
    	this.channel = channel;
    }
    
    public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getProgram() {
		return program; 
	}

	public void setProgram(int program) {
		this.program = program;
	}

	/**
	 * Returns the stored Vector itself, so editing its contents fires no event; only the setter
	 * notifies.
	 */
	public Vector<ProgramListBean> getDecoderProgramInfos() {
		return decoderProgramInfos;
	}

	/**
	 * Keeps the old vector so the event can carry both old and new values. The index is boxed as
	 * an Integer, so one listener can tell which slot changed.
	 */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		Vector<ProgramListBean> oldDecoderProgramInfos = this.decoderProgramInfos;
		this.decoderProgramInfos = decoderProgramInfos;
		propertyInfo.firePropertyChanged(this, "decoderProgamListInfo", 
				oldDecoderProgramInfos, decoderProgramInfos, Integer.valueOf(index));
	}
	
	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.removePropertyChangeListener(l);
	}
	
	public void removeAllPropertyChangeListener() {
		propertyInfo.removeAllListener();
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
