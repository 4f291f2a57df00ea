/*
 * Keeps one ReconnectClient per "ip:port" key in a static map, with every method synchronized on
 * the class so lookup, creation and insertion happen as one step. getClient returns the cached
 * client, first restarting it when it is disconnected and reloading is requested, or else creates,
 * starts and stores a new one. removeSession only drops the map entry and does not stop the
 * client.
 */
package app.net.codec.util;

import net.renvanix.TransportConfig;
import app.net.client.ReconnectClient;
import app.net.client.ServerAddress;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;

import java.util.HashMap;
import java.util.Map;

public class CodecCache {
	
	private static Map<String, ReconnectClient> sessions = new HashMap<String, ReconnectClient>();
	
	private static EventLoopGroup transport;
	
	public synchronized static void removeSession(String ip, int port){
		
		String serviceHost = ip + ":" + port;
		
		sessions.remove(serviceHost);
		
	}
	
	public synchronized static ReconnectClient getClient(String ip, int port, final TransportConfig conn){
		
		return getClient(ip, port, conn, true);
	}
	
	/**
	 * Returns the cached client for ip:port, restarting it when disconnected and doReload is set,
	 * or creates and starts a new one.
	 */
	public synchronized static ReconnectClient getClient(String ip, int port, final TransportConfig conn, boolean doReload){
		
		String serviceHost = ip + ":" + port;
		

		if(sessions.containsKey(serviceHost)){
			
			ReconnectClient client = sessions.get(serviceHost);
			
			if(client != null && !client.isConnected() && doReload){

				client.stop();
				
				client.start();		
				
			}
			
			return client;
			
		}
		
		if(transport == null){
			
			transport = new NioEventLoopGroup(conn.getBossThreads());
		}
		
		ReconnectClient client = new ReconnectClient(conn, new ServerAddress(ip, port));

		// Started before it is stored, so if start throws nothing is cached.
		client.start();
		
		sessions.put(serviceHost, client);
		
		return client;
		
		
	}

}
