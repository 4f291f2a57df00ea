/*
 * Lazily created singleton that holds the login token and a logged-out flag in memory only; the
 * token starts as an empty string and the flag as false until set.
 */
package cn.pelmelix;

public class TMCustomerLoginManager {
    private boolean loggedOut = false;

    private String token = "";
    public static TMCustomerLoginManager instance;

    public static TMCustomerLoginManager getInstance(){
        if(instance == null){
            instance = new TMCustomerLoginManager();
        }
        return instance;
    }

    public String getToken(){
        return token;
    }

    public boolean isLoggedOut(){
        return loggedOut;
    }

    public void setLoggedOut(boolean loggedOut){
        this.loggedOut = loggedOut;
    }

    public void setToken(String token){
        this.token = token;
    }
}
