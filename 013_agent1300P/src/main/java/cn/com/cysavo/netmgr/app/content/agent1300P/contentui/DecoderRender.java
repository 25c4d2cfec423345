/*
 * List cell renderer that shows each P1300ProgramListBean as its service name, or as its old
 * program number when the name is null. It picks an icon from the stream types of the program's
 * elementary PIDs. Values of any other type keep the plain rendering from DefaultListCellRenderer.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent1300P.content.P1300ProgramListBean;

import com.obrinia.tsdump.program.ElementaryPidMapping;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

public class DecoderRender extends DefaultListCellRenderer {
	/**
	 * Each icon is loaded from a file path relative to the working directory, once per renderer
	 * instance.
	 */
	protected ImageIcon audio = createImageIcon("images/audio.gif");
	protected ImageIcon video = createImageIcon("images/chanel.gif");
	protected ImageIcon note = createImageIcon("images/note.gif");
	/** Returns an ImageIcon loaded from the given file path. */
	protected static ImageIcon createImageIcon(String path) {
		return new ImageIcon(path);
	}
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int Index,boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, Index, isSelected, cellHasFocus);		
		if (value instanceof P1300ProgramListBean) {
			P1300ProgramListBean programInfo=(P1300ProgramListBean)value;
			String sn=programInfo.getService_name();	
			int pn=programInfo.getOld_programNumber();
			Vector<ElementaryPidMapping>elementaryPids=programInfo.getElementaryPids();
			int type=validateProgramType(elementaryPids);
			// A result of 1 gives the video icon, 2 the audio icon and -1 the note icon;
			// validateProgramType returns no other value.
			if (type==-1){
				this.setIcon(note);
			}else if(type==1){
				this.setIcon(video);
			}else if(type==2){
				this.setIcon(audio);
			}
			if(sn==null){
				this.setText(String.valueOf(pn));
			}else{
				this.setText(sn);
			}
		}
		return this;
	}
	
	/**
	 * Returns 1 as soon as any stream has type 1 or 2. Returns 2 if some stream has type 3 or 4
	 * but none has 1 or 2. Otherwise returns -1, which also covers a null or empty vector. For
	 * example, types [3, 2] first set 2, then set 1 and stop.
	 */
	private int validateProgramType(Vector<ElementaryPidMapping> elementaryPids){
		int a=-1;
		if(elementaryPids!=null){
			for (int i=0;i<elementaryPids.size();i++){
				int type=elementaryPids.get(i).getStreamType();
				if(type==1||type==2){
					a=1;
					break;
				}else if(type==3||type==4){
					a=2;
				}
			}
		}	
		return a;
	}
}
