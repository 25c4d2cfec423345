/*
 * Builds the content panes for one agent, then sends their settings to the device in numbered
 * steps. createAgentUI reads the device type and the agent's content model. It creates each pane
 * from a model bean or empty, and adds it to the inherited contentPanes list. plugPanesOn then
 * hands that list to the UI model and adds one scrolled tab per pane. The pane fields and
 * deviceType are state shared by all three methods, so createAgentUI must run before plugPanesOn
 * or step. Device type 1801 gets a state pane instead of an input pane, and it is the only type
 * given a mux pane.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class TM1300UiFactory extends AgentUiFactory
{

    /**
     * 输入信息面板
     */
    private TM1300InputInfoPane inputInfoPane = null;

    /**
     * remux输出信息
     */
    private TM1300MuxInfoPane muxInfoPane = null;

    /**
     * 调制输出信息
     */
    private TM1300ModulationOutInfoPane outputInfoPane = null;

    /**
     * 系统设置
     */
    private TM1300SystemInfoPane systemInfoPane = null;

    /**
     * state面板
     */
    private TM1300StateInfoPane stateInfoPane = null;

    /**
     * 设备版本
     */
    private int deviceType;

    /**
     * @see cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory#createAgentUI(cn.com.cysavo.netmgr.local.resource.AgentDelegate)
     */
    public void createAgentUI(AgentDelegate agent)
    {
        // 获取设备版本
        deviceType = agent.getDeviceType();

        // With no content model, every pane is built empty. With a model, each pane is seeded from
        // its bean slot when that slot is non-null, and built empty otherwise.
        if (agent.getContentModel() != null)
        {
            AgentContentModel contentModel = agent.getContentModel();

            // Slot 0 holds a different bean type per device. Type 1801 casts it to
            // TM1300StateInfoBean and pairs it with the slot 1 modulation bean; any other type
            // casts it to TM1300InputInfoBean. So exactly one of stateInfoPane and inputInfoPane
            // is created here.
            switch (deviceType)
            {
            case 1801:
            {
                if (contentModel.getContentBeanAt(0) != null)
                {
                    stateInfoPane = new TM1300StateInfoPane(
                            (TM1300StateInfoBean) contentModel
                                    .getContentBeanAt(0),
                            (TM1300ModulationOutInfoBean) contentModel
                                    .getContentBeanAt(1));
                } else
                {
                    stateInfoPane = new TM1300StateInfoPane();
                }

                contentPanes.add(stateInfoPane);
                break;
            }
            default:
            {
                if (contentModel.getContentBeanAt(0) != null)
                {
                    inputInfoPane = new TM1300InputInfoPane(
                            (TM1300InputInfoBean) contentModel
                                    .getContentBeanAt(0));
                } else
                {
                    inputInfoPane = new TM1300InputInfoPane();
                }

                contentPanes.add(inputInfoPane);
                break;
            }
            }

            // Slots 1 and 2 feed the output and system panes for every type, and only 1801 also
            // reads slot 3 into the mux pane. The list order becomes state, output, system, mux
            // for 1801, and input, output, system otherwise.
            if (deviceType == 1801)
            {
                if (contentModel.getContentBeanAt(3) != null)
                {
                    muxInfoPane = new TM1300MuxInfoPane(
                            (TM1300MuxInfoBean) contentModel.getContentBeanAt(3));
                } else
                {
                    muxInfoPane = new TM1300MuxInfoPane();
                }

                if (contentModel.getContentBeanAt(1) != null)
                {
                    outputInfoPane = new TM1300ModulationOutInfoPane(
                            (TM1300ModulationOutInfoBean) contentModel
                                    .getContentBeanAt(1));
                } else
                {
                    outputInfoPane = new TM1300ModulationOutInfoPane();
                }

                contentPanes.add(outputInfoPane);

                if (contentModel.getContentBeanAt(2) != null)
                {
                    // The system pane takes the slot 2 bean together with the slot 1 modulation
                    // bean, the same bean the output pane was given above.
                    systemInfoPane = new TM1300SystemInfoPane(
                            (TM1300SystemInfoBean) contentModel
                                    .getContentBeanAt(2),
                            (TM1300ModulationOutInfoBean) contentModel
                                    .getContentBeanAt(1));
                } else
                {
                    systemInfoPane = new TM1300SystemInfoPane();
                }

                contentPanes.add(systemInfoPane);
                // The mux pane is created first in this branch but added to the list last, after
                // the system pane.
                contentPanes.add(muxInfoPane);

            } else
            {
                if (contentModel.getContentBeanAt(1) != null)
                {
                    outputInfoPane = new TM1300ModulationOutInfoPane(
                            (TM1300ModulationOutInfoBean) contentModel
                                    .getContentBeanAt(1));
                } else
                {
                    outputInfoPane = new TM1300ModulationOutInfoPane();
                }

                contentPanes.add(outputInfoPane);

                if (contentModel.getContentBeanAt(2) != null)
                {
                    systemInfoPane = new TM1300SystemInfoPane(
                            (TM1300SystemInfoBean) contentModel
                                    .getContentBeanAt(2),
                            (TM1300ModulationOutInfoBean) contentModel
                                    .getContentBeanAt(1));
                } else
                {
                    systemInfoPane = new TM1300SystemInfoPane();
                }

                contentPanes.add(systemInfoPane);
            }
        } else
        {
            // Without a model, the same panes are created, all empty, in the same list order as
            // the branch above.
            switch (deviceType)
            {
            case 1801:
            {
                stateInfoPane = new TM1300StateInfoPane();

                contentPanes.add(stateInfoPane);
                break;
            }
            default:
            {
                inputInfoPane = new TM1300InputInfoPane();

                contentPanes.add(inputInfoPane);
                break;
            }
            }

            outputInfoPane = new TM1300ModulationOutInfoPane();
            contentPanes.add(outputInfoPane);

            systemInfoPane = new TM1300SystemInfoPane();
            contentPanes.add(systemInfoPane);

            // Only 1801 gets a mux pane here. For any other type muxInfoPane stays null, which
            // plugPanesOn and step test to decide whether mux settings exist.
            switch (deviceType)
            {
            case 1801:
            {
                muxInfoPane = new TM1300MuxInfoPane();
                contentPanes.add(muxInfoPane);
                break;
            }
            }
        }
    }

    /**
     * @see cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory#plugPanesOn(cn.com.cysavo.netmgr.app.content.AgentContentUIModel)
     */
    public void plugPanesOn(AgentContentUIModel uiModel)
    {
        // Reads the pane fields set by createAgentUI. Every tab wraps its pane in a new
        // JScrollPane and takes its title from the inherited language set.
        uiModel.setContentPanes(contentPanes);
        AgentContentUI contentUI = uiModel.getContentUI();

        // The first tab is always titled Input Info: it shows the state pane for 1801 and the
        // input pane for any other type.
        switch (deviceType)
        {
        case 1801:
        {
            contentUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(stateInfoPane));
            break;
        }
        default:
        {
            contentUI.addTab(languageSet.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
            break;
        }
        }

        // 如果有Mux面板,添加Mux输出信息面板
        if (muxInfoPane != null)
        {
            // Remux becomes the second tab, so the tab order (input, Remux, output, system)
            // differs from the list order, where the mux pane comes last.
            contentUI.addTab(languageSet.getLanProperty("Remux"), new JScrollPane(muxInfoPane));
        }

        contentUI.addTab(languageSet.getLanProperty("Output Info"), new JScrollPane(outputInfoPane));
        contentUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
    }

    /**
     * @see cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory#getCount()
     */
    protected int getCount()
    {
        // Three, the same number of step values that step() acts on.
        return 3;
    }

    /**
     * 按步骤发送数据
     */
    public String step(int step)
    {

        // -1 means not yet sent, and each stage overwrites it with its call's code; 0 is treated
        // as success at every stage. Steps 2 and 3 use outputInfoPane and systemInfoPane, which
        // createAgentUI creates in every branch.
        int result = -1;

        // 第1步发送Mux信息
        if (step == 1)
        {
            // Only 1801 has a mux pane; other types have no mux settings to send.
            if (muxInfoPane == null)
            {
                return "success";
            }

            // 首先要确定Mux的输入源，如果是Tuner和ASI,必须先发调谐信息。
            int inputSource = muxInfoPane.getInputSource();

            // Example: source 4 sends the tuner stage first, while source 1 sets result to 0 and
            // goes straight to the input stage.
            switch (inputSource)
            {
            case 0:
            case 4:

                // 发送调谐信息
                result = muxInfoPane.getMuxOutInfoHandle()
                        .applyTunerInfo(2);
                break;
            default:
                result = 0;
                break;
            }

            // 发送输入信息
            if (result == 0)
            {
                // The stages run strictly tuner, input, mux, each only when the one before
                // returned 0. All forward calls pass 2, and the restore calls below pass 1.
                result = muxInfoPane.getMuxOutInfoHandle().applyInputInfo(
                        2);

                if (result == 0)
                {
                    // 发送复用设置
                    result = muxInfoPane.getMuxOutInfoHandle().muxAction(
                            2);

                    // When a stage fails, only that failed stage is called again with 1; earlier
                    // stages that succeeded are not revisited. Control then falls through to
                    // return an empty string.
                    if (result == 0)
                    {
                        // 设置成功则返回
                        return "success";
                    } else
                    {
                        // 恢复复用设置
                        muxInfoPane.getMuxOutInfoHandle().muxAction(
                                1);
                    }

                } else
                {
                    // 恢复输入设置
                    muxInfoPane.getMuxOutInfoHandle().applyInputInfo(
                            1);
                }
            } else
            {
                // 恢复调谐设置
                muxInfoPane.getMuxOutInfoHandle().applyTunerInfo(
                        1);
            }

        } else if (step == 2)
        {
            // 获取调制输出信息
            TM1300ModulationOutInfoBean modulationOutInfoBean = outputInfoPane
                    .getModulationOutInfoBean();

            // 第一个或则惟一一个输出信息源
            ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutInfoBean
                    .getModulationOutputInfos().elementAt(0);
            // 第一个或则惟一一个输出信息源的输出模式
            int outputMode = modulationOutputInfo.getOutputMode();

            // Only the first entry of the output info list decides the mode. Modes 1, 2 and 5 send
            // QAM, COFDM and ATSC settings with argument 2, which in ModulationOutputInfoHandle
            // sends without showing a result dialog.
            switch (outputMode)
            {
            // QAM模式
            case 1:
                result = outputInfoPane.getModulationOutputInfoHandle()
                        .applyQamOutInfo(2);
                break;

            // COFDM模式
            case 2:
                result = outputInfoPane.getModulationOutputInfoHandle()
                        .applyCofdmOutInfo(2);
                break;

            // ATSC模式
            case 5:
                result = outputInfoPane.getModulationOutputInfoHandle()
                        .applyAtscOutInfo(2);
                break;

            default:
                // Any other mode sends nothing and counts as success; for example, mode 3 returns
                // "success" at once.
                result = 0;
                break;
            }

            // On failure the same mode's apply runs again with 1. That resends the pane's current
            // values and shows the result dialog through setResult.
            if (result == 0)
            {
                return "success";
            } else
            {
                // 恢复调制输出信息
                switch (outputMode)
                {
                // QAM模式
                case 1:
                    outputInfoPane.getModulationOutputInfoHandle()
                            .applyQamOutInfo(1);
                    break;

                // COFDM模式
                case 2:
                    outputInfoPane.getModulationOutputInfoHandle()
                            .applyCofdmOutInfo(1);
                    break;

                // ATSC模式
                case 5:
                    outputInfoPane.getModulationOutputInfoHandle()
                            .applyAtscOutInfo(1);
                    break;

                default:
                    break;
                }
            }

        } else if (step == 3)
        {
            // Step 3 reports success when the system apply returns "success".
            if ("success".equals(systemInfoPane.getSystemHandle().applyAction(
                    1)))
            {
                return "success";
            }
        }

        // An empty string is the failure result for every step, and also for any step number other
        // than 1, 2 or 3.
        return "";
    }
}
