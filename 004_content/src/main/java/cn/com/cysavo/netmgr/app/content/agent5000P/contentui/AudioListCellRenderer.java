/*
 * Turns audio track strings into display text for a list cell and passes that text to the
 * look-and-feel's registered list renderer.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

public class AudioListCellRenderer extends SubstanceDefaultListCellRenderer {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 音频项格式：4位为语言+填充，9位为语言(3)+分隔(1)+PID(4)+类型(1)
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Object valueObject=null;
		
		String valueString="";
		// Any non-String value, and any String whose length is not 4 or 9, renders as "no audio".
		if(value instanceof String){
			if(value!=null){
				String audioLang=(String)value;
				if("no audio".equals(audioLang)){
					valueString="no audio";
				}else if(audioLang.length()==4){
					// A 4-character entry keeps only its 3-letter language, so "fre0" shows as
					// "fre".
					valueString=audioLang.substring(0, 3);
				}else if(audioLang.length()==9){
					StringBuffer sb=new StringBuffer();
					// Character 3 is skipped and characters 4 to 7 are parsed as the PID, which
					// drops leading zeros: "eng:02563" gives "eng 256/" at this point. A non-digit
					// PID or type throws NumberFormatException.
					sb.append(audioLang.substring(0, 3)).append(" ").append(Integer.parseInt(audioLang.substring(4, 8))).append("/");
					int audioType=Integer.parseInt(audioLang.substring(8));
					// In that example type 3 appends "he_aac", giving "eng 256/he_aac"; a type
					// outside 0 to 5 appends nothing and leaves the trailing slash.
					switch (audioType) {
					case 0:sb.append("mpeg1");
						break;
					case 1:sb.append("mpeg2");
						break;
					case 2:sb.append("ac3");
						break;
					case 3:sb.append("he_aac");
						break;
					case 4:sb.append("aac");
						break;
					case 5:sb.append("aaplus");
						break;
					default:
						break;
					}
					valueString=sb.toString();
				}else valueString="no audio";
			}else valueString="no audio";
		}else valueString="no audio";
		valueObject=valueString;
		
		return ((ListCellRenderer) UIManager.get("List.cellRenderer")).getListCellRendererComponent(list, valueObject,index,isSelected,cellHasFocus);
	}

}
