package javax.comm;

/**
 * Stands in for the Java Communications API (javax.comm, serial ports; no Maven repository serves it).
 */
public class PortInUseException extends Exception {
	private static final long serialVersionUID = 1L;

	public PortInUseException() {
		super();
	}

	public PortInUseException(String message) {
		super(message);
	}
}
