package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

/**
 * Listener type of the NIT cable table (NitInfoTablePane declares a field of it but never creates
 * or calls one, so it has no members).
 */
public class NitCableTableListListener {
}
