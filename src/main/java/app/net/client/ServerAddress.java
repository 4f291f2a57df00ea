/*
 * Host and port pair, given directly or parsed from a "host:port" string.
 */
package app.net.client;

public class ServerAddress {
    private String host;
    private int port;

    public ServerAddress(String address) {
        this(address.split(":"));
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getHostAndPort() {
        return host + ":" + port;
    }

    public ServerAddress(String[] hostAndPort) {
        // Only the first two parts of the split are used; a missing port throws
        // ArrayIndexOutOfBoundsException and a non-numeric one NumberFormatException.
        this(hostAndPort[0], Integer.parseInt(hostAndPort[1]));
    }

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
