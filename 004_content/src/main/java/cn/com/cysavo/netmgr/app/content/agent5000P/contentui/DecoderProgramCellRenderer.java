package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

/**
 * 功能描述：此类作用是在JList列表上实现对节目名称的支持 <br>
 * 使JList显示节目名称<br>
 */
public class DecoderProgramCellRenderer extends SubstanceDefaultListCellRenderer {

	/**
	 * Programs show as name, or program number when the name is null, with "$" in front when tag
	 * is 1.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Builds the display text of a program (prefixed with "$" when scrambled,
	 * program number when it has no name) and delegates rendering to the
	 * look-and-feel list cell renderer.
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		Object valueObject = null;
		String valueString = "";
		StringBuilder sb = new StringBuilder();
		// Values that are not ProgramListBean render as an empty string instead of throwing.
		if (value instanceof ProgramListBean) {
			ProgramListBean bean = (ProgramListBean) value;
			int tag = bean.getTag();
			String secret = "";
			if (tag == 1) {
				secret = "$";
			}
			sb.append(secret);
			String serviceName = bean.getService_name();
			int programNumber = bean.getOld_programNumber();
			if (serviceName == null)
				sb.append(String.valueOf(programNumber));
			else
				sb.append(serviceName);
		}
		// Trimming does not change the resulting text; toString gives the same string either way.
		sb.trimToSize();
		valueString = sb.toString();
		valueObject = valueString;
		// Rendering is handed to the look-and-feel renderer so cells keep the current theme.
		return ((ListCellRenderer) UIManager.get("List.cellRenderer"))
				.getListCellRendererComponent(list, valueObject, index,
						isSelected, cellHasFocus);
	}
}
