/*
 * Declares a public class in the dist package with no members.
 */
package cn.com.cysavo.netmgr.dist;

public class LocalMgrsManager {

}
