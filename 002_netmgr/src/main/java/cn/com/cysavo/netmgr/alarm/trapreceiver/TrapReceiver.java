/*
 * Receives SNMP traps and hands the trap entities to a single observer. run() builds the Snmp
 * stack and then registers this object as the command responder. The stack has a thread-pooled
 * dispatcher, a UDP or TCP transport and the v1, v2c and v3 models with a USM. Its address comes
 * from the snmp4j.listenAddress property, defaulting to UDP port 162 on all interfaces. Each
 * incoming PDU goes to processPdu, which parses it with a fresh TrapEntityParser and passes the
 * result to fireListeners. storeEvents takes the same route for a single entity.
 */
package cn.com.cysavo.netmgr.alarm.trapreceiver;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventObserverIF;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TcpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultTcpTransportMapping;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.MultiThreadedMessageDispatcher;
import org.snmp4j.util.ThreadPool;

public class TrapReceiver implements CommandResponder, Runnable {

	private Snmp snmp = null;

	private Address listenAddress;

	private ThreadPool threadPool;

	private MultiThreadedMessageDispatcher dispatcher;

	private TransportMapping transport;

	private TrapEventObserverIF observer = null;

	private Logger logger = null;

	@Override
	public void run() {
		logger = Logger.getLogger(this.getClass());
		try {
			// Setup failures are only printed; if one occurs before the Snmp object is built, snmp
			// stays null and nothing is registered.
			initSnmp();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// listen() has already run inside initSnmp, but PDUs reach processPdu only once this
		// registration is done.
		if (snmp != null)
			snmp.addCommandResponder(this);
	}

	/**
	 * initiate the snmp wrapper class and monitor the traps
	 * 
	 * @throws UnknownHostException
	 * @throws IOException
	 */
	private void initSnmp() throws UnknownHostException, IOException {
		// Create the dispatcher
		threadPool = ThreadPool.create("Trap", AlarmManager.MAX_TRAP_CLIENT);
		// Messages are handled on a pool of AlarmManager.MAX_TRAP_CLIENT threads, so processPdu
		// can run for several traps at once.
		dispatcher = new MultiThreadedMessageDispatcher(threadPool,
				new MessageDispatcherImpl());

		// Create Transport Mapping
		listenAddress = GenericAddress.parse(System.getProperty(
				"snmp4j.listenAddress", "udp:0.0.0.0/162"));

	    if (listenAddress instanceof UdpAddress)
	         transport = new DefaultUdpTransportMapping((UdpAddress) listenAddress);
	        else
	         transport = new DefaultTcpTransportMapping((TcpAddress) listenAddress);

		snmp = new Snmp(dispatcher, transport);

		/*---------------------------------------------------------------------*/
		// Add message processing models

		snmp.getMessageDispatcher().addMessageProcessingModel(new MPv1());
		snmp.getMessageDispatcher().addMessageProcessingModel(new MPv2c());
		snmp.getMessageDispatcher().addMessageProcessingModel(new MPv3());

		SecurityProtocols instance = SecurityProtocols.getInstance();
		// The MPv3 model added above supplies the local engine ID, and the USM starts with engine
		// boots 0.
		MPv3 messageProcessingModel = (MPv3) snmp.getMessageProcessingModel(MPv3.ID);

		USM usm = new USM(instance, new OctetString(messageProcessingModel
				.createLocalEngineID()), 0);

		SecurityModels.getInstance().addSecurityModel(usm);

		/*---------------------------------------------------------------------*/

		snmp.listen();

	}

	public void processPdu(CommandResponderEvent trap) {
		// The parser's constructor loads the mapping file, so this reload happens for every trap.
		TrapEntityParser parser = new TrapEntityParser();
		try {
			parser.ParsePdu(trap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For PDU types other than V1TRAP and TRAP the entities stay null, and a TRAP yields an
		// empty array; both fall into the no-data branch.
		fireListeners(parser.getTrapEntities());
	}

	/**
	 * add the alarm datas into observers
	 * 
	 * @param list
	 *            the trap entities to notify
	 */
	private void fireListeners(TrapEntityIF[] list) {
		if (observer != null && list != null && list.length != 0) {
			try {
				observer.fire(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			System.out
					.println(getClass() + "::"
							+ "since no observers or no datas ,no process additionally");
		}
	}

	/**
	 * pass a single trap to the observer
	 * 
	 * @param trap
	 *            the trap entity
	 */
	public void storeEvents(TrapEntityIF trap) {
		// Wraps the single trap in a one-element array so it goes through the same checks as
		// parsed traps.
		TrapEntityIF[] tmp = { trap };
		fireListeners(tmp);
	}

	public TrapEventObserverIF getObserver() {
		return observer;
	}

	public void setObserver(TrapEventObserverIF observer) {
		this.observer = observer;
	}

}
