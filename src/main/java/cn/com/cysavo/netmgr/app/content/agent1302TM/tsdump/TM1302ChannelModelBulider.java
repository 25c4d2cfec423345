/*
 * Builds SI models for a device's input and output channels and forwards PID-replacement and
 * section-writing commands to the network stack. Input channels are selected and checked for a
 * valid bit rate over SNMP before their PAT, SDT/BAT, CAT, NIT and PMTs are read. Output channels
 * are read with bit 16 set in the channel number. The constructor installs a device-specific
 * multiplexer that works on the same channel model and stack as this builder.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class TM1302ChannelModelBulider extends
		AgentChannelModelBuilder

{
	public TM1302ChannelModelBulider(TM1302ContentBeanProducer contentBeanProducer,
			AgentDelegate agentDelegate, SnmpMgrIFImpl snmpMgr) {
		super(contentBeanProducer, agentDelegate, snmpMgr);
		// Created after the super call so the multiplexer receives the channelModel and netStack
		// this builder uses.
		mux = new TM1302ChannelModelMultiplexer(channelModel, netStack);
	}

	@Override
	// 根据通道号初始化输入通道的SIModel,判断信号是否锁定,锁定才可以初始化SIModel
	public SIModel initSiInModel(int source) {
		SIModel si = null;
		// The valid bit rate must exceed 1000 for the input to count as locked. At 800, for
		// example, nothing is read, channelModel is left unchanged and null is returned.
		if (validateLocked(source) > 1000) {
			si = new SIModel(source, SIModel.DEV_IN);
			getPat(source, si);
			getSdtAndBat(source, si);
			getCat(source, si);
			getNit(source, si);
			getPmts(source, si);
			channelModel.addSiIn(source, si);
		}
		return si;
	}

	@Override
	// 初始化O通道
	public SIModel initSiOutModel(int channel) {
		SIModel si = new SIModel(channel, SIModel.DEV_OUT);
		// Setting bit 16 marks the request as output. Channel 3 becomes 0x10003 (65539) for the
		// table reads.
		channel = channel | (0x01 << 16);
		// If getPat returns 0, the new but unfilled model is returned without being stored in
		// channelModel.
		if (getPat(channel, si) != 0) {
			getSdtAndBat(channel, si);
			getNit(channel, si);
			// Clearing the high bits gives back the plain channel number, so channel 65539 is
			// stored under the key "3".
			channel = channel & 0xffff;
			channelModel.setSiOut(String.valueOf(channel), si);
		}
		return si;
	}

	// 重新初始化已选通道的SIModel
	public SIModel refreshSiSelectedModel(int channel) {
		// This re-reads the output tables and replaces the stored model only when the PAT read
		// succeeds.
		SIModel si = this.initSiOutModel(channel);
		return si;
	}

	// 第二套节目参数pid盲替
	public int sendChannelAndOldPn(int channelCount,
			Vector<ProgramListBean> outputProgramInfos) {
		return this.netStack.sendChannelAndOldPn(channelCount,
				outputProgramInfos);
	}

	// 1302TM盲替命令
	public int sendChannelAndOldPn1302TM(int channelCount,
			Vector<ProgramListBean> outputProgramInfos) {
		return this.netStack.sendChannelAndOldPn1302TM(channelCount,
				outputProgramInfos);
	}

	public int setSectionChannel(int channel, int bytelength) {
		return netStack.setSectionChannel(channel, bytelength);
	}

	public int setbytes(int bytelength, byte[] sectionbyte) {
		return netStack.setbytes(bytelength, sectionbyte);
	}

	// 清空已选通道的si
	public void clearSiSelectedModel(int channel) {
		channelModel.clearSiSelected(channel);
	}

	// 选择输入通道并返回其有效码率
	private int validateLocked(int channel) {
		// The channel is selected before the bit-rate read, so the rate returned belongs to this
		// channel.
		this.parent.sendIntegerToAgent(channel,
				"1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int inputValidBitRate = this.parent
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		return inputValidBitRate;
	}

}
