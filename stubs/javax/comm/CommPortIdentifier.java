package javax.comm;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the Java Communications API (javax.comm, serial ports; no Maven repository serves it).
 * Plain stand-in: there is no serial hardware here. The ports are stand-ins for the SMS modem: the
 * list holds COM1 to COM4, and any name of the form COMn or /dev/tty... can be opened; behind each
 * port a simulated GSM modem answers AT commands (see SerialPort).
 */
public class CommPortIdentifier {
	public static final int PORT_SERIAL = 1;

	private static final Map<String, CommPortIdentifier> PORTS = new LinkedHashMap<String, CommPortIdentifier>();
	static {
		for (int i = 1; i <= 4; i++)
			PORTS.put("COM" + i, new CommPortIdentifier("COM" + i));
	}

	private final String name;
	private String owner;

	private CommPortIdentifier(String name) {
		this.name = name;
	}

	public static synchronized CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
		CommPortIdentifier id = PORTS.get(portName);
		if (id == null) {
			// Any COMn or /dev/tty name becomes a port here, unlike javax.comm, which throws for a
			// port no driver found.
			if (portName == null || !portName.matches("COM\\d+|/dev/tty\\S+"))
				throw new NoSuchPortException(portName);
			id = new CommPortIdentifier(portName);
			PORTS.put(portName, id);
		}
		return id;
	}

	/** The known ports (CommPortIdentifier elements). */
	public static synchronized Enumeration getPortIdentifiers() {
		return Collections.enumeration(new java.util.ArrayList<CommPortIdentifier>(PORTS.values()));
	}

	public String getName() {
		return name;
	}

	public int getPortType() {
		// Every port is serial here, while javax.comm can also report parallel ports.
		return PORT_SERIAL;
	}

	/**
	 * Opens the port for appName; waits up to timeout ms for another owner to close it.
	 */
	public synchronized SerialPort open(String appName, int timeout) throws PortInUseException {
		long end = System.currentTimeMillis() + timeout;
		while (owner != null) {
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				throw new PortInUseException(name + " is owned by " + owner);
			try {
				wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new PortInUseException(name + " is owned by " + owner);
			}
		}
		owner = appName;
		return new SerialPort(this);
	}

	synchronized void release() {
		owner = null;
		notifyAll();
	}
}
