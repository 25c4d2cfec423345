package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands in for the Java Communications API (javax.comm, serial ports; no Maven repository serves it).
 * Plain stand-in for the serial port of the SMS modem: what is written to the output stream is
 * collected, a line or a message at a time, by a simulated GSM modem, whose replies come back on the input stream the
 * way a modem's do. It echoes commands until ATE0, answers AT, ATE0/ATE1 and AT+CMGF=0/1 with OK,
 * AT+CMGS=n with the "> " prompt, then takes the message up to Ctrl-Z (in PDU mode checking that
 * the PDU holds n octets after the SMSC part) and answers "+CMGS: ref" and OK, or
 * "+CMS ERROR: 304" for a PDU of the wrong length; ESC at the prompt cancels. Other commands get
 * ERROR. A read waits for the receive timeout and returns 0 bytes when the modem has said nothing.
 */
public class SerialPort {
	public static final int DATABITS_8 = 8;
	public static final int STOPBITS_1 = 1;
	public static final int PARITY_NONE = 0;

	private final CommPortIdentifier id;
	private final StringBuilder line = new StringBuilder();
	private final StringBuilder message = new StringBuilder();
	private final byte[] reply = new byte[8192];
	private int replyStart, replyEnd;
	private int receiveTimeout = -1;
	private boolean echo = true;
	private boolean pduMode = true;
	private int messageLength = -1; // octets announced by AT+CMGS, -1 when no message is taken
	private int messageRef;
	private boolean closed;

	SerialPort(CommPortIdentifier id) {
		this.id = id;
	}

	String getName() {
		return id.getName();
	}

	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
			throws UnsupportedCommOperationException {
		// The parameters are only checked here, never applied, unlike javax.comm, which sets them
		// on the port.
		if (baudrate <= 0 || dataBits < 5 || dataBits > 8)
			throw new UnsupportedCommOperationException("baudrate " + baudrate + ", data bits " + dataBits);
	}

	/** Reads wait at most this many milliseconds for the modem. */
	public void enableReceiveTimeout(int rcvTimeout) throws UnsupportedCommOperationException {
		receiveTimeout = rcvTimeout;
	}

	public InputStream getInputStream() throws IOException {
		return new InputStream() {
			public int read() throws IOException {
				byte[] b = new byte[1];
				return read(b, 0, 1) == 1 ? b[0] & 0xff : -1;
			}

			public int read(byte[] b, int off, int len) throws IOException {
				return take(b, off, len);
			}

			public int available() {
				synchronized (SerialPort.this) {
					return replyEnd - replyStart;
				}
			}
		};
	}

	public OutputStream getOutputStream() throws IOException {
		return new OutputStream() {
			public void write(int b) throws IOException {
				give((byte) b);
			}
		};
	}

	public synchronized void close() {
		if (closed)
			return;
		closed = true;
		notifyAll();
		id.release();
	}

	private synchronized int take(byte[] b, int off, int len) throws IOException {
		long end = System.currentTimeMillis() + receiveTimeout;
		while (replyStart == replyEnd) {
			if (closed)
				throw new IOException("port " + getName() + " is closed");
			long left = receiveTimeout < 0 ? 0 : end - System.currentTimeMillis();
			if (receiveTimeout >= 0 && left <= 0)
				return 0;
			try {
				wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return 0;
			}
		}
		int n = Math.min(len, replyEnd - replyStart);
		System.arraycopy(reply, replyStart, b, off, n);
		replyStart += n;
		return n;
	}

	private void answer(String text) {
		byte[] t = text.getBytes();
		if (replyStart == replyEnd)
			replyStart = replyEnd = 0;
		int n = Math.min(t.length, reply.length - replyEnd);
		System.arraycopy(t, 0, reply, replyEnd, n);
		replyEnd += n;
		notifyAll();
	}

	/** The modem takes one byte written by the program. */
	private synchronized void give(byte b) throws IOException {
		if (closed)
			throw new IOException("port " + getName() + " is closed");
		if (messageLength >= 0) {
			takeMessageByte(b);
			return;
		}
		if (echo)
			answer(String.valueOf((char) b));
		if (b == '\r') {
			command(line.toString().trim());
			line.setLength(0);
		} else if (b != '\n') {
			line.append((char) b);
		}
	}

	private void command(String cmd) {
		String c = cmd.toUpperCase();
		if (c.length() == 0)
			return;
		if (c.equals("AT")) {
			answer("\r\nOK\r\n");
		} else if (c.equals("ATE0") || c.equals("ATE1") || c.equals("ATE")) {
			echo = c.equals("ATE1");
			answer("\r\nOK\r\n");
		} else if (c.equals("AT+CMGF=0") || c.equals("AT+CMGF=1")) {
			pduMode = c.endsWith("0");
			answer("\r\nOK\r\n");
		} else if (c.matches("AT\\+CMGS=.+")) {
			String arg = cmd.substring(8).trim();
			if (pduMode && !arg.matches("\\d{1,3}")) {
				answer("\r\nERROR\r\n");
				return;
			}
			messageLength = pduMode ? Integer.parseInt(arg) : 0;
			message.setLength(0);
			answer("\r\n> ");
		} else {
			answer("\r\nERROR\r\n");
		}
	}

	private void takeMessageByte(byte b) {
		if (b == 0x1B) { // ESC: nothing is sent
			messageLength = -1;
			answer("\r\nOK\r\n");
		} else if (b == 0x1A) { // Ctrl-Z: send
			String text = message.toString().trim();
			boolean ok = !pduMode || validPdu(text, messageLength);
			messageLength = -1;
			if (ok) {
				messageRef = (messageRef + 1) % 256;
				System.out.println("modem on " + getName() + " sent SMS (" + (pduMode ? "PDU " : "") + text + ")");
				answer("\r\n+CMGS: " + messageRef + "\r\n\r\nOK\r\n");
			} else {
				answer("\r\n+CMS ERROR: 304\r\n");
			}
		} else {
			if (echo)
				answer(String.valueOf((char) b));
			message.append((char) b);
		}
	}

	/** Whether hex is a PDU whose part after the SMSC address holds tpduLength octets. */
	private static boolean validPdu(String hex, int tpduLength) {
		if (hex.length() < 2 || hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]+"))
			return false;
		int smscLength = Integer.parseInt(hex.substring(0, 2), 16);
		return hex.length() / 2 - 1 - smscLength == tpduLength;
	}
}
