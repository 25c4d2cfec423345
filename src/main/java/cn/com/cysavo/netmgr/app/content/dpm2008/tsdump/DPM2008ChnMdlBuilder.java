/*
 * Builds the inbound SI model for one input source of the agent. The lock check comes first, then
 * the PAT is read, and only a nonzero PAT leads on to the PMT, SDT/BAT, CAT and NIT reads, with
 * the result stored in the shared channel model.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.tsdump;

import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class DPM2008ChnMdlBuilder extends AgentChannelModelBuilder{
  
  public DPM2008ChnMdlBuilder(AgentCntBeanProducerIF parent,AgentDelegate agent,SnmpMgrIFImpl snmpIF) {
    super(parent,agent,snmpIF);
  }
  
  /**
   * The lock check must run before any table read, since it also switches the agent to this
   * source's input.
   */
  @Override
  public SIModel initSiInModel(int source){
    SIModel si = new SIModel(source,SIModel.DEV_IN);
    int lock=validateLock(source);
    if(lock==1){
      int pat=this.getPat(source,si);
      if(pat!=0){
        this.getPmts(source,si);
        this.getSdtAndBat(source,si);
        this.getCat(source,si);
        this.getNit(source,si);
        // Only a model with a nonzero PAT is stored; unlocked or PAT-less sources return null and
        // leave the channel model untouched.
        channelModel.addSiIn(source,si);
      }else{
        si=null;
      }
    }else{
      si= null;
    }
    return si;  
  }
  
  /**
   * Returns the model held in the channel model for this id, without querying the agent.
   */
  public SIModel getSiIn(int channelID){
    return channelModel.getSiIn(channelID);
  }
  
  // Selects the input on the agent and reads its lock state; sources 2 and 3 reuse inputs 0 and 1.
  private int validateLock(int source){
    if(source==0){
      parent.sendIntegerToAgent(0,"1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
      return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
    }else if(source==1){
      parent.sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
      return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
    }else if(source==2){
      return this.validateLock(0);
    }else if(source==3){
      return this.validateLock(1);
    }
    // Any source outside 0 to 3 counts as unlocked, so initSiInModel returns null for it.
    return 0;
  }
}
