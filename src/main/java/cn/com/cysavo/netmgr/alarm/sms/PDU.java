/*
 * Builds an SMS PDU as a hex string. The fixed header fields are set in the constructor. The
 * setters encode the destination through Encoding.phone and the user data through
 * Encoding.gbToUnicode, then toString concatenates every field in order. Data coding scheme "08"
 * is UCS2 in GSM 03.40. The user data length is derived when the text is set, so setTpUserData
 * must run before toString gives a complete PDU.
 */
package cn.com.cysavo.netmgr.alarm.sms;

public class PDU {

	private String smsc;
	private String firstOctet;
	private String tpMessageReference;
	
	private String tpDestinationAddressLength;
	private String tpDestinationAddressType;
	private String tpDestinationAddress;
	
	private String tpProtocolIdentifier;
	private String tpDataCodingScheme;
	private String tpUserDataLength;
	private String tpUserData;	
	
	PDU() {
		smsc = "00";
		firstOctet = "01"; 
		tpMessageReference = "00"; 		
		tpDestinationAddressLength="0d";
		tpDestinationAddressType = "91";
		tpDestinationAddress = "";		
		tpProtocolIdentifier = "00";
		tpDataCodingScheme = "08";
		tpUserDataLength = "";
		tpUserData = "";	
	}
	private void setTpUserDataLength(String tpUserDataLength) {
		this.tpUserDataLength = tpUserDataLength;
	}

	public int getPduLength() {
		
		// Adds the fixed 14 octets after the SMSC field to the user data octets (two hex chars
		// each). For example, 20 hex chars give 14 + 10 = 24.
		return 14 + tpUserData.length()/2;
	}

	public String toString() {
		return smsc + firstOctet + tpMessageReference +
		tpDestinationAddressLength + tpDestinationAddressType +
		tpDestinationAddress + tpProtocolIdentifier + tpDataCodingScheme +
		tpUserDataLength + tpUserData;
	}

	public void setTpDestinationAddress(String tpDestinationAddress) {
		this.tpDestinationAddress = Encoding.phone(tpDestinationAddress);
	}

	public void setTpUserData(String tpUserData) {
		
		this.tpUserData = Encoding.gbToUnicode(tpUserData);
		//超过140字节的用户数据被截断
		if((this.tpUserData.length()/2) > 140) {
			this.tpUserData = this.tpUserData.substring(0,280);
		}
		int length = this.tpUserData.length()/2;
		// Pads to two hex digits: a length of 10 gives "0a", and 140 gives "8c".
		if(length < 16) {
			setTpUserDataLength("0" +Integer.toHexString(length));
			return;
		}
		setTpUserDataLength(Integer.toHexString(length));
	}

}
