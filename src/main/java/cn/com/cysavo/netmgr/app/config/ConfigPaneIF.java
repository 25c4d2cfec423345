/*
 * Contract for a configuration pane with a single init entry point.
 */
package cn.com.cysavo.netmgr.app.config;

public interface ConfigPaneIF {
    public void init();
}
