/*
 * Renders program list cells as text. A ProgramListBean shows its service name, or its old program
 * number when the name is null.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class DecoderProgramCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,boolean isSelected, boolean cellHasFocus){

		// The superclass call sets colours and default text first; only ProgramListBean values get
		// their text replaced.
		super.getListCellRendererComponent(list, value, index, isSelected,cellHasFocus);
		
		if (value instanceof ProgramListBean) {
			ProgramListBean decoderProgram = (ProgramListBean) value;

			int tag = decoderProgram.getTag();
			String c_tag = "";
			// Only a tag of exactly 1 adds a "$" prefix; for example, tag 1 with name "News" shows
			// "$News".
			if (tag == 1)
				c_tag = "$";
			
			String serviceName = decoderProgram.getService_name();
			int oldPrgNumber = decoderProgram.getOld_programNumber();
			if (serviceName == null) {
				this.setText(c_tag + String.valueOf(oldPrgNumber));
			} else {
				this.setText(c_tag + serviceName);
			}
		}
		return this;
	}

}
