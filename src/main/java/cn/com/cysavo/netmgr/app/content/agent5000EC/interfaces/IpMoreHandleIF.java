/*
 * Declares helpers that read int, IP and MAC values out of int buffers at an index and turn values
 * back into byte buffers. Others collect channel service ids and PIDs from a program list bean
 * into integer vectors, add table PIDs, and pack an id vector into a buffer.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces;

import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ProgramListBean;

import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.util.Vector;

public interface IpMoreHandleIF {

	public int getIntValue(int[] buffer, int index);

	public String getIpValue(int[] buffer, int index);

	/**
	 * A MAC value is built from a high and a low buffer at the same index, matching the separate
	 * high and low byte buffers produced below.
	 */
	public String getMacValue(int[] highBuffer, int[] lowBuffer, int index);

	public void disposeServiceIds(Vector<AgentPNInfoMapping> table,
			int[] programIds);

	public byte[] getBufferBy(int value);

	public byte[] getBufferBy(String ipValue);

	public byte[] getMacHighBuffer(String value);

	public byte[] getMacLowBuffer(String value);

	public void addChnServiceIds(Vector<Integer> vecInt,
			EC5000ProgramListBean programListBean);

	public void addChnPids(Vector<Integer> vecInt,
			EC5000ProgramListBean programListBean);

	public void addTablePidToChnPids(Vector<Integer> vInt);

	public byte[] getProgramIdBuffer(Vector<Integer> vInt);
}
