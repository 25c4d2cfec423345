/*
 * Turns audio list entries into short labels of language, PID and codec name: "No Audio" passes
 * through, other non-null non-String values show as "No Audio", null shows as empty text, and the
 * look-and-feel's registered list renderer draws the result.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

public class AudioListCellRenderer extends SubstanceDefaultListCellRenderer {

	private static final long serialVersionUID = 1L;
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
		String valueString = "";
		if(value != null){
			if(value instanceof String){
				String audioLang = (String)value;
				if("No Audio".equals(audioLang)){
					valueString = audioLang;
				}else{
					StringBuilder sb = new StringBuilder();
					int length = audioLang.length();
					int audioType = -1;
					// Length picks the layout: 4 keeps only the language, 10 reads the PID from
					// characters 5 to 8 and the type from 9 on, any other length reads them from 4
					// to 7 and 8 on, needing at least nine characters of digits there.
					switch (length) {
					case 4:
						//language code only
						sb.append(audioLang.substring(0, 3));
						break;
					case 10:
						//language, PID and audio type
						sb.append(audioLang.substring(0, 3)).append(" ");
						sb.append(Integer.parseInt(audioLang.substring(5, 9))).append("/");
						audioType = Integer.parseInt(audioLang.substring(9));
						break;
					default:
						//language, PID and audio type
						sb.append(audioLang.substring(0, 3)).append(" ");
						sb.append(Integer.parseInt(audioLang.substring(4, 8))).append("/");
						audioType = Integer.parseInt(audioLang.substring(8));
						break;
					}
					
					// Example: a 10-character entry starting "eng" with "0256" at 5 to 8 and "2"
					// at 9 gives "eng 256/ac3"; type -1 or an unknown code adds no suffix.
					switch (audioType) {
					case 0:
						sb.append("mpeg1");
						break;
					case 1:
						sb.append("mpeg2");
						break;
					case 2:
						sb.append("ac3");
						break;
					case 3:
						sb.append("he_aac");
						break;
					case 4:
						sb.append("aac");
						break;
					case 5:
						sb.append("aaplus");
						break;
					default:
						break;
					}
					
					valueString = sb.toString();
				}
			}else{
				valueString = "No Audio";
			}
		}
		return ((ListCellRenderer)UIManager.get("List.cellRenderer")).getListCellRendererComponent(list, valueString, index, isSelected, cellHasFocus);
	}

}
