/*
 * List cell renderer for ProgramListBean entries. It shows the service name, or the old program
 * number when the name is null, prefixed with "$" when the bean's tag is 1.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

public class DecoderProgramCellRenderer extends SubstanceDefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
		StringBuilder sb = new StringBuilder();
		// Any value that is not a ProgramListBean, including null, renders as empty text.
		if(value instanceof ProgramListBean){
			ProgramListBean bean = (ProgramListBean)value;
			int tag = bean.getTag();
			String secret = "";
			if(tag==1){
				secret = "$";
			}
			sb.append(secret);
			String serviceName = bean.getService_name();
			int programNumber = bean.getOld_programNumber();
			if(serviceName == null){
				sb.append(String.valueOf(programNumber));
			}
			else{
				sb.append(serviceName);
			}
		}
		sb.trimToSize();
		// The text is rendered by the UIManager's default list renderer rather than by this
		// class's superclass.
		Component comp = ((ListCellRenderer)UIManager.get("List.cellRenderer")).getListCellRendererComponent(list, sb.toString(), index, isSelected, cellHasFocus);
		return comp;
	}

}
