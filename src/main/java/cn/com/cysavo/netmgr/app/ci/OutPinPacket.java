package cn.com.cysavo.netmgr.app.ci;

/**
 * PIN码输出包：命令字、包长、卡槽、PIN码字节、CRC
 */
public class OutPinPacket extends DefaultCIPacket {
	private String pin;

	OutPinPacket(int slot, String pin) {
		command = 0x0102;
		this.slot = slot;
		this.pin = pin;
		// Five header bytes, the PIN's bytes and two CRC bytes: PIN "1234" gives 11.
		length = 5 + pin.getBytes().length + 2;
	}

	public String getPin() {
		return pin;
	}
}
