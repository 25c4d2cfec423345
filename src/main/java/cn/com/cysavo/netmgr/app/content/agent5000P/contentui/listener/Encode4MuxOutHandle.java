/*
 * Checks and applies the old-to-new PID edits made in the mux-out program pane. It then either
 * refreshes the edited program or reports an error code. okAction gates device type 5005 on
 * getFlag, which scans every output program outside channel 4 for enabled rows that remap a stream
 * of type 4 or 6. subOkAction commits cell edits, checks each changed PID against the output
 * channel's filter and used PIDs, and writes accepted changes as it goes. The pane, language set,
 * edit interface and current-PID fields are inherited from MuxOutProgramHandle and shared by these
 * calls.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.MuxOutProgramHandle;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class Encode4MuxOutHandle extends MuxOutProgramHandle {
	public Encode4MuxOutHandle(MuxOutProgramInfoPane pane) {
		super(pane);
	}

	/**
	 * Only device type 5005 must pass getFlag; if it fails, a warning is shown and nothing is
	 * checked or sent, while other types go straight to subOkAction.
	 */
	public void okAction() {
		
		int type = pane.getDeviceType();
		if(type == 5005){
			boolean flag = getFlag();
			if (flag) {
				subOkAction();
			} else {
				String langStr = languageSet.getLanProperty("Warning");
				MyOptionPane.showMessageDialog(pane, "PID(0~31) is used in standard, please change another",langStr,2);
			}
		}else{
			subOkAction();
		}
		
	}

	/**
	 * Returns false at the first program off channel 4 whose elementary mapping has an old PID
	 * equal to an enabled row's old value, a new PID other than 8191 and stream type 4 or 6; true
	 * otherwise, also for an empty list. Example: row old 100 against mapping old 100, new 120,
	 * type 4 gives false.
	 */
	private boolean getFlag(){
		
		MuxOutChnProgramInfo muxOutChnProgramInfo= pane.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> programEncodeList = muxOutChnProgramInfo.getOutProgramInfos();
		
		boolean flag = true;
		
		for(ProgramListBean pList : programEncodeList){
			
			// Programs on channel 4 are not checked.
			if(pList.getChannel() == 4 ){
				continue;
			}
			Vector<ElementaryPidMapping> allElementPid = pList.getElementaryPids();
			
			// Both branches apply the same match test and only swap which collection drives the
			// outer loop, so they give the same result.
			int rowCount = pane.getTableRowCount();
			if(allElementPid.size() > rowCount){
				
				for(ElementaryPidMapping pidMapping : allElementPid){
					
					boolean flag1 = true;
					
					for(int i = 0; i < rowCount; i++){
						
						if(pane.isPass(i)){
							
							int old = pane.getOldValue(i);
							if(old == pidMapping.getOldElementaryPid() 
									&& pidMapping.getNewElementaryPid() != 8191
									&& (pidMapping.getStreamType() == 4 || pidMapping.getStreamType()==6)){
								
								flag1 = false;
								break;
							}
						}
					}
					if(!flag1){
						
						flag = false;
						break;
					}
				}
			}else{
				
				for(int i = 0; i < rowCount; i++){
					
					boolean flag1 = true;
					if(pane.isPass(i)){
						
						int old = pane.getOldValue(i);
						for(ElementaryPidMapping pidMapping : allElementPid){
							
							if(old == pidMapping.getOldElementaryPid()
									&& pidMapping.getNewElementaryPid() != 8191
									&& (pidMapping.getStreamType() == 4 || pidMapping.getStreamType()==6)){
								
								flag1 = false;
								break;
							}
						}
						
					}
					if(!flag1){
						
						flag = false;
						break;
					}
				}
			}
			
			// One match anywhere ends the scan of further programs.
			if(!flag){
				
				break;
			}
		}
		
		return flag;
		
	}
	
	public void subOkAction(){
		
		// Editing is stopped before the selected program and row values are read, so the checks
		// below see the edited cells.
		pane.stopCellEditing();
		programDispose4EditIF=pane.getProgramDispose4EditIF();//获得IProgramDispose4EditIF接口 
		ProgramListBean newProginfo=pane.getSelectedProgramInfo();//获得寄存编辑结果框表的program值，这里需要同步old_pid改变后的New_pid值
		
		int outChannel=pane.getOutChannel();
		// An output channel of -1 ends the action with no dialog and no change.
		if(outChannel==-1)return;
		int res=this.validateValueIsRange(outChannel,newProginfo);//验证输入值是否在合理范围内
		// Only code 0 updates the null-package PID and the program view; other codes go to
		// setResult.
		if(res==0){
			//若无问题则更新空包PID值
			this.updateNullPackagePid(outChannel);
			//update编辑的表
			pane.updateSelProgramInfoUi(newProginfo);
		}else{
			setResult(res);//根据返回结果代码，选择提示信息
		}
	}
	
	/**
	 * 方法说明：验证修改后的值是否在合理范围内
	 */
	private int validateValueIsRange(int outChannel,ProgramListBean selectedProgramInfo){
		// Returns 13 when the standard-value check fails, 1 for the first changed PID that
		// clashes, and 0 otherwise.
		boolean flag=false;//验证值的标识
		int audio=0;//记录AUDIO数目
		int tel=0;//记录TELETEXT数目
		AgentPIDInfoMapping info=null;//验证pid信息
		int inChannel = selectedProgramInfo.getChannel();//获得节目通道值
		//1.进行表格标准值校验
		boolean tStandard=this.validateTableValuesIsStandard();
		if(!tStandard){
			return 13;
		}
		//2.表格数据验证
		int rows=pane.getTableRowCount();
		// Accepted rows are written at once, so when a later row clashes, the earlier rows'
		// updatePidIncludeFilter calls have already been made.
		for(int i=0;i<rows;i++){
			boolean result= pane.isPass(i);//是否处理该表格行
			if(result){
			  //2.1 获得表格行pid和edit框中的pid值
			  Object obj=pane.getTableRowKey(i);
			  // Rows with no key, or with a key of another type, get no check.
			  if(obj==null)continue;
			  if(obj instanceof ElementaryPidMapping){
				  //获得表格中的old pid和new pid值
				  ElementaryPidMapping elp=(ElementaryPidMapping)obj;
				  curOldPid=pane.getOldValue(i);
				  curNewPid=pane.getNewValue(i);
				  Vector<ElementaryPidMapping> elps = selectedProgramInfo.getElementaryPids();
				  if(elp.getStreamType()==4){
					  audio++;
				  }else if(elp.getStreamType()==6){
					  tel++;
				  }
				  //将old pid和节目中的old pid比较，若相等且new pid有变化，则校验new pid是否已被占用
				  //获得new pid比较集合
				  if(elps!=null&&inChannel!=-1){
				     for(ElementaryPidMapping ele:elps){
				    	//获得Old pid
					    int oldPid=ele.getOldElementaryPid();
						 //获得New pid
					    int newPid=ele.getNewElementaryPid();
					     //若old pid相等，则new pid 不等时继续判断（若new pid相等则不做处理）
					    if(curOldPid==oldPid){
						    // An unchanged new PID needs no check. Example: row old 100, new 200
						    // against mapping old 100, new 150 is checked; if 200 is used on the
						    // channel, 200 becomes the error value and 1 is returned.
						    if(curNewPid!=newPid){
							      //修改pid值
				                //2.1.1 查询所输入pid在过滤pid表中是否有PID记录和该方法的flag标识
							     info=programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid);
							    if(info!=null){//过滤pid表中存在该记录
							    	 // A filter PID clashes only if validateValuesModel says so;
							    	 // otherwise the table is updated.
							    	 flag=validateValuesModel(curNewPid,info);
									if(flag){
							        	 setErrorValue(curNewPid);//set error value
							        	 pidExist=1;
							        	 return pidExist;
							    	}else{
							    		//更新pid表并继续
							    	    programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, false);
							    		continue;
							    	}
							     }else{
							    	//2.1.1 查询已存在的pids表中是否有该PID记录
							   			flag= programDispose4EditIF.isPidInUsedPids(outChannel,  curNewPid);
							   			if(flag){
							   				setErrorValue(curNewPid);//set error value
							   				pidExist=1;
								        	return pidExist;
							   			}else{
							   				//直接修改pid表
							    	       programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, false);
							   			}
							     }
							}
						}
				     }
				  }
			   }else if(obj instanceof ECMPIDMapping){
				   //获得表格中的old pid和new pid值
				  curOldPid=pane.getOldValue(i);
				  curNewPid=pane.getNewValue(i);
				  // The ECM rows go through the same checks against the program's ECM list, but
				  // their updates pass the pane's CA selection instead of false.
				  Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
				  //将old pid和节目中的old pid比较，若相等且new pid有变化，则校验new pid是否已被占用
				  //获得new pid比较集合
				  if(ecmPids!=null&&inChannel!=-1){
				     for(ECMPIDMapping ele:ecmPids){
					    //获得Old pid
					    int oldPid=ele.getOld_ecm_pid();
					     //获得New pid
					    int newPid=ele.getNew_ecm_pid();
					    if(curOldPid==oldPid){
						    if(curNewPid!=newPid){
							      //修改pid值
				                //2.1.1 查询所输入pid在过滤pid表中是否有PID记录和该方法的flag标识
							     info=programDispose4EditIF.isPidInFilterPids(outChannel, curNewPid);
							    if(info!=null){
							    	 flag=validateValuesModel(curNewPid,info);
									if(flag){
							        	 setErrorValue(curNewPid);//set error value
							        	 pidExist=1;
							        	 return pidExist;
							    	}else{
							    		//更新pid表并继续
							    	    programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, pane.isCaItemSelected());
							    		continue;
							    	}
							     }else{
							    	//2.1.1 查询已存在的pids表中是否有该PID记录
							   			flag= programDispose4EditIF.isPidInUsedPids(outChannel,  curNewPid);
							   			if(flag){
							   				setErrorValue(curNewPid);//set error value
							   				pidExist=1;
								        	return pidExist;
							   			}else{
							   				//直接修改pid表
							    	       programDispose4EditIF.updatePidIncludeFilter(outChannel, inChannel, curOldPid, curNewPid, pane.isCaItemSelected());
							   			}
							     }
							}
						}
				     }
				  }
			   }
			  }
			}
		
	   return 0;
	}
	
	/**
	 * The clash code prints the inherited value field before the localized "Exist Another" text,
	 * 13 shows the standard PID message, and other codes show nothing.
	 */
	private void setResult(int res){
		if(res==pidExist){
			MyOptionPane.showMessageDialog
		 	(pane,value+" "+languageSet.getLanProperty("Exist Another"),
		 	languageSet.getLanProperty("Warning"),2);
		}else if(res==13){
			MyOptionPane.showMessageDialog
		 	(pane,"PID(0~31) is used in standard, please change another",
		 	languageSet.getLanProperty("Warning"),2);
		}
	}
}
