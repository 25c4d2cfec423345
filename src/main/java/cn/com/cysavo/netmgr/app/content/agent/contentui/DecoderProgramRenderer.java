/*
 * Renders ProgramListBean entries in a JList with an icon for their content kind and a label built
 * from the service name or program number. Other values keep the default rendering of
 * DefaultListCellRenderer.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

public class DecoderProgramRenderer extends DefaultListCellRenderer {
	protected ImageIcon audio = createImageIcon("audio.gif");
	protected ImageIcon video = createImageIcon("chanel.gif");
	protected ImageIcon note = createImageIcon("note.gif");
	public DecoderProgramRenderer() {
		super();
	}

	protected ImageIcon createImageIcon(String path) {
		return ContentImagesResources.getImageIcon(path);
	}

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected,
				cellHasFocus);

		if (value instanceof ProgramListBean) {
			ProgramListBean programInfo = (ProgramListBean) value;
			String serviceName = programInfo.getService_name();
			int programNumber = programInfo.getOld_programNumber();
			int tag = programInfo.getTag();
			Vector<ElementaryPidMapping> elementaryPids = programInfo
					.getElementaryPids();
			int type = judgeProgramType(elementaryPids);
			if (type == -1) {
				setIcon(note);
			} else if (type == 1) {
				setIcon(video);
			} else if (type == 2) {
				setIcon(audio);
			}

			// Tag 0 shows the name, or the old program number when the name is null. Tag 1 adds a
			// leading "$". Other tags keep the text set by the superclass.
			if (tag == 0) {
				if (serviceName == null) {
					this.setText(String.valueOf(programNumber));
				} else {
					setText(serviceName);
				}
			} else if (tag == 1) {
				if (serviceName == null) {
					setText("$" + String.valueOf(programNumber));
				} else {
					setText("$" + serviceName);
				}
			}

		}
		return this;
	}
	/**
	 * Stream types 1–2 are MPEG video and 3–4 MPEG audio in a transport stream. Any video stream
	 * returns 1 at once, so [3, 1] gives 1 and [3, 6] gives 2. A null or empty list, or one with
	 * no type from 1 to 4, gives -1.
	 */
	protected int judgeProgramType(Vector<ElementaryPidMapping> elementaryPids) {
		int result = -1;
		if(elementaryPids!=null){
			for (ElementaryPidMapping elementaryPid : elementaryPids) {
				int streamType = elementaryPid.getStreamType();
				if (streamType == 1 || streamType == 2) {
					result = 1;
					return result;
				} else if (streamType == 3 || streamType == 4) {
					result = 2;
				}
			}
			return result;
		}else return result;
	}

}
