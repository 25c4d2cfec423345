package cn.com.cysavo.netmgr.app.content.agent3000TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

import java.io.IOException;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * implement channelModelBuilder based on snmp interfaces, which could be used
 * for different agents. For the implements, another could look into
 * AgentChannelModelBuilder.
 * 
 * @see AgentChannelModelBuilder
 * 
 */
public class AgentTMChnMdlBuilder extends AgentChannelModelBuilder {

	/**
	 * The multiplexer is built after super so that channelModel and netStack already hold their
	 * values.
	 */
	public AgentTMChnMdlBuilder(AgentTMContentBeanProducer parent, AgentDelegate netStack,
			SnmpMgrIFImpl snmpMgrIfImpl) {
		super(parent, netStack, snmpMgrIfImpl);
		mux = new AgentTMChnMdlMutiplexer(channelModel, this.netStack,parent);
	}
	
	
	/**
	 * Initially build up the siInModel for the ChannelModel, which function
	 * will be called when initializing the channelModel;further updates will be
	 * done later with the channelNumber is selected for the inputSi.
	 * 
	 * @param inputIndex
	 *            the inputIndex in the current agent channel.
	 * @return the SIModel for that input.
	 * */
	@Override
	public  SIModel initSiInModel(int inputIndex) {
		SIModel inputSi = null;
		// Only a bit rate above 1000 counts as locked; unlocked inputs, and reads that fail with
		// -1, get no SI and return null.
		if(validateLocked(inputIndex) > 1000 ){/*These conditional expression is just for bypassing unlocked channels*/
			
			inputSi = new SIModel(inputIndex, (byte) 0);

			getPat(inputIndex, inputSi);
			getPmts(inputIndex, inputSi);
			getSdtAndBat(inputIndex, inputSi);
			getCat(inputIndex, inputSi);
			// The tables are read in this order into the same SIModel, PAT first, before it is
			// stored in the channel model.
			testGetNita(inputIndex, inputSi);		

			//put the inputSi in the source wirh index
			channelModel.addSiIn(inputIndex, inputSi);
		}

		return inputSi;
	}

	/**
	 * Initially build up the si for each mux in the channelModel.
	 * 
	 * @param targetId
	 *            the targetID of the channel, which is identical to the muxIndex +1.
	 * @return the SIModel for the output.
	 * */
	@Override
	public SIModel initSiOutModel(int targetId) {
		SIModel outputSi = new SIModel((targetId), (byte) 1);
		// Bit 16 marks the key as an output; for example targetId 3 gives 0x00010003.
		int primaryKey = 0x00010000 | targetId;

		int successFlag = getPat(primaryKey, outputSi);

		// A zero result from the PAT read stops the other tables, and the model is returned
		// without being stored.
		if (successFlag != 0) {
			
			getPmts(primaryKey, outputSi);
			getSdtAndBat(primaryKey, outputSi);
			getCat(primaryKey, outputSi);
			testGetNita(primaryKey, outputSi);
			

			// Masking off bit 16 gives back targetId, which is the string key for the output SI.
			int muxIdx = primaryKey & 0x0000FFFF;
			channelModel.setSiOut(String.valueOf(muxIdx), outputSi);
		}
		return outputSi;
	}

	/**
	 * Initially build up the si for each chosed program in the channelModel.
	 * 
	 * @param primaryKey
	 *            the MuxTargetId of the channel, which is identical to the
	 *            muxIndex +1.
	 * @return the SIModel for the output.
	 * */
	@Override
	public SIModel initSiSelectedModel(int primaryKey) {

		SIModel outputSi = new SIModel(primaryKey, (byte) 1);
		// The output flag is set in the key as in initSiOutModel; only PAT, SDT/BAT and NIT are
		// read here.
		int _primaryKey = primaryKey | 0x00010000;
		int successFlag = getPat(_primaryKey, outputSi);
		if (successFlag != 0) {
			getSdtAndBat(_primaryKey, outputSi);
			testGetNita(_primaryKey, outputSi);			

			channelModel.setSiOut(outputSi);
		}
		return outputSi;
	}
	
	/**
	 * A refresh builds the selected model again from the agent.
	 */
	@Override
	public SIModel refreshSiSelectedModel(int primiryKey) {		
		SIModel outputSi = initSiSelectedModel(primiryKey);		 
		return outputSi;		 
	}

	/**
	 * Removes the selected SI at idx from the channel model.
	 */
	@Override
	public void clearSiSelectedModel(int idx) {
		channelModel.clearSiSelected(idx);
	}
	
	/**
	 * Selects the input channel on the agent and reads back its valid bit rate.
	 * 
	 * @return the bit rate, or -1 if it could not be read.
	 * */
	private  int validateLocked(int inputIdx){
		Vector<?> bindings = null;
		int value = -1;
		// The target is switched to set mode before the input channel is written.
		parent.setTargetSet();
		PDU pdu = new PDU();
		String oid_channelInputTS = "1.3.6.1.4.1.1070.3.1.1.102.1.1.0";		
		parent.createIntegerVariable(inputIdx, oid_channelInputTS, pdu);
		
		try {
			ResponseEvent respSet = snmpIF
					.invoke_Snmp_Stack_Set(pdu, parent.getTarget());
			PDU respDup = respSet.getResponse();

			// The target is switched to get mode before the bit rate is read back from a second
			// OID.
			parent.setTargetGet();
			pdu = new PDU();
			pdu.add(new VariableBinding( new OID( "1.3.6.1.4.1.1070.3.1.1.102.1.3.0"  )) );
			pdu.setType(PDU.GET);
			
			respSet = snmpIF.invoke_sync_Get(pdu, parent.getTarget());		
			respDup = respSet.getResponse();			
			// A GET that gets no response is tried once more before giving up with -1.
			if (respDup == null){
				respSet = snmpIF.invoke_sync_Get(pdu, parent.getTarget());			
				respDup = respSet.getResponse();
			}		
			if (respDup == null) return value;
			
			try {
				bindings = respDup.getVariableBindings();
			} catch (NullPointerException npe) {
				npe.printStackTrace();
				return value;
			}		

			// Only the first binding is used; it holds the bit rate of the input that was just
			// selected.
			VariableBinding vb = (VariableBinding) bindings.get(0);
			value = vb.getVariable().toInt();			
			
		} catch (IOException e) {
			e.printStackTrace();
			return value;
		} catch (NullPointerException npe){
			npe.printStackTrace();
			return value;
		}
		return value;
	}
	
}
