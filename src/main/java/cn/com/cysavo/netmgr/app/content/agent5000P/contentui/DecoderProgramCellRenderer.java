/*
 * Turns list entries into display text before drawing them. A ProgramListBean shows its service
 * name, or its old program number when the name is null, with a "$" prefix when its tag is 1.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

public class DecoderProgramCellRenderer extends SubstanceDefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax
	 * .swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Any value that is not a ProgramListBean, null included, renders as an empty string.
		String valueString = "";
		if (value instanceof ProgramListBean) {
			ProgramListBean bean = (ProgramListBean) value;
			int tag = bean.getTag();
			String secret = "";
			// Only tag 1 adds the prefix; every other tag shows none.
			if (tag == 1) {
				secret = "$";
			}
			String serviceName = bean.getService_name();
			int programNumber = bean.getOld_programNumber();
			
			// Example: tag 1, null name and old program number 101 give "$101".
			if(serviceName == null){
				valueString = secret + String.valueOf(programNumber);
			}else{
				valueString = secret + serviceName;
			}	
		}
		// Hands the built string to the renderer registered under "List.cellRenderer" rather than
		// to super; the cast assumes that key holds a ListCellRenderer.
		return ((ListCellRenderer) UIManager.get("List.cellRenderer")).getListCellRendererComponent(list, valueString, index, isSelected, cellHasFocus);
	}
}
