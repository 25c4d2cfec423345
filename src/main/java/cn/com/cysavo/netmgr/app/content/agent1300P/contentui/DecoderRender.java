/*
 * Renders one program list entry. The inherited renderer prepares the cell first. For a
 * P1300ProgramListBean value, the icon is then chosen from its elementary stream types, and the
 * text is its service name, or its old program number when the name is null.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.DecoderProgramRender;
import cn.com.cysavo.netmgr.app.content.agent1300P.content.P1300ProgramListBean;

import com.obrinia.tsdump.program.ElementaryPidMapping;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JList;

@SuppressWarnings("rawtypes")
public class DecoderRender extends DecoderProgramRender 
{
	@SuppressWarnings("unchecked")
	@Override
	public Component getListCellRendererComponent(JList list,Object value, int index, boolean isSelected,boolean cellHasFocus)
	{
		// The base renderer sets up the cell first, so the icon and text set below replace
		// whatever it chose.
		super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
		if( value instanceof P1300ProgramListBean )
		{
			P1300ProgramListBean programInfo = (P1300ProgramListBean)value;
			String sn = programInfo.getService_name();
			int pn = programInfo.getOld_programNumber();
			Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
			int type = validateProgramType( elementaryPids);
			if( type == -1 )
				super.setIcon(note);
			else if( type == 1 )
				super.setIcon(video);
			else if( type == 2 )
				super.setIcon(audio);
			// With no service name, the cell shows the program number, for example "101".
			if( sn == null )
				this.setText(String.valueOf(pn));
			else
				this.setText(sn);
		}
		return this;	
	}

	/**
	 * Returns -1 for a null or empty list or when no stream type matches, 2 if an audio type
	 * appears and no video type does, and 1 as soon as a video type is found. For example, types
	 * [0x03, 0x02] give 2 at the first entry and then 1 at the second.
	 */
	private int validateProgramType( Vector<ElementaryPidMapping> elementaryPids)
	{
		int programType = -1;
		if( elementaryPids != null )
		{
			for(int i = 0 ; i < elementaryPids.size() ; i ++)
			{
				int type = elementaryPids.get(i).getStreamType();
				if( ( type == 0x01 ) ||( type == 0x02 ) )
				{
					programType = 1;
					// Returning here lets video outrank audio whatever the stream order.
					return programType;
				}
				else if( ( type == 0x03 ) || ( type == 0x04 ) )
				{
					programType = 2;
				}
			}
		}
		return programType;
	}
}
