package javax.comm;

/**
 * Stands in for the Java Communications API (javax.comm, serial ports; no Maven repository serves it).
 * A driver that makes ports known when initialized.
 */
public interface CommDriver {
	void initialize();
}
