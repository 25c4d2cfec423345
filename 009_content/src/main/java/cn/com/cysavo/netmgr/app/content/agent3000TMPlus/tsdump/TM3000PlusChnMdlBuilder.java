/*
 * Builds SI models for the tsdump channel model from tables read off the agent, and sets mux to
 * this package's multiplexer. Input models are built only when a check value, read after selecting
 * the source, exceeds 1000. Output models choose which tables to read from the device type stored
 * at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class TM3000PlusChnMdlBuilder extends AgentChannelModelBuilder{

	private int deviceType = -1;
	
	/**
	 * 构造函数
	 * @param producer 内容Bean生产者
	 * @param agent  关联的AgentDelegate
	 * @param snmpIF SnmpMgrIFImpl
	 */
	public TM3000PlusChnMdlBuilder(TM3000PlusContentBeanProducer producer, AgentDelegate agent, SnmpMgrIFImpl snmpIF){
		super(producer, agent, snmpIF);
		deviceType = agent.getDeviceType();
		this.mux = new TM3000PlusChnMdlMutiplexer(channelModel, netStack, producer);
	}
	
	/**
	 *  根据源构造SIModel对象
	 *  <p>首先采用pat表为参数构造SIModel，如果失败(pat表错误)，直接返回NULL；</p>
	 *  <p>否则获取PMTs,SDTs,CATs,NITAs表初始化；</p>
	 *  <p>并以源为索引加入channelModel中；</p>
	 *  @param source 指定的源
	 *  @return SIModel SIModel对象
	 */
	@Override
	public SIModel initSiInModel(int source) {
		SIModel si=null;
		// si stays null when the check value is 1000 or less, and null is also returned when the
		// PAT read gives 0; only a model with a PAT is added to channelModel.
		if(validateLocked(source)>1000){
			si = new SIModel(source, (byte) 0);
	
			if (this.getPat(source, si) != 0) {
				this.getPmts(source, si);
				this.getSdtAndBat(source, si);
				this.getCat(source, si);
				this.testGetNita(source, si);
				
				channelModel.addSiIn(source, si);
			}else{
				return null;
			}
		}
		return si;

	}

	@Override
	public SIModel initSiInModelOnlyPat(int source) {
		// Same check and PAT read as initSiInModel, but no other tables are read and the model is
		// not added to channelModel.
		SIModel si=null;
		if(validateLocked(source)>1000){
			si = new SIModel(source, (byte) 0);
			if (this.getPat(source, si) != 0) {
			}else{
				return null;
			}
		}
		return si;
	}
	
	@Override
	public SIModel initSiOutModel(int channel) {
		
		SIModel si = new SIModel(channel, (byte) 1);
		// The getters receive the channel with bit 0x10000 set, e.g. 3 becomes 0x10003; it is
		// masked back to 3 to form the key "3".
		channel = channel | 0x10000;
		
		if (this.getPat(channel, si) != 0) {		
			// Type 1201 reads SDT/BAT and NIT, the listed types also read PMTs and CAT, and any
			// other type keeps only the PAT.
			if(deviceType == 1201){
				this.getSdtAndBat(channel, si);
				this.testGetNita(channel, si);
			}else if(deviceType == 1211 || 
					deviceType == 1151 || 
					deviceType == 1152 || 					
					deviceType == 1155 ||
					deviceType == 1154 ||
					deviceType == 1153){
				this.getPmts(channel, si);
				this.getCat(channel, si);
				this.getSdtAndBat(channel, si);
				this.testGetNita(channel, si);
			}
			channel = channel & 0xFFFF;
			channelModel.setSiOut(String.valueOf(channel), si);
		}
		// Returned even when the PAT read gives 0, though it is then not stored in channelModel.
		return si;
	}
	
	/**
	 * Writes the source to one agent OID, then reads the check value from another, both through
	 * parent.
	 */
	private int validateLocked(int source){
		parent.sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
	}

}
