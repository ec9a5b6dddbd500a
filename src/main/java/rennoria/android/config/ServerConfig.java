/*
 * Mutable holder whose port picks the transport helper, whose method is kcptun's argument line and
 * whose password is obfs-local's. Unset fields default to port 0 and null strings.
 */
package rennoria.android.config;

public class ServerConfig {

    private int port;
    private String password;
    private String method;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
