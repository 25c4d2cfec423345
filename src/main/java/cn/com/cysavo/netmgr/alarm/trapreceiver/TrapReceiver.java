/*
 * Listens for SNMP messages and passes parsed traps to one observer. run builds the Snmp session
 * in initSnmp: a thread pool, a transport from the listen address, the v1, v2c and v3 processing
 * models, and a USM security model. It starts listening and then registers this object as the
 * command responder. snmp4j then calls processPdu on pool threads. Each call parses the event with
 * a new TrapEntityParser and hands the entities to fireListeners, which storeEvents also uses for
 * a single entity.
 */
package cn.com.cysavo.netmgr.alarm.trapreceiver;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.notification.TrapEventObserverIF;

import java.io.IOException;
import java.net.UnknownHostException;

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

/**
 * 
 * this class is used for receiving trap information and parse many things from
 * the original data (snmp4j's - the api of snmp traps and versions libary) this
 * class implements the Runnable interface; the parsed traps are passed on to
 * the observer
 * 
 */
public class TrapReceiver implements CommandResponder, Runnable {

    /**
     * Stays null when initSnmp fails before creating it, and run then registers no responder.
     */
    protected Snmp snmp = null;
    private Address listenAddress;
    private ThreadPool threadPool;
    private MultiThreadedMessageDispatcher dispatcher;
    private TransportMapping transport;

    private TrapEventObserverIF observer = null;

    public void run() {
        try {
            this.initSnmp();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (this.snmp != null) {
            this.snmp.addCommandResponder(this);
        }
    }

    private void initSnmp() throws UnknownHostException, IOException {

        // processPdu runs on these threads, so up to MAX_TRAP_CLIENT calls can run at once; each
        // call uses its own parser.
        threadPool = ThreadPool.create("Trap", AlarmManager.MAX_TRAP_CLIENT);
        dispatcher = new MultiThreadedMessageDispatcher(threadPool,
                new MessageDispatcherImpl());

        listenAddress = GenericAddress.parse(System.getProperty("snmp4j.listenAddress",
                "udp:" + "0.0.0.0" + "/162"));
        if (listenAddress instanceof UdpAddress) {
            transport = new DefaultUdpTransportMapping((UdpAddress) listenAddress);
        } else {
            // Any address that is not UDP is cast to TcpAddress, so any other address type ends in
            // a ClassCastException.
            transport = new DefaultTcpTransportMapping((TcpAddress) listenAddress);
        }

        snmp = new Snmp(dispatcher, transport);

        snmp.getMessageDispatcher().addMessageProcessingModel(new MPv1());
        snmp.getMessageDispatcher().addMessageProcessingModel(new MPv2c());
        snmp.getMessageDispatcher().addMessageProcessingModel(new MPv3());

        // SNMPv3 will need security initialization

        SecurityProtocols instance = SecurityProtocols.getInstance();

        MPv3 messageProcessingModel = (MPv3) snmp.getMessageProcessingModel(MPv3.ID);

        // Uses a newly created local engine ID and engine boots 0, and is added to the
        // process-wide SecurityModels registry so that v3 messages can be handled.
        USM usm = new USM(instance, new OctetString(
                MPv3.createLocalEngineID()), 0);

        SecurityModels.getInstance().addSecurityModel(usm);

        
        snmp.listen();
    }

    public void processPdu(CommandResponderEvent event) {
        // A new parser per event means the mapping file is reloaded on every trap, and no parse
        // results are shared between pool threads.
        TrapEntityParser parser = new TrapEntityParser();
        try {
            parser.ParsePdu(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The entities may be null after a parse failure; fireListeners skips null and empty
        // arrays.
        this.fireListeners(parser.getTrapEntities());
    }

    private void fireListeners(TrapEntityIF[] list) {
    	
        if (this.observer != null && list != null && list.length != 0) {

            try {
                // Observer failures are printed and are not passed back to the snmp4j dispatcher
                // thread.
                this.observer.fire(list);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            System.out.println(this.getClass().toString() + "::"
                    + "since no observers or no datas ,no process additionally");
        }
    }

    public void storeEvents(TrapEntityIF trap) {
        TrapEntityIF[] tmp = {trap};
        this.fireListeners(tmp);
    }

    public TrapEventObserverIF getObserver() {
        return observer;
    }

    public void setObserver(TrapEventObserverIF observer) {
        // Only one observer is held; setting a new one replaces the old one.
        this.observer = 
        		observer;
    }
}
