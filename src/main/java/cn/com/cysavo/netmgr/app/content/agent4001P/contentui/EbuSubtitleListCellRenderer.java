/*
 * List cell renderer for EbuSubtitleLanguage entries. It shows the language and PID in decimal and
 * hex, and writes a tooltip that also lists the teletext type, page number and magazine number.
 * Other values show their toString and clear the tooltip; the returned component comes from the
 * UIManager's default list renderer.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import com.obrinia.tsdump.program.EbuSubtitleLanguage;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

/**
 * @ClassName: EbuSubtitleListCellRenderer
 * @Description: EBU字幕下拉列表渲染器
 */
public class EbuSubtitleListCellRenderer extends SubstanceDefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The result of the superclass call is discarded; only the text built below is displayed.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		String valuetoString = "";
		StringBuilder sb = new StringBuilder();

		if (value instanceof EbuSubtitleLanguage) {
			EbuSubtitleLanguage ebuSubtitleLang = (EbuSubtitleLanguage)value;

			StringBuilder hex = new StringBuilder();
			// For example, PID 32 gives the suffix "(0x20)".
			hex.append("(0x");
			hex.append(Integer.toHexString(ebuSubtitleLang.getEbuPid()));
			hex.append(")");

			// With language "eng" and PID 32, the cell shows "eng 32(0x20)".
			sb.append(ebuSubtitleLang.getSubtitleLanguage());
			sb.append(" ");
			sb.append(ebuSubtitleLang.getEbuPid());
			sb.append(hex.toString());
			sb.trimToSize();
			valuetoString = sb.toString();
			sb.delete(0, sb.length());

			// The tooltip is set on the list itself, so it shows the entry rendered most recently,
			// for example "eng PID=32(0x20) Teletext Type=… Page Number=… Magazine Number=…" with
			// the bean's values filled in.
			sb.append(ebuSubtitleLang.getSubtitleLanguage());
			sb.append(" ");
			sb.append("PID=");
			sb.append(ebuSubtitleLang.getEbuPid());
			sb.append(hex.toString());
			sb.append(" ");
			sb.append("Teletext Type=");
			sb.append(ebuSubtitleLang.getTeletextType());
			sb.append(" ");
			sb.append("Page Number=");
			sb.append(ebuSubtitleLang.getPageNumber());
			sb.append(" ");
			sb.append("Magazine Number=");
			sb.append(ebuSubtitleLang.getMagazineNumber());
			sb.trimToSize();
			list.setToolTipText(sb.toString());
			sb.delete(0, sb.length());
		} else {
			// A null value shows as empty text, and the list tooltip is cleared so no subtitle
			// details from an earlier entry stay visible.
			valuetoString = value == null ? "" : value.toString();
			list.setToolTipText(null);
		}

		Component comp = ((ListCellRenderer) UIManager.get("List.cellRenderer")).getListCellRendererComponent(list, valuetoString, index, isSelected, cellHasFocus);

		return comp;
	}
}
