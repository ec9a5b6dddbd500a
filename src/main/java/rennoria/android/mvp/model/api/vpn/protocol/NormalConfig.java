package rennoria.android.mvp.model.api.vpn.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * One plain OpenVPN endpoint of a server. The keys are the OpenVPN option names, like those of
 * VpnConfig.
 */
public class NormalConfig {

    @SerializedName(value = "port")
    private int port;
    @SerializedName(value = "proto")
    private String proto;
    @SerializedName(value = "tun-mtu")
    private int tunMtu;
    @SerializedName(value = "mssfix")
    private int mssFix;

    public int getPort() {
        return port;
    }

    public String getProto() {
        return proto;
    }

    public int getTunMtu() {
        return tunMtu;
    }

    public int getMssFix() {
        return mssFix;
    }
}
