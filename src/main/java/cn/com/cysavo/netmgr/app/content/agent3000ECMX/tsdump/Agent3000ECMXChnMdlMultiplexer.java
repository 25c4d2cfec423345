/*
 * Pushes a multiplexing setup for one output channel to a device over SNMP. startMultiplex builds
 * an SI model from the chosen output programs and runs the inherited table transports. It then
 * sends one SET carrying the program number and PID remapping lists, followed by a separate SET
 * that tells the device to apply the settings. The filterPns list and the oldValues/newValues
 * arrays are instance state shared by the private helpers, so those helpers only work in the order
 * sendFilterInfos calls them.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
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

public class Agent3000ECMXChnMdlMultiplexer extends
		AgentChannelModelMultiplexer {

	/**
	 * Program number remaps for the channel; getFilterPns clears and refills it on each run, and
	 * it keeps duplicates.
	 */
	private Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();
	/**
	 * Scratch arrays used first for program numbers and then for PIDs; each create*Filter call
	 * replaces both with arrays sized to the matching entries.
	 */
	private int[] oldValues;
	private int[] newValues;

	public Agent3000ECMXChnMdlMultiplexer( AgentChannelModel chnModel,
			TSdumpStack netStack ) {
		super( chnModel, netStack );
	}

	@Override
	public int startMultiplex( int muxChannel, MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo ) {

		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();

		int result = 1;
		// With no output programs, no tables or filters are sent, but the apply command below
		// still goes out, and result stays 1 unless that command fails.
		if ( outProgramInfos.size() != 0 ) {
			// ====================== modify the SIS and send them ===========
			int ts_id = muxOutTableHeaderInfo.getTsId();
			SIModel si = generateSiOUT( outProgramInfos, ts_id, muxOutChnProgramInfo
					.getFilterPns() );
			si.getSdta().setcurrent_next_indicator( 1 );
			si.getSdta().setoriginal_network_id( muxOutTableHeaderInfo.getOriginalNetworkId() );
			transportPAT();
			transportNIT();
			transportPMTs();
			transportSDT( false );
			transportCAT();
			fillFilterPns( outProgramInfos, muxOutChnProgramInfo.getFilterPns() );

			// The filter SET result becomes the run's result; a later apply failure still
			// overrides it with -1.
			result = sendFilterInfos( outProgramInfos, muxOutChnProgramInfo.getFilterPids() );
		}
		if ( sendMuxInjunction() != 1 )
			result = -1;

		// Returns -1 when the apply command or the filter set fails, otherwise 1.
		return result;
	}

	/**
	 * Returns the result of the filter SET: 1 on success, -1 on failure.
	 */
	private int sendFilterInfos( Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPIDInfoMapping> filterPids ) {
		// Rebuilds filterPns from scratch so entries from an earlier run do not leak into this
		// SET.
		getFilterPns( outProgramInfos );
		logger.info( "filterPns's size = " + filterPns.size() );

		netStack.setTargetSet();
		// The channel is fixed at 1, matching getFilterPns, which keeps only channel 1 programs.
		return sendFilterInfos( filterPids, 1 );
	}

	// tells the device to apply the multiplex settings
	private int sendMuxInjunction() {
		Variable value = null;
		try {
			value = new Integer32( 1 );
		} catch ( Exception e ) {
			e.printStackTrace();
			return -1;
		}

		PDU pdu = new PDU();
		// Writes the value 1 to a single scalar object; any nonzero error index in the reply
		// counts as failure.
		pdu.add( new VariableBinding( new OID(
				"1.3.6.1.4.1.1070.3.1.1.106.5.8.0" ), value ) );
		// -93 is the SNMP4J PDU type code for a SET request.
		pdu.setType( -93 );
		ResponseEvent resp = null;
		try {
			resp = netStack.invokeSet( pdu );
			// A null event or null response throws at the next dereference and ends in the
			// NullPointerException catch, which returns -1.
			PDU responsePDU = resp.getResponse();
			logger.info( "send mux Apply = " + responsePDU );
			if ( responsePDU.getErrorIndex() == 0 )
				return 1;
			else
				return -1;
		} catch ( MessageException me ) {
			me.printStackTrace();
			return -1;
		} catch ( IOException ioe ) {
			ioe.printStackTrace();
			return -1;
		} catch ( NullPointerException npe ) {
			npe.printStackTrace();
			return -1;
		}

	}

	private void getFilterPns( Vector<ProgramListBean> outProgramInfos ) {
		filterPns.removeAllElements();
		for ( int i = 0; i < outProgramInfos.size(); i++ ) {
			ProgramListBean outProgramInfo = outProgramInfos.get( i );
			int channel = outProgramInfo.getChannel();
			if ( channel == 1 ) {				
				int oldPn = outProgramInfo.getOld_programNumber();
				int newPn = outProgramInfo.getNew_programNumber();
				addToFilterPns( channel, oldPn, newPn );
			}
		}
	}

	// sends the program number and PID remapping of the channel; values are packed low byte first
	private int sendFilterInfos( Vector<AgentPIDInfoMapping> filterPids, int channel ) {
		Variable channelValue = null;
		Variable oldPnValue = null;
		Variable newPnValue = null;
		Variable oldPidValue = null;
		Variable newPidValue = null;

		try {
			channelValue = new Integer32( channel );

			// createPnFilter must run before the first encoding loop and createPidFilter before
			// the second, because both overwrite the shared oldValues/newValues arrays.
			createPnFilter( channel );
			int count = 0;
			// Each mapping takes two bytes, so n mappings give 2n-byte strings.
			if ( oldValues.length != 0 ) {
				byte[] oldValue = new byte[oldValues.length * 2];
				byte[] newValue = new byte[newValues.length * 2];
				count = 0;
				for ( int i = 0; i < oldValues.length; i++ ) {
					// Example: 0x1234 (4660) gives 4660/256 = 0x12 at the odd index and 0x34 at
					// the even one, so the pair is 34 12; values above 0xFFFF lose their high
					// bits.
					oldValue[2 * count + 1] = (byte) (oldValues[i] / 256);
					oldValue[2 * count] = (byte) (oldValues[i] & 0xFF);
					newValue[2 * count + 1] = (byte) (newValues[i] / 256);
					newValue[2 * count] = (byte) (newValues[i] & 0xFF);
					count++;
				}
				oldPnValue = new OctetString( oldValue );
				newPnValue = new OctetString( newValue );
			}
			else {
				// With no program mappings, one two-byte entry FF FF is sent in both lists; read
				// low byte first, it is 0xFFFF.
				byte temp[] = new byte[2];
				temp[0] = (byte) 0xFF;
				temp[1] = (byte) 0xFF;
				oldPnValue = new OctetString( temp );

				temp = new byte[2];
				temp[0] = (byte) 0xFF;
				temp[1] = (byte) 0xFF;
				newPnValue = new OctetString( temp );
			}

			createPidFilter( channel, filterPids );
			if ( oldValues.length != 0 ) {
				byte[] oldValue = new byte[oldValues.length * 2];
				byte[] newValue = new byte[newValues.length * 2];
				count = 0;
				for ( int i = 0; i < oldValues.length; i++ ) {
					oldValue[2 * count + 1] = (byte) (oldValues[i] / 256);
					oldValue[2 * count] = (byte) (oldValues[i] & 0xFF);
					newValue[2 * count + 1] = (byte) (newValues[i] / 256);
					newValue[2 * count] = (byte) (newValues[i] & 0xFF);
					count++;
				}
				oldPidValue = new OctetString( oldValue );
				newPidValue = new OctetString( newValue );
			}
			else {
				// The PID entry sent when there are no mappings is FF 1F, which read low byte
				// first is 0x1FFF.
				byte temp[] = new byte[2];
				temp[0] = (byte) 0xFF;
				temp[1] = (byte) 0x1F;
				oldPidValue = new OctetString( temp );
				temp = new byte[2];
				temp[0] = (byte) 0xFF;
				temp[1] = (byte) 0x1F;
				newPidValue = new OctetString( temp );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			return -1;
		}

		// All five bindings travel in one SET request, so the device gets the channel, both PN
		// lists and both PID lists together.
		PDU pdu = new PDU();
		pdu.add( new VariableBinding( new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.1.0" ), channelValue ) );
		pdu.add( new VariableBinding( new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.4.0" ), oldPnValue ) );
		pdu.add( new VariableBinding( new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.5.0" ), newPnValue ) );
		pdu.add( new VariableBinding( new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.2.0" ), oldPidValue ) );
		pdu.add( new VariableBinding( new OID(
				"1.3.6.1.4.1.1070.3.2.6.1.3.0" ), newPidValue ) );

		pdu.setType( -93 );
		ResponseEvent resp = null;
		try {
			resp = netStack.invokeSet( pdu );
			PDU responsePDU = resp.getResponse();
			logger.info( "send Filter Info = " + responsePDU );

			// Both a null reply and a nonzero error index count as failure.
			if ( responsePDU == null )
				return -1;
			else if ( responsePDU.getErrorIndex() == 0 )
				return 1;
			else
				return -1;
		} catch ( MessageException me ) {
			me.printStackTrace();
			return -1;
		} catch ( IOException ioe ) {
			ioe.printStackTrace();
			return -1;
		} catch ( NullPointerException npe ) {
			npe.printStackTrace();
			return -1;
		}
	}

	/**
	 * Two passes over filterPns: the first counts the entries for the channel so the arrays are
	 * sized exactly, and the second copies old and new program numbers in list order. No match
	 * gives zero-length arrays, which selects the fixed two-byte entries in sendFilterInfos.
	 */
	private void createPnFilter( int channel ) {
		int count = 0;
		for ( int i = 0; i < filterPns.size(); i++ ) {
			AgentPNInfoMapping pnInfo = filterPns.get( i );
			int filterChannel = pnInfo.getChannel();
			if ( channel == filterChannel )
				count++;
		}
		logger.info( "PN Count = " + count );
		this.oldValues = new int[count];
		this.newValues = new int[count];
		int j = 0;

		for ( int i = 0; i < filterPns.size(); i++ ) {
			AgentPNInfoMapping pnInfo = filterPns.get( i );
			int filterChannel = pnInfo.getChannel();
			if ( channel == filterChannel ) {
				oldValues[j] = pnInfo.getOld_pn();
				logger.info( "oldPn = " + oldValues[j] );
				newValues[j] = pnInfo.getNew_pn();
				logger.info( "newPn = " + newValues[j] );
				j++;
			}
		}
	}

	/**
	 * Same two-pass scheme as createPnFilter, but over the caller's PID mappings, replacing the
	 * arrays the PN pass left behind.
	 */
	private void createPidFilter( int channel, Vector<AgentPIDInfoMapping> filterPids ) {

		int count = 0;
		for ( int i = 0; i < filterPids.size(); i++ ) {
			AgentPIDInfoMapping pidInfo = filterPids.get( i );
			int filterChannel = pidInfo.getChannel();
			if ( channel == filterChannel )
				count++;
		}
		logger.info( "PID Count = " + count );
		this.oldValues = new int[count];
		this.newValues = new int[count];
		int j = 0;

		for ( int i = 0; i < filterPids.size(); i++ ) {
			AgentPIDInfoMapping pidInfo = filterPids.get( i );
			int filterChannel = pidInfo.getChannel();

			if ( channel == filterChannel ) {
				oldValues[j] = pidInfo.getOld_pid();
				logger.info( "oldPid = " + oldValues[j] );
				newValues[j] = pidInfo.getNew_pid();
				logger.info( "newPid = " + newValues[j] );
				j++;
			}
		}
	}

	/**
	 * Appends without checking for an existing entry, so a repeated program number is sent more
	 * than once.
	 */
	private void addToFilterPns( int channel, int oldPn, int newPn ) {
		AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel( channel );
		pnInfo.setOld_pn( oldPn );
		pnInfo.setNew_pn( newPn );
		filterPns.addElement( pnInfo );
	}
}
