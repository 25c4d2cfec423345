/*
 * A log4j Layout whose format returns null and whose activateOptions does nothing.
 * ignoresThrowable returns false, and the header, footer and content type come from the base
 * Layout.
 */
package cn.com.cysavo.netmgr.alarm.logging.saver;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public class MyLayout extends Layout {

	@Override
	public void activateOptions() {
	}

	@Override
	public String format(LoggingEvent event) {
		return null;
	}

	@Override
	public boolean ignoresThrowable() {
		return false;
	}

	public String getContentType() {
		return super.getContentType();
	}

	public String getFooter() {
		return super.getFooter();
	}

	public String getHeader() {
		return super.getHeader();
	}

}
