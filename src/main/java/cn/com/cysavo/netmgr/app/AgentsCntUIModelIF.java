/*
 * An empty interface that AgentsCntUIModel implements.
 */
package cn.com.cysavo.netmgr.app;

public interface AgentsCntUIModelIF {
}
