/*
 * Servlet that starts trap collection on a background thread during init and builds the SNMP
 * interface and agent detection objects. On GET it forwards to a JSP chosen by the "open"
 * parameter, attaching either the servlet name or the receiver's trap list as a request attribute.
 * destroy disconnects the receiver created in init, so it relies on init having run.
 */
package cn.com.cysavo.netmgr.web;

import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.alarm.TrapReceiver;
import cn.com.cysavo.netmgr.local.resource.AgentDetector;
import cn.com.cysavo.netmgr.local.resource.AgentsMgr;
import cn.com.cysavo.netmgr.local.resource.AgentsSniffer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;

public class OpenView extends HttpServlet {

	private Logger logger = Logger.getLogger(OpenView.class);

	private Appender myAppender;

	private SimpleLayout myLayout;

	private SnmpMgrIFImpl snmpIF;

	private AgentsMgr agents_model;

	private TrapReceiver trapReceiver;

	final int agent_detect_interval = 0;

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		initServer();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) {

		// s is null when "open" is absent. The equals call then throws, and the catch below only
		// prints the stack trace, so no page is forwarded.
		String s = request.getParameter("open");
		try {
			// A value other than "devices" or "traps" matches neither branch, so nothing is
			// forwarded or written.
			if (s.equals("devices")) {
				request.setAttribute("servletName", "OpenView");
				Thread.sleep(500);
				getServletConfig().getServletContext().getRequestDispatcher(
						"/hello.jsp").forward(request, response);
			} else if (s.equals("traps")) {
				// trapMessage.jsp reads the trap list under the "traps_messages" attribute.
				request.setAttribute("traps_messages", trapReceiver.getTraps());
				System.out.println("number of trap messages"
						+ trapReceiver.getTraps().size());
				getServletConfig().getServletContext().getRequestDispatcher(
						"/trapMessage.jsp").forward(request, response);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initServer() {

		initLogger();

		trapReceiver = new TrapReceiver();
		// The receiver runs as a Runnable on its own named thread, so init returns while traps
		// keep arriving.
		Thread TrapResponser = new Thread(trapReceiver, "Trap Responser");
		TrapResponser.start();

		snmpIF = new SnmpMgrIFImpl();

		AgentsSniffer sniffer = new AgentsSniffer(agents_model);
		// The detector is constructed but no reference is kept; only its constructor's work
		// happens here.
		new AgentDetector(sniffer, snmpIF);
	}

	void initLogger() {

		myLayout = new SimpleLayout();
		myAppender = new ConsoleAppender(myLayout);
		// The console appender and INFO level are set on this class's logger, not on the root
		// logger.
		logger.addAppender(myAppender);
		logger.setLevel(Level.INFO);
	}

	public void destroy() {
		trapReceiver.disconnect();
	}
}
