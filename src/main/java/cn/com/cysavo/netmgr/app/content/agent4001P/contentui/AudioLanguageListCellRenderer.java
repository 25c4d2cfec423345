/*
 * List cell renderer that turns an encoded audio-language string into text of the form "language
 * number/codec". The built text is passed to the look-and-feel's default list renderer, whose
 * component is returned.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

/**
 * @ClassName: AudioLanguageListCellRenderer
 * @Description: 音频语言下拉列表渲染器
 */
public class AudioLanguageListCellRenderer extends SubstanceDefaultListCellRenderer {
	
	private static final long serialVersionUID = 1L;

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The result of this call is discarded; the returned component comes from the UIManager
		// renderer at the end.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		String valueString = "";
		
    	// A null value keeps the text empty, and a value that is not a String shows "No Audio".
    	if(null != value)
    	{
    		if(value instanceof String)
    		{
    			String audioLang = (String)value;
    			if(!"No Audio".equals(audioLang))
    			{
    				// audioLang格式为eng100052
    				StringBuilder sb = new StringBuilder();
	    			int audio_type = 0;
	    			
	    			// A 10-character string takes the number from positions 5-8 and the type from
	    			// position 9 on; any other length uses positions 4-7 and 8 on. For example,
	    			// "eng100052" gives "eng", parseInt("0005") = 5 and type 2, so "eng 5/ac3".
	    			// Non-digits there make parseInt throw NumberFormatException.
	    			switch (audioLang.length()) {
					case 10:
						sb.append(audioLang.substring(0, 3)).append(" ").append(Integer.parseInt(audioLang.substring(5, 9))).append("/");
						audio_type = Integer.parseInt(audioLang.substring(9));
						break;
					default:
						sb.append(audioLang.substring(0, 3)).append(" ").append(Integer.parseInt(audioLang.substring(4, 8))).append("/");
						audio_type = Integer.parseInt(audioLang.substring(8));
						break;
					}
					
					// Type codes 0-5 map to codec names; any other code leaves the text ending in
					// "/".
					switch (audio_type) {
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
					}
					valueString = sb.toString();
    			}
    			else
    			{
    				valueString = "No Audio";
    			}
    		}
    		else
    		{
    			valueString = "No Audio";
    		}
    	}
    	
    	Component comp = ((ListCellRenderer)UIManager.get("List.cellRenderer")).getListCellRendererComponent(list, valueString, index, isSelected, cellHasFocus);
    	
    	return comp;
	}
}
