package cn.com.cysavo.netmgr.alarm.sms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Where the Win32 serial driver's native library is missing, the SMS modem port still opens. */
public class AlarmSmsPortTest {

	@Test
	public void modemPortOpensWithoutWin32Driver() {
		SerialPortManager port = SerialPortManager.getInstance();
		port.setSerialPort(1);
		port.setBitRate(9600);
		// Initialize returns 1 once the port has opened, even without the native Win32 library.
		assertEquals(1, port.Initialize());
		port.ClosePort();
	}
}
