/*
 * Holds one OkHttp client with 30-second connect, write and read timeouts, and a map from a group
 * tag to the set of request tags started under that group. addRequest fills the map.
 * cancelRequests walks a group, cancels every queued or running call whose request tag matches,
 * and then removes the group. Downloader reads the map to decide whether a group is still active.
 */
package com.prirator.android.lib.network;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 该类是okhttp网络请求的管理类。
 * <ul>
 * <li>{@link #getInstance()}: 返回唯一实例。</li>
 * <li>{@link #getClient()}: 返回okhttpClient.</li>
 * </ul>
 */
public class HttpClientManager {
	
	private final int connectTimeout = 30;
	private final int writeTimeout = 30;
	private final int readTimeout = 30;

	public class ErrorMessages{
		public static final String NETWORK_ERROR_MESSAGE = "您的网络状况不佳，请检查网络连接";
		public static final String GENERIC_ERROR_MESSAGE = "请求失败，请稍后再试";
	}
	
	private volatile static HttpClientManager instance;
	
	private  OkHttpClient client;
	
	//跟踪正在进行的请求，方便统一cancel
	private HashMap<String,Set<String>> tagMap =new HashMap<>();
	
	/**
	 * Public, so an instance made directly gets its own client and tag map, separate from the
	 * singleton.
	 */
	public HttpClientManager(){
		//预设参数配置
		client = new OkHttpClient.Builder()
			    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
			    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
			    .readTimeout(readTimeout, TimeUnit.SECONDS)
			    .build();
	}
	
	public static HttpClientManager getInstance(){
		if(instance==null){
			synchronized(HttpClientManager.class){
				if(instance==null){
					instance = new HttpClientManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 获取okttpclient
	 */
	public OkHttpClient getClient(){
		return client;
	}
	
	/**
	 *  获取跟单tag,
	 */
	public  HashMap<String,Set<String>> getTagMap(){
		return tagMap;
	}
	
	/**
	 * Checks queued calls first, then running ones. A null requestTag throws inside the try, and
	 * the exception is only printed.
	 */
	public  void cancelCall(String requestTag) {
		try{
			//cancel 该requestTag对应的请求.
			for(Call call:client.dispatcher().queuedCalls()){
				if(requestTag.equals(call.request().tag())){
					call.cancel();
				}
			}
			for(Call call:client.dispatcher().runningCalls()){
				if(requestTag.equals(call.request().tag())){
					call.cancel();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 
	 * @param tag  分组的tag
	 * @param requestTag requestTag 网络请求的tag.
	 */
	public synchronized void addRequest(String tag,String requestTag){
		// Duplicate request tags collapse in the set. Example: adding ("img","u1") and then
		// ("img","u2") yields {img=[u1, u2]}.
		if(tagMap.containsKey(tag)){
			tagMap.get(tag).add(requestTag);
		}else{
			Set<String> set = new HashSet<String>();
			set.add(requestTag);
			tagMap.put(tag, set);
		}
	}

	/**
	 * 取消该tag对应的所有任务。
	 * @param tag
	 */
	public synchronized void cancelRequests(String tag) {
		try{
			if(tagMap.containsKey(tag)){
				for(String t:tagMap.get(tag)){
					cancelCall(t);
				}
				// Removing the group makes Downloader.isRunning return false for it, so
				// notifications still pending for its calls are dropped.
				tagMap.remove(tag);
			}
		}catch(Exception e){
			
			e.printStackTrace();
		}
	}
}
