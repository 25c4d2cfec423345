/*
 * Adds first-channel indexes to the inherited parameters; both video and audio numbering start at
 * zero.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ECParameter;

public class ECMX3001Parameter extends ECParameter {	
	public static final int VIDEO_FIRST_CHANNEL = 0;
	public static final int AUDIO_FIRST_CHANNEL = 0;
}
