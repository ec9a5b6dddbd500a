package rennoria.android.mvp.model.api.vpn.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * One simple-obfs endpoint of a server: its port, the obfuscation scheme (http or tls) and the
 * host name the obfuscated traffic claims. The keys are the obfs-local option names.
 */
public class ObfsEndpoint {

    @SerializedName(value = "port")
    private int port;
    @SerializedName(value = "obfs")
    private String obfs;
    @SerializedName(value = "obfs-host")
    private String obfsHost;

    public int getPort() {
        return port;
    }

    public String getObfs() {
        return obfs;
    }

    public String getObfsHost() {
        return obfsHost;
    }
}
