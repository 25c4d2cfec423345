/*
 * Empty subclass of AgentParameter; it adds no fields or behavior of its own.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class TMParameter extends AgentParameter
{
}
