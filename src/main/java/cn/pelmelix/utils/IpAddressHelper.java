/*
 * Returns the first non-loopback IPv4 address across the network interfaces, in the order the
 * system lists them. It returns an empty string when there is none or the interfaces cannot be
 * read.
 */
package cn.pelmelix.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's own IPv4 address, for the alarm report.
 */
public class IpAddressHelper {

    public static String getIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an IPv6-only device gives "". With several
                    // interfaces up, the first in the listed order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interface to read
        }
        return "";
    }
}
