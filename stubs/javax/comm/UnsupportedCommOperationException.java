package javax.comm;

/**
 * Stands in for the Java Communications API (javax.comm, serial ports; no Maven repository serves it).
 */
public class UnsupportedCommOperationException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnsupportedCommOperationException() {
		super();
	}

	public UnsupportedCommOperationException(String message) {
		super(message);
	}
}
