/*
 * Holds one lazily created, process-wide host string and rewrites it as it is stored.
 */
package app.webcore.jsbridge.handler;

public class HostConfig {

    public static HostConfig instance;

    public String host;

    public HostConfig(){
    }

    public static HostConfig getInstance(){
        if (null == instance){
            synchronized (HostConfig.class){
                if (null == instance){
                    instance = new HostConfig();
                }
            }
        }
        return instance;
    }

    public void setHost(String host){

        // replace swaps every occurrence, so "sdk-api" becomes "h5-api". A null host throws here.
        host = host.replace("sdk","h5");
        host = host.replace("acme-corp","acmeshop");
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
