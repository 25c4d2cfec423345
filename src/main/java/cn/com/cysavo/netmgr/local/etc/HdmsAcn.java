/*
 * Drives JAAS authentication through one static LoginContext, built by doIt from the "Sample"
 * configuration entry and an HdmsCallbackHandler. doIt must run before login or logout, which both
 * use lc. Each login retries with 1.5 s pauses and ends the JVM once all attempts fail. On
 * success, the no-argument login also locks the login form and shows its progress widgets. Logout
 * retries three times and returns false instead of exiting.
 */
package cn.com.cysavo.netmgr.local.etc;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class HdmsAcn {
	
	/**
	 * Static state shared by every caller; the constructor touches none of it.
	 */
	static LoginContext lc = null;
	static HdmsCallbackHandler handler = null;
	static int mode = 0;
	
	public HdmsAcn(JFrame frame) {
	      
	}

	public static void main(String[] args) {
		
	      HdmsAcn.doIt(args);
	      
		  HdmsAcn.login();
	}
	
	 public static void doIt(String[] args) {
		
		 try {
			 
			  handler = new HdmsCallbackHandler();
			  // "Sample" must name an entry in the JAAS login configuration, or a LoginException
			  // is thrown.
			  lc = new LoginContext("Sample", handler);
		         
 		 } catch (LoginException le) {
 			 
	         System.err.println("Cannot create LoginContext. "
	            + le.getMessage());
	         System.exit(-1);
		         
 		 } catch (SecurityException se) {
 			 
	         System.err.println("Cannot create LoginContext. "
	            + se.getMessage());
	         System.exit(-1);
	    }
    }
	
	public static boolean login(int modes) {
		 
		System.err.println("login");
		int i;
		int maxAttempts = 3;
		mode = modes;
		
		// Unlock mode allows 100 attempts instead of 3.
		if (mode == LoginModuleUI.MODE_UNLOCK) {
			 maxAttempts = 100;
		}

		for (i = 0; i < maxAttempts; i++) {
			
			try {
				
		        lc.login();

		        break;
		        
	        } catch (LoginException le) {
	        	
	        	le.printStackTrace();
	            try {
	            	
	              Thread.currentThread().sleep(1500);
	              
	            } catch (Exception e) {
	            	
	              e.printStackTrace();
	            }
	        }
		}
		
		// i reaches maxAttempts only when every attempt threw, since a success breaks out with a
		// smaller i.
		if (i == maxAttempts) {
			
			System.out.println("Sorry");
			System.exit(-1);
		}
		     
		return true;
	}
	
	public static boolean login() {
		 
		int i;
		int maxAttempts = 3;

		for (i = 0; i < maxAttempts; i++) {
			
			try {
				
		        lc.login();
		        
		        try {
		        
		        	// Waits 1 s after a successful login before updating the form.
		        	Thread.sleep(1000);
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}

				// The form changes are queued onto the Swing event thread. LoginModuleUI.instance
				// must be set by then.
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						
				        LoginModuleUI.instance.id_tf.setEnabled(false);
				        LoginModuleUI.instance.pwd_tf.setEnabled(false);
				        LoginModuleUI.instance.interfaces_com.setEnabled(false);
				        LoginModuleUI.instance.b2.setEnabled(false);
				        LoginModuleUI.instance.initialization.setVisible(true);
				        LoginModuleUI.instance.jProgressBar.setVisible(true);
				        
						LoginModuleUI.instance.setVisible(true);
					}
				});

		        break;
		        
	        } catch (LoginException le) {
	        	
	        	le.printStackTrace();
	            try {
	            	
	              Thread.currentThread().sleep(1500);
	              
	            } catch (Exception e) {
	            	
	            }
	        }
		}
		
		// Uses the literal 3, matching maxAttempts in this method.
		if (i == 3) {
			
			System.out.println("Sorry");
			System.exit(-1);
		}
		     
		return true;
	}
	 
 	public static boolean logout() {
		 
		int i;
		
		for (i = 0; i < 3; i++) {
     		try {
		            lc.logout();
		            
		            break;
     		} catch (LoginException le) {
     			
		            System.err.println("Authentication failed:");
		            System.err.println("  " + le.getMessage());
		            try {
		            	
		              // Pauses 3 s between logout attempts; a failed pause is ignored.
		              Thread.currentThread().sleep(3000);
		              
		            } catch (Exception e) {
		            	
		            }
 			}
 		}
 		
 		if (i == 3) {
 			
 			System.out.println("Sorry");
 			// Unlike login, a failed logout is reported to the caller rather than ending the JVM.
 			return false;
 		}

 		return true;
	}
	
}
