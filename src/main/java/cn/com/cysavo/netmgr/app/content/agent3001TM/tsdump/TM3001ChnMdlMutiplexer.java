/*
 * Device-specific multiplexer that sends the edited SDT and PID filter settings out through SNMP.
 * applySdtInfos builds an output SI model from the program list and sends its SDT.
 * sendFilterPid43000TM sends one filter request per selected channel. Each request first collects
 * that channel's PID pairs into the shared oldPids/newPids arrays, then encodes them into one SNMP
 * SET.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.tsdump;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.io.IOException;
import java.util.Vector;

import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class TM3001ChnMdlMutiplexer extends AgentChannelModelMultiplexer {

    /**
     * Filled by createPidFilter and read right after by sendPidFilter. The two arrays are kept the
     * same length, and each call overwrites them.
     */
    private int[] oldPids;

    private int[] newPids;

    public TM3001ChnMdlMutiplexer(AgentChannelModel channelModel,
	    TSdumpStack r3033Stack) {
	super(channelModel, r3033Stack);
    }

    public int applySdtInfos(int outIndex,
	    MuxOutChnProgramInfo muxOutChnProgramInfo,
	    MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean needInstBat) {

	Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
		.getOutProgramInfos();

	// An empty program list returns -1 before any SI model is generated or sent.
	if (outProgramInfos.size() == 0) {
	    return -1;
	}

	int outTsid = muxOutTableHeaderInfo.getTsId();

	// The same 1111 value is passed to generateSiOut and transportSDT, so the SDT that is sent is
	// the one just generated.
	SIModel si = generateSiOut(1111, outProgramInfos, outTsid,
		muxOutChnProgramInfo.getFilterPns());

	// Marks the generated SDT's current_next_indicator as 1 before it is sent.
	si.getSdta().setcurrent_next_indicator(1);

	/* transport SDT */
	transportSDT(1111, false);
	fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());
	return 1;

    }

    public int sendFilterPid43000TM(Vector<AgentPIDInfoMapping> filterPids,
	    int filterChannel) {

	// setTargetSet is called before any SET so the requests below go to the stack's target.
	netStack.setTargetSet();

	// 0 sends channel 0, 1 sends channel 1, and 4 sends both in that order. Any other value sends
	// nothing. 1 is returned whatever the outcome, and each send's own result is not used.
	switch (filterChannel) {
	case 0:
	    sendPidFilter(filterPids, 0);
	    break;
	case 4:
	    sendPidFilter(filterPids, 0);
	    sendPidFilter(filterPids, 1);
	    break;
	case 1:
	    sendPidFilter(filterPids, 1);
	    break;
	}
	return 1;
    }

    private int sendPidFilter(Vector<AgentPIDInfoMapping> filterPids, int channel) {

	int snmpResponse = -1;

	Integer32 sourceValue = new Integer32(channel);

	OctetString oldValue = null;

	OctetString newValue = null;

	createPidFilter(filterPids, channel);

	// Each PID takes two bytes, low byte first: PID 300 is stored as {44, 1}, since 300 & 0xFF =
	// 44 and 300 / 256 = 1.
	if (oldPids.length != 0) {
	    byte[] oldPidValue = new byte[oldPids.length * 2];
	    byte[] newPidValue = new byte[newPids.length * 2];
	    for (int i = 0, j = 0; i < oldPids.length; i++) {
		oldPidValue[j + 1] = (byte) (oldPids[i] / 256);
		oldPidValue[j] = (byte) (oldPids[i] & 0x00FF);
		newPidValue[j + 1] = (byte) (newPids[i] / 256);
		newPidValue[j] = (byte) (newPids[i] & 0x00FF);
		j++;
		j++;
	    }
	    oldValue = new OctetString(oldPidValue);
	    newValue = new OctetString(newPidValue);
	} else {
	    /* no filter for this channel: send the null PID 0x1FFF */
	    byte[] nullPidValue = { (byte) 0xFF, (byte) 0x1F, (byte) 0xFF,
		    (byte) 0x1F };
	    oldValue = new OctetString(nullPidValue);
	    nullPidValue = new byte[] { (byte) 0xFF, (byte) 0x1F, (byte) 0xFF,
		    (byte) 0x1F };
	    newValue = new OctetString(nullPidValue);
	}

	PDU pdu = new PDU();

	// The three bindings carry the channel, the old PID list and the new PID list in one SET.
	pdu.add(new VariableBinding(
		new OID("1.3.6.1.4.1.1070.3.2.6.1.1.0"),
		(Variable) sourceValue));
	pdu.add(new VariableBinding(
		new OID("1.3.6.1.4.1.1070.3.2.6.1.2.0"),
		(Variable) oldValue));
	pdu.add(new VariableBinding(
		new OID("1.3.6.1.4.1.1070.3.2.6.1.3.0"),
		(Variable) newValue));
	pdu.setType(PDU.SET);
        try {
	    ResponseEvent resp = netStack.invokeSet(pdu);
	    PDU responsePDU = resp.getResponse();
	    logger.info("send Pid Filter Info = " + responsePDU);
	    snmpResponse = -1;
	    // The result is 1 only if a response arrived and its error index equals PDU.noError. A
	    // null response (no reply) leaves -1.
	    if (responsePDU != null) {
		int errorStatus = responsePDU.getErrorIndex();
		if (errorStatus == PDU.noError) {
		    snmpResponse = 1;
		} else {
		    snmpResponse = -1;
		}
	    }
	} catch (MessageException e) {
	    snmpResponse = -1;
	    e.printStackTrace();
	} catch (IOException e) {
	    snmpResponse = -1;
	    e.printStackTrace();
	} catch (NullPointerException e) {
	    snmpResponse = -1;
	    e.printStackTrace();
	} 
	return snmpResponse;
    }

    private void createPidFilter(Vector<AgentPIDInfoMapping> filterPids,
	    int channel) {
	// Two passes over the list: the first counts this channel's entries to size the arrays, and
	// the second fills them in list order.
	int i = 0;
	int j = 0;
	for (i = 0; i < filterPids.size(); i++) {
	    AgentPIDInfoMapping ppm = filterPids.get(i);
	    int source = ppm.getChannel();
	    if (channel == source) {
		j++;
	    }
	}
	oldPids = new int[j];
	newPids = new int[j];
	j = 0;
	for (i = 0; i < filterPids.size(); i++) {
	    AgentPIDInfoMapping ppm = filterPids.get(i);
	    int source = ppm.getChannel();
	    if (channel == source) {
		oldPids[j] = ppm.getOld_pid();
		logger.info("old Pid = " + oldPids[j]);
		newPids[j] = ppm.getNew_pid();
		logger.info("new Pid = " + newPids[j]);
		j++;
	    }
	}
    }

    /**
     * Sends the NIT for the same 1111 output value that applySdtInfos uses.
     */
    public int MultiplexNit() {
	return transportNIT(1111);
    }

}
