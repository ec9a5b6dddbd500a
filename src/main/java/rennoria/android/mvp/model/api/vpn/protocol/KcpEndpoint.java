/*
 * Holds the kcptun settings of one endpoint as Gson reads them from JSON. There are no setters and
 * no constructor beyond the default, so every value comes from deserialization. A key absent from
 * the JSON leaves its int at 0 and its String at null.
 */
package rennoria.android.mvp.model.api.vpn.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * One kcptun endpoint of a server. The keys are the kcptun client's option names, which
 * AppUtil.buildKcptunArgs writes out as "--name value".
 */
public class KcpEndpoint {

    /**
     * Gson matches the annotation value, not the field name. Fields can be renamed freely, but the
     * key strings must keep matching the JSON.
     */
    @SerializedName(value = "port")
    private int port;
    @SerializedName(value = "crypt")
    private String crypt;
    @SerializedName(value = "datashard")
    private int dataShard;
    @SerializedName(value = "dscp")
    private int dscp;
    @SerializedName(value = "mtu")
    private int mtu;
    @SerializedName(value = "parityshard")
    private int parityShard;
    @SerializedName(value = "sndwnd")
    private int sndWnd;
    @SerializedName(value = "mode")
    private String mode;
    @SerializedName(value = "rcvwnd")
    private int rcvWnd;
    @SerializedName(value = "conn")
    private int conn;

    public int getPort() {
        return port;
    }

    public String getCrypt() {
        return crypt;
    }

    public int getDataShard() {
        return dataShard;
    }

    public int getDscp() {
        return dscp;
    }

    public int getMtu() {
        return mtu;
    }

    public int getParityShard() {
        return parityShard;
    }

    public int getSndWnd() {
        return sndWnd;
    }

    public String getMode() {
        return mode;
    }

    public int getRcvWnd() {
        return rcvWnd;
    }

    public int getConn() {
        return conn;
    }
}
