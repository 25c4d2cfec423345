/*
 * List cell renderer for DvbSubtitleLanguage entries. It shows the language and PID in decimal and
 * hex, and puts a longer "PID=" form into the list's tooltip. Other values show their toString and
 * clear the tooltip; the returned component comes from the UIManager's default list renderer.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import com.obrinia.tsdump.program.DvbSubtitleLanguage;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

/**
 * @ClassName: DvbSubtitleListCellRenderer
 * @Description: DVB字幕下拉列表渲染器
 */
public class DvbSubtitleListCellRenderer extends SubstanceDefaultListCellRenderer {
	
	private static final long serialVersionUID = 1L;

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The result of the superclass call is discarded; only the text built below is displayed.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		String valuetoString = "";
		StringBuilder sb = new StringBuilder();
		
		if (value instanceof DvbSubtitleLanguage) {
			DvbSubtitleLanguage dvbSbutitleLang = (DvbSubtitleLanguage)value;
			
			StringBuilder hex = new StringBuilder();
			// For example, PID 256 gives the suffix "(0x100)".
			hex.append("(0x");
			hex.append(Integer.toHexString(dvbSbutitleLang.getDvbPid()));
			hex.append(")");
			hex.trimToSize();
			
			// With language "eng" and PID 256, the cell shows "eng 256(0x100)".
			sb.append(dvbSbutitleLang.getSubtitleLanguage());
			sb.append(" ");
			sb.append(dvbSbutitleLang.getDvbPid());
			sb.append(hex.toString());
			sb.trimToSize();
			valuetoString = sb.toString();
			sb.delete(0, sb.length());
			
			// The tooltip is set on the whole list, so it holds the text of the cell rendered most
			// recently, for example "eng PID=256(0x100)".
			sb.append(dvbSbutitleLang.getSubtitleLanguage());
			sb.append(" ");
			sb.append("PID=");
			sb.append(dvbSbutitleLang.getDvbPid());
			sb.append(hex.toString());
			sb.trimToSize();
			list.setToolTipText(sb.toString());
			sb.delete(0, sb.length());
		} else {
			// A null value shows as empty text.
			valuetoString = value == null ? "" : value.toString();
			list.setToolTipText(null);
		}

		Component comp = ((ListCellRenderer) UIManager.get("List.cellRenderer")).getListCellRendererComponent(list, valuetoString, index, isSelected, cellHasFocus);

		return comp;
	}
}
