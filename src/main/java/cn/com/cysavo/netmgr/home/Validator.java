/*
 * Checks a User's UID, password and both mail addresses in that order and returns SUCCESS or the
 * negative code of the first check that fails.
 */
package cn.com.cysavo.netmgr.home;

public class Validator {
    
    static final int SUCCESS =1;
    
    static final int UID_NULL=-1;
    static final int UID_INCORRECT=-2;
    
    static final int PASSWORD_INCORRECT=-4;
    static final int PASSWORD_NULL=-5;
    
    static final int EMAIL_INCORRECT=-6;
    
    /**
     * Scratch buffer reused by checkUid and checkPwd.
     */
    char[] data=null;
    
    User user =null;
    
    public Validator(User user){
        this.user = user;
    }
    
    public int checkUser(){
        
    	int error = checkUid(user.getUID());
         if(error<0){
             return error;
         }
         
         error = checkPwd(user.getPWD());
         if(error<0){
             return error;
         }
         
         error = checkMailAddr(user.getMailAdd());
         if(error < 0){
        	 return error;
         }
         
         error = checkMailAddr(user.getMailAdd2());
         if(error < 0){
        	 return error;
         }
         
         return SUCCESS;
    }
    
    /**
     * Blanks are checked before emptiness: "a b" gives UID_INCORRECT and "" gives UID_NULL.
     */
    public int checkUid(String s){
        
        data=s.toCharArray();
        for(int i=0;i<s.length();i++){
            if(data[i]==' ')return UID_INCORRECT;
        }
        
        if(s.equals(""))return UID_NULL;
        
        return SUCCESS;
    }
    
    public int checkPwd(String s){
        
        data=s.toCharArray();
        for(int i=0;i<s.length();i++){
            if(data[i]==' ')return PASSWORD_INCORRECT;
        }
        
        if(s.equals(""))return PASSWORD_NULL;
        
        return SUCCESS;
    }
    
    public int checkMailAddr(String s){
    	if(s.equals("")
    			|| (!s.equals("") && !s.startsWith("@") && !s.endsWith("@")
    					&& s.contains("@"))){
    		return SUCCESS;
    	}
    	return EMAIL_INCORRECT;
    }
}
