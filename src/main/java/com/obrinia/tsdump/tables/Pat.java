/*
 * Holds one Program Association Table entry, a program number with its PMT PID, together with new
 * values and a source id that defaults to -1. updateInfo rewrites these values from a program list
 * record.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

// Program Association Table
public class Pat implements Cloneable {
	private int source = -1;
	private int program_number, new_program_number;
	private int pmt_pid, new_pmt_pid;

	@Override
	public Object clone() {
		Pat another = null;
		try {
			another = (Pat) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return another;
	}

	public void setProgram_number(int program_number) {
		this.program_number = program_number;
	}

	public int getProgram_number() {
		return this.program_number;
	}

	public void setPmt_pid(int pmt_pid) {
		this.pmt_pid = pmt_pid;
	}

	public int getPmt_pid() {
		return this.pmt_pid;
	}

	public int getNew_program_number() {
		return new_program_number;
	}

	public void setNew_program_number(int new_program_number) {
		this.new_program_number = new_program_number;
	}

	public int getNew_pmt_pid() {
		return new_pmt_pid;
	}

	public void setNew_pmt_pid(int new_pmt_pid) {
		this.new_pmt_pid = new_pmt_pid;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	/**
	 * Type 1 replaces program_number and pmt_pid where they equal the record's old values. Type 2
	 * writes the record's new values into those fields when they equal new_program_number or
	 * new_pmt_pid. Type 3 acts only when pnInfo's new program number equals new_program_number,
	 * then overwrites new_program_number and new_pmt_pid. Any other type changes nothing, and each
	 * field is checked on its own.
	 */
	public void updateInfo(ProgramListBean programInfo, AgentPNInfoMapping pnInfo, int type) {
		programInfo.getChannel();
		int oldPn = programInfo.getOld_programNumber();
		int newPn = programInfo.getNew_programNumber();
		int oldPmtPid = programInfo.getOld_pmt_pid();
		int newPmtPid = programInfo.getNew_pmt_pid();
		if (type == 1) { // 根据pat
			if (oldPn == program_number) {
				program_number = newPn;
			}
			if (oldPmtPid == pmt_pid) {
				pmt_pid = newPmtPid;
			}
		} else if (type == 2) {
			if (newPn == new_program_number) {
				program_number = newPn;
			}
			if (newPmtPid == new_pmt_pid) {
				pmt_pid = newPmtPid;
			}
		} else if (type == 3) { // 根据pat映射表
			int filterNewPn = pnInfo.getNew_pn();
			if (filterNewPn == new_program_number) {
				if (newPn != new_program_number) {
					new_program_number = newPn;
				}
				if (newPmtPid != new_pmt_pid) {
					new_pmt_pid = newPmtPid;
				}
			}
		}
	}
}
