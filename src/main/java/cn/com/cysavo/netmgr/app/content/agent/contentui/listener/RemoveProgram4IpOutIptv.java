/*
 * Removes programs from the IP output port's TS output tree and keeps the output program list and
 * PID filter list from the pane in step with it. Removing one program deletes its tree node and
 * list entry and then, for listed device types, marks with 8192 each filter entry whose old PID
 * the program used. Marked entries still used by a remaining output program are restored, and
 * whatever stays marked is deleted. Removing a channel drops all its programs and, for listed
 * device types, empties the filter list. Single-program removal always refreshes the pane's filter
 * view, while channel removal does so only for listed types.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.IpOutPortInfoPane;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RemoveProgram4IpOutIptv extends RemoveProgramInfo {
  private IpOutPortInfoPane pane = null;

  public RemoveProgram4IpOutIptv(IpOutPortInfoPane pane) {
    this.pane = pane;
  }

  /**
   * tsOutTree is inherited and must point at the pane's current tree before removeProgramFromOut
   * runs, so it is fetched again on every click.
   */
  public void actionPerformed(ActionEvent e) {
    logger.info("remove program 4 ipOut");
    tsOutTree = pane.getTsOutTree();
    removeProgramFromOut();
  }

  protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
    // The node's user object must be a ProgramListBean, otherwise the cast fails.
    ProgramListBean selectedProgramInfo = (ProgramListBean) selectedNode
    .getUserObject();
    logger.info("selected program info = " + selectedProgramInfo);

    removeSnNode(selectedNode);
    // A device type in neither group leaves the program in the output list and the filter
    // untouched; only its tree node is removed.
    int deviceType = pane.getDeviceType();
    // type 1 matches filter pids by old pids, type 2 by new pids
    switch (deviceType) {
    case 3500:
    case 4001:
    case 4002:
    case 4444:
    case 4445:
    case 4510:
    case 5000:
    case 5002:
    case 5003:
    case 5004:
      removeOneProgram(selectedProgramInfo, deviceType,1);
      break;
    case 5551:
    case 5552:
    case 7771:
    case 7772:
    case 7773:
    case 7776:
      removeOneProgram(selectedProgramInfo, deviceType,2);
      break;
    }
    updateOutTreeUi();
    pane.setCurFilterPidInfos2UI();
  }

  protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
    DefaultMutableTreeNode node;
    ProgramListBean programInfo;
    // Children are only read during the loop, not removed, so the index stays valid; each child's
    // program leaves the output list before the channel node goes.
    for (int i = 0; i < selectedNode.getChildCount(); i++) {
      node = (DefaultMutableTreeNode) selectedNode.getChildAt(i);
      programInfo = (ProgramListBean) node.getUserObject();

      removeProgramInfo(programInfo);
    }
    removeChannelNode(selectedNode);
    int deviceType = pane.getDeviceType();
    switch (deviceType) {
      case 3500:
      case 4001:
      case 4002:
      case 4444:
      case 4445:
      case 4510:
      case 5000:
      case 5002:
      case 5003:
      case 5004:
      case 5551:
      case 7771:
      case 7772:
      case 7773:
      case 7776:
        // Here the filter list is emptied outright rather than marked and restored PID by PID as
        // in single-program removal.
        Vector<AgentPIDInfoMapping> curFilterPidInfos = pane.getCurFilterPidInfos();
        curFilterPidInfos.removeAllElements();
        pane.setCurFilterPidInfos2UI();
        break;
    }
  }

  /**
   * The program leaves the output list before removePid4Filter runs, so the restore pass sees only
   * the programs that remain.
   */
  private void removeOneProgram(ProgramListBean selectedProgramInfo,
                                int deviceType, int type) {
    removeProgramInfo(selectedProgramInfo);
    switch (deviceType) {
      case 3500:
      case 4001:
      case 4002:
      case 4444:
      case 4445:
      case 4510:
      case 5000:
      case 5002:
      case 5003:
      case 5004:
      case 5551:
      case 7771:
      case 7772:
      case 7773:
      case 7776:
        Vector<ProgramListBean> curOutProgramInfos = pane.getCurOutProgramInfos();
        Vector<AgentPIDInfoMapping> curFilterPidInfos = pane.getCurFilterPidInfos();
        removePid4Filter(selectedProgramInfo, curOutProgramInfos, curFilterPidInfos, type);
        break;
    }
  }

  protected void removeProgramInfo(ProgramListBean selectedProgramInfo) {
    Vector<ProgramListBean> curOutProgramInfos = pane.getCurOutProgramInfos();
    curOutProgramInfos.removeElement(selectedProgramInfo);
    logger.info("outProgramInfos's size = " + curOutProgramInfos.size());
  }

  /**
   * Order matters: mark, then restore, then delete, because deleting before the restore would drop
   * PIDs still in use. Example: filter entries with old PIDs 100 and 200, the removed program uses
   * 100 and 200, and a remaining program uses 200; both become 8192, the entry for 200 is set back
   * to 200, and only the entry for 100 is removed.
   */
  private void removePid4Filter(ProgramListBean selectedProgramInfo, 
                                Vector<ProgramListBean> outProgramInfos,
                                Vector<AgentPIDInfoMapping> filterPidInfos,
                                int type) {
    changeProgramPids4Filter(selectedProgramInfo, filterPidInfos, type);
    changeFilterPids4OutProgramInfos(outProgramInfos, filterPidInfos, type);
    cleanUpPid4Filter(filterPidInfos);
  }

  /**
   * 将filter中对应的pid由旧的pid处理成8192
   * 
   * @param selectedProgramInfo
   * @param filterPidInfos
   */
  private void changeProgramPids4Filter(ProgramListBean selectedProgramInfo, 
                                        Vector<AgentPIDInfoMapping> filterPidInfos,
                                        int type) {
    // Type 1 looks up the program's old PIDs and type 2 its new ones; either way they are compared
    // with each filter entry's old PID.
    int pid = type == 1 ?
        selectedProgramInfo.getOld_pmt_pid() : selectedProgramInfo.getNew_pmt_pid();
    changePid4Filter(pid, filterPidInfos);
    
    pid = type == 1 ?
      selectedProgramInfo.getOld_pcr_pid() : selectedProgramInfo.getNew_pcr_pid();
    changePid4Filter(pid, filterPidInfos);
    // The elementary, ECM and EMM vectors are iterated directly, so each must be non-null even
    // when empty.
    Vector<ElementaryPidMapping> elementaryPidInfos = selectedProgramInfo
        .getElementaryPids();
    for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
      pid = type == 1 ? elementaryPidInfo
          .getOldElementaryPid() : elementaryPidInfo.getNewElementaryPid();
      changePid4Filter(pid, filterPidInfos);
    }
    Vector<ECMPIDMapping> ecmPidInfos = selectedProgramInfo.getEcmPIDs();
    for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
      pid = type == 1 ? ecmPidInfo.getOld_ecm_pid()
          : ecmPidInfo.getNew_ecm_pid();
      changePid4Filter(pid, filterPidInfos);
    }
    Vector<EMMPIDMapping> emmPidInfos = selectedProgramInfo.getEmmPIDs();
    for (EMMPIDMapping emmPidInfo : emmPidInfos) {
      pid = type == 1 ? emmPidInfo.getOld_emm_pid()
          : emmPidInfo.getNew_emm_pid();
      changePid4Filter(pid, filterPidInfos);
    }
  }

  /**
   * 在filter中查找其它节目还在用此pid，如果有的话，则将此pid还原
   * 
   * @param outProgramInfos
   * @param filterPidInfos
   */
  private void changeFilterPids4OutProgramInfos(Vector<ProgramListBean> outProgramInfos,
                                                Vector<AgentPIDInfoMapping> filterPidInfos,
                                                int type) {
    int pid = -1;
    // Every remaining output program's PIDs are checked, chosen old or new by type as in the
    // marking pass.
    for (ProgramListBean outProgramInfo : outProgramInfos) {
      pid = type == 1 ?
          outProgramInfo.getOld_pmt_pid() : outProgramInfo.getNew_pmt_pid();
      changeFilterPids(pid, filterPidInfos);
      
      pid = type == 1 ?
          outProgramInfo.getOld_pcr_pid() : outProgramInfo.getNew_pcr_pid();
      changeFilterPids(pid, filterPidInfos);
      Vector<ElementaryPidMapping> elementaryPidInfos = outProgramInfo
          .getElementaryPids();
      for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
        pid = type == 1 ? elementaryPidInfo
            .getOldElementaryPid() : elementaryPidInfo
            .getNewElementaryPid();
        changeFilterPids(pid, filterPidInfos);
      }
      Vector<ECMPIDMapping> ecmPidInfos = outProgramInfo.getEcmPIDs();
      for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
        pid = type == 1 ? ecmPidInfo.getOld_ecm_pid()
            : ecmPidInfo.getNew_ecm_pid();
        changeFilterPids(pid, filterPidInfos);
      }
      Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
      for (EMMPIDMapping emmPidInfo : emmPidInfos) {
        pid = type == 1 ? emmPidInfo.getOld_emm_pid()
            : emmPidInfo.getNew_emm_pid();
        changeFilterPids(pid, filterPidInfos);
      }
    }
  }

  /**
   * 将filter中的pid值为8192的从filter中删除
   * 
   * @param filterPidInfos
   */
  private void cleanUpPid4Filter(Vector<AgentPIDInfoMapping> filterPidInfos) {
    // Walking from the end keeps the indices of entries not yet visited unchanged when one is
    // removed.
    for (int i = filterPidInfos.size() - 1; i >= 0; i--) {
      AgentPIDInfoMapping filterPidInfo  = filterPidInfos.elementAt(i);
      int newFilterPid = filterPidInfo.getNew_pid();
      if (newFilterPid == 8192) {
        filterPidInfos.removeElement(filterPidInfo);
      }
    }
    // trimToSize only shrinks the vector's capacity to its current size.
    filterPidInfos.trimToSize();
  }

  private void changePid4Filter(int pid, Vector<AgentPIDInfoMapping> filterPidInfos) {

    // Only the first entry whose old PID matches is marked; a later entry with the same old PID
    // keeps its new PID.
    for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
      int oldFilterPid = filterPidInfo.getOld_pid();
      if (pid == oldFilterPid) {
        filterPidInfo.setNew_pid(8192);
        break;
      }
    }
  }

  private void changeFilterPids(int pid, Vector<AgentPIDInfoMapping> filterPidInfos) {
    for (AgentPIDInfoMapping filterPidInfo : filterPidInfos) {
      int newFilterPid = filterPidInfo.getNew_pid();
      // Entries not marked 8192 are skipped, so only PIDs the removed program freed can be
      // restored.
      if (newFilterPid != 8192) {
        continue;
      }
      int oldFilterPid = filterPidInfo.getOld_pid();
      if (pid == oldFilterPid) {
        // The restored entry gets the matched PID, equal to its old PID, as its new PID, and only
        // the first marked match is restored per call.
        filterPidInfo.setNew_pid(pid);
        break;
      }
    }
  }
}
