/*
 * A checked exception that keeps the rejected date string and reports it in toString after the
 * class name; getMessage stays null, since no message reaches the superclass.
 */
package cn.com.cysavo.netmgr.alarm.logging.reader;

public class WrongDateFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	private String context = null;

	public WrongDateFormatException(String context) {
		this.context = context;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(getClass().toString())
				.append(" wrong date string input : ").append(context);
		return builder.toString();
	}

}
