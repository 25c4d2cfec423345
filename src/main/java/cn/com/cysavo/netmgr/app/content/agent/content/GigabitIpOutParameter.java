/*
 * Plain holder for one gigabit IP output's settings plus a raw byte buffer, with a getter and
 * setter per field and no checks between them. Every int field starts at -1 so an unset value
 * differs from a real zero reading, while the address string and the buffer start null. Nothing
 * here links the buffer to the typed fields, so a caller that changes one must update the other
 * itself.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class GigabitIpOutParameter {

	private int ipOutswitch = -1;
	private int protocol = -1;
	private int ts_Pkts_Per_UDP = -1;
	private int ttl = -1;
	private int type_Of_Service = -1;
	private int ipOutSource = -1;
	private String uni_Multi_Address;
	private int uni_Multi_UDP_Port = -1;
	
	/**
	 * The FEC group (switch, column and row UDP ports, mode, alignment) sits beside the main
	 * stream settings. Its setters accept any int, including -1 or out-of-range port numbers, so
	 * range checks belong to whoever fills these fields.
	 */
	private int prompeg_FEC_Switch = -1;
	private int column_FEC_UDP_Port = -1;
	private int row_FEC_UDP_Port = -1;
	private int promprg_FEC_Mode = -1;
	private int fec_Alignment = -1;
	
	private byte[] gigabitIpOutParametersBuffer = null;
	
	
	public int getColumn_FEC_UDP_Port() {
		return column_FEC_UDP_Port;
	}
	public void setColumn_FEC_UDP_Port(int column_FEC_UDP_Port) {
		this.column_FEC_UDP_Port = column_FEC_UDP_Port;
	}
	public int getFec_Alignment() {
		return fec_Alignment;
	} 
	public void setFec_Alignment(int fec_Alignment) {
		this.fec_Alignment = fec_Alignment;
	} 
	public int getIpOutSource() {
		return ipOutSource;
	}
	public void setIpOutSource(int ipOutSource) {
		this.ipOutSource = ipOutSource;
	}
	public int getIpOutswitch() {
		return ipOutswitch;
	}
	public void setIpOutswitch(int ipOutswitch) {
		this.ipOutswitch = ipOutswitch;
	}
	public int getPrompeg_FEC_Switch() {
		return prompeg_FEC_Switch;
	}
	public void setPrompeg_FEC_Switch(int prompeg_FEC_Switch) {
		this.prompeg_FEC_Switch = prompeg_FEC_Switch;
	}
	public int getPromprg_FEC_Mode() {
		return promprg_FEC_Mode;
	}
	public void setPromprg_FEC_Mode(int promprg_FEC_Mode) {
		this.promprg_FEC_Mode = promprg_FEC_Mode;
	}
	public int getProtocol() {
		return protocol;
	}
	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}
	public int getRow_FEC_UDP_Port() {
		return row_FEC_UDP_Port;
	}
	public void setRow_FEC_UDP_Port(int row_FEC_UDP_Port) {
		this.row_FEC_UDP_Port = row_FEC_UDP_Port;
	}
	public int getTs_Pkts_Per_UDP() {
		return ts_Pkts_Per_UDP;
	}
	public void setTs_Pkts_Per_UDP(int ts_Pkts_Per_UDP) {
		this.ts_Pkts_Per_UDP = ts_Pkts_Per_UDP;
	}
	public int getTtl() {
		return ttl;
	}
	public void setTtl(int ttl) {
		this.ttl = ttl;
	}
	public int getType_Of_Service() {
		return type_Of_Service;
	}
	public void setType_Of_Service(int type_Of_Service) {
		this.type_Of_Service = type_Of_Service;
	}
	public String getUni_Multi_Address() {
		return uni_Multi_Address;
	}
	public void setUni_Multi_Address(String uni_Multi_Address) {
		this.uni_Multi_Address = uni_Multi_Address;
	}
	public int getUni_Multi_UDP_Port() {
		return uni_Multi_UDP_Port;
	}
	public void setUni_Multi_UDP_Port(int uni_Multi_UDP_Port) {
		this.uni_Multi_UDP_Port = uni_Multi_UDP_Port;
	}

	
	/**
	 * Returns the stored array itself, not a copy, so writes through the result change this
	 * object's buffer. It is null until setGigabitIpOutParametersBuffer is called.
	 */
	public byte[] getGigabitIpOutParametersBuffer() {
		return gigabitIpOutParametersBuffer;
	}
	public void setGigabitIpOutParametersBuffer(byte[] gigabitIpOutParametersBuffer) {
		this.gigabitIpOutParametersBuffer = gigabitIpOutParametersBuffer;
	}
	
	
	
	
	
	
}
