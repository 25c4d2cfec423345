package javax.comm;

/**
 * Stands in for the Java Communications API (javax.comm, serial ports; no Maven repository serves it).
 */
public class NoSuchPortException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoSuchPortException() {
		super();
	}

	public NoSuchPortException(String message) {
		super(message);
	}
}
