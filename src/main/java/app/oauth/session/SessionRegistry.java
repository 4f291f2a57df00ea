/*
 * Manages client registrations with an auth server and the token sessions obtained through them. A
 * static table keyed by a hash of the registration parameters lets concurrent register calls share
 * one in-flight HTTP registration or one finished registration, whose reference count rises for
 * each caller. Registrations are also read back from an encrypted file in a FileStore when the
 * stored parameters match. A registered instance's getSession2 reuses a valid session per login or
 * sends a token request, queuing callers that arrive while one is pending. Results reach callers
 * through handler.post, and release3 closes the HTTP client once the reference count reaches zero.
 */
package app.oauth.session;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.common.platform.api.ClientFactory;
import app.sdk.core.common.platform.api.FileStore;
import app.sdk.core.common.platform.api.HttpClient2;
import app.sdk.core.common.platform.api.Logger2;
import app.sdk.core.common.platform.api.ResultCallback;
import app.sdk.core.common.platform.api.SslConfig;
import app.sdk.core.common.platform.api.params.ParamMap;
import app.sdk.core.common.platform.impl.CallbackDispatcher;
import app.sdk.core.common.util.encoding.Base642;
import app.sdk.core.common.util.encoding.Utf8Encoder;

/**
 * Client registration at the auth server and the sessions obtained with it.
 */
class SessionRegistry {
	
	/**
	 * Keyed by the registration id computed in register. An entry with waiting listeners means a
	 * request is in flight; one with a registration and no listeners is complete; one with neither
	 * is treated like a missing entry.
	 */
	private static final Hashtable<String, RegistrationEntry> registrations = new Hashtable<>();
	
	/**
	 * Static, so it guards the registration table and listener lists across all instances,
	 * together with the refCount changes made in register, completeRegistration and release3.
	 */
	private static final Object registryLock = new Object();
	/**
	 * Per-instance lock guarding the sessions table and the pending lists inside its entries.
	 */
	final Object sessionLock = new Object();
	
	static interface RegistrationCallback {
		void onReset();
		void onRegistered(SessionRegistry reg);
		void onRegistrationFailed(RegistrationError error);
	}
	
	/**
	 * State for one registration id: the finished instance once known, and the callers waiting
	 * while the HTTP request is in flight.
	 */
	static class RegistrationEntry {
		
		static class RegistrationListener {
			final RegistrationCallback callback;
			/**
			 * The dispatcher the caller was queued with, so its notification is posted there and
			 * not on the thread that completes the request.
			 */
			private final ResultCallback handler;
			
			private RegistrationListener(final RegistrationCallback callback, final ResultCallback handler) {
				this.callback = callback;
				this.handler = handler;
			}
		}
		
		private SessionRegistry registration;
		
		private List<RegistrationListener> listeners = new LinkedList<>();
		
		private RegistrationEntry(final SessionRegistry registration) {
			this.registration = registration;
		}
		
		private RegistrationEntry(final RegistrationListener listener) {
			this.registration = null;
			this.listeners.add(listener);
		}
	}
	
	/**
	 * State for one session id: callers waiting on a token request, and the last session obtained
	 * for that id.
	 */
	static class SessionEntry {
		
		static class PendingSessionRequest {
			final Session.SessionCallback callback;
			final ResultCallback handler;
			
			private PendingSessionRequest(final Session.SessionCallback callback, final ResultCallback handler) {
				this.callback = callback;
				this.handler = handler;
			}
		}
		
		/**
		 * The first request added is the one that triggered the HTTP send; any later ones only
		 * wait for the same response.
		 */
		List<PendingSessionRequest> pendingRequests = new LinkedList<>();
		Session session = null;
		
		private SessionEntry(final PendingSessionRequest request) {
			this.pendingRequests.add(request);
		}
	}
	
	private final String key;
	private final String nmaid;
	private final String clientId;
	private final String clientSecret;
	private final String deviceId;
	private final String platform;
	private final String asHost;
	private final int asPort;
	/**
	 * One reference per caller handed this instance. Increments happen under registryLock and
	 * release3 decrements under both locks; volatile alone does not make the increment atomic.
	 */
	private volatile int refCount = 0;
	
	/**
	 * Not final because fromJson builds an instance without a client and register assigns one
	 * before sharing it.
	 */
	private HttpClient2 httpClient;
	
	final Hashtable<String, SessionEntry> sessions = new Hashtable<>();

	/**
	 * Create a registration object.
	 *
	 * @param nmaid     The nmaid
	 * @param deviceId  The device id
	 * @param platform  The platform
	 * @param clientId  The client id
	 * @param asHost    The auth server host
	 * @param asPort    The auth server port
	 * @param httpClient The http client
	 */
	protected SessionRegistry(final String key,
							  final String nmaid,
							  final String deviceId,
							  final String platform,
							  final String clientId,
							  final String clientSecret,
							  final String asHost,
							  final int asPort,
							  final HttpClient2 httpClient)
	{
		// The key is what release3 later removes from the static table.
		this.key = key;
		this.nmaid = nmaid;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.deviceId = deviceId;
		this.platform = platform;
		this.asHost = asHost;
		this.asPort = asPort;
		this.httpClient = httpClient;
	}
	
	/**
	 * Under the lock, publishes the finished registration, copies the waiting listeners, adds one
	 * reference per listener and clears the list so later calls see the entry as complete. With
	 * three callers waiting, refCount rises by three. An entry for registrationId must already
	 * exist, otherwise re is null and this throws. Notifications are posted after the lock is
	 * released.
	 */
	private static void completeRegistration(final String registrationId,
											   final SessionRegistry registration) {
		final List<RegistrationEntry.RegistrationListener> listeners;
		synchronized (registryLock) {
			final RegistrationEntry re = registrations.get(registrationId);
			re.registration = registration;
			listeners = new LinkedList<>(re.listeners);
			registration.refCount += listeners.size();
			re.listeners.clear();
		}
		
		for (final RegistrationEntry.RegistrationListener r : listeners) {
			r.handler.post(new RegisteredNotifier(registration, r));
		}
	}
	
	/**
	 * Clears the listeners but leaves the registration null, so the entry then holds neither and
	 * the next register call with the same parameters starts a fresh request.
	 */
	private static void failRegistration(final String registrationId, final RegistrationError error) {
		
		final List<RegistrationEntry.RegistrationListener> listeners;
		synchronized (registryLock) {
			final RegistrationEntry re = registrations.get(registrationId);
			listeners = new LinkedList<>(re.listeners);
			re.listeners.clear();
		}
		
		for (final RegistrationEntry.RegistrationListener r : listeners) {
			r.handler.post(new FailedNotifier(error, r));
		}
	}
	
	/**
	 * Register a client at the auth server, reusing a pending, completed or cached registration
	 * 
	 * @param nmaid the nmaid
	 * @param clientSecret the client secret
	 * @param deviceId the deviceId
	 * @param platform the platform
	 * @param asHost the authserver host
	 * @param asPort the authserver port
	 * @param callback a callback
	 * @param forceRegistration force re-registration
	 */
	static void register(final String nmaid,
						  final String clientSecret,
						  final SecretKey key,
						  final String deviceId,
						  final String platform,
						  final String asHost,
						  final int asPort,
						  final RegistrationCallback callback,
						  final boolean forceRegistration,
						  final FileStore store,
						  final boolean ssl,
						  final String keyStore,
						  final String keyStorePass,
						  final SslConfig sslConfig) {
		// The whole lookup-or-create runs under registryLock, so two concurrent calls with the
		// same parameters cannot both find no entry and both send a request.
		synchronized (registryLock) {
			Logger2.debug(SessionRegistry.class, "newRegistration(" + nmaid + ", " + deviceId + ", " + platform + ", " + asHost + ", " + Integer.toString(asPort) + ", " + forceRegistration + ")");
			final ResultCallback handler = new CallbackDispatcher();
			// The id is the decimal hashCode of the joined parameters, for example the hash of
			// "a_b_c_h_443" for nmaid a, device b, platform c, host h, port 443. The client
			// secret, the key and the SSL settings are not part of it.
			final String registrationId = Integer.toString((nmaid + "_" + deviceId + "_" + platform + "_" + asHost + "_" + Integer.toString(asPort)).hashCode());
			final String fileName = registrationId + ".reg";
			
			// drop the registration and its cached file when a reset is forced
			if (forceRegistration) {
				Logger2.debug(SessionRegistry.class, "newRegistration() resetting");
				registrations.remove(registrationId);
				store.delete(fileName);
				if (store.exists(fileName))
					Logger2.error(SessionRegistry.class, "newRegistration(): reset failed - deleting old cached registration failed!!! (" + fileName + ")");
			}
			
			final RegistrationEntry re = registrations.get(registrationId);
			Logger2.debug(SessionRegistry.class, "newRegistration() re:" + re + ((re == null) ? "" : (", re._requests.size():" + re.listeners.size() + ", re._reg:" + re.registration)));
	
			// if a request inflight or completed
			if (re != null && ((re.listeners.size() != 0) || (re.registration != null))) {
				if (re.listeners.size() == 0) {
					// registration is complete
					final SessionRegistry session = re.registration;
					// The reference is taken under the lock, before the notification is posted, so
					// a concurrent release3 cannot bring the count to zero in between.
					session.refCount++;
					handler.post(new CachedRegistrationTask(session, callback));
				} else {
					// request inflight, add listener
					Logger2.debug(SessionRegistry.class, "newRegistration() add listener");
					re.listeners.add(new RegistrationEntry.RegistrationListener(callback, handler));
				}
			
			} else {
				// handle cached registration
				if (store.exists(fileName)) {
					Logger2.debug(SessionRegistry.class, "newRegistration() " + fileName + " exists");
					final int len = store.length(fileName);
					final FileInputStream file = store.openInput(fileName);
					final byte[] clear_text = new byte[len];
					try {
						file.read(clear_text);
						
						file.close();
						
						// The key's algorithm name is used as the cipher transformation. A short
						// read, wrong key, bad padding, invalid JSON or a missing field all end in
						// the catch block below.
						final Cipher cipher = Cipher.getInstance(key.getAlgorithm());
						cipher.init(Cipher.DECRYPT_MODE, key);
						
						final byte[] encoded_text = cipher.doFinal(clear_text);
						final JSONObject jsonObj = new JSONObject(new String(encoded_text, "UTF-8"));
						
						final SessionRegistry cachedReg = SessionRegistry.fromJson(jsonObj);
						
						Logger2.debug(SessionRegistry.class, "newRegistration() cachedReg: (" + cachedReg.nmaid + ", " + cachedReg.deviceId + ", " + cachedReg.platform + ", " + cachedReg.asHost + ", " + Integer.toString(cachedReg.asPort) + ")");
						
						// a mismatching cached registration is left in place and a new one is requested
						if (cachedReg.nmaid.equals(nmaid) && cachedReg.deviceId.equals(deviceId) && cachedReg.platform.equals(platform) && cachedReg.asHost.equals(asHost) && cachedReg.asPort == asPort) {
							Logger2.debug(SessionRegistry.class, "newRegistration() cachedReg is equal to the requested");
							// fromJson leaves the client null, so the cached instance gets a new
							// client here before it is shared.
							cachedReg.httpClient = ClientFactory.createClient(ssl, keyStore, keyStorePass, sslConfig, new CallbackWrapper(callback));
							// Stored as a complete entry with no listeners, so later calls with
							// the same parameters take the cached-registration branch above.
							registrations.put(registrationId, new RegistrationEntry(cachedReg));
							cachedReg.refCount++;
							handler.post(new SessionReuseTask(cachedReg, callback));
							// Returning here skips the network request entirely.
							return;
						}
					} catch (Exception e) {
						Logger2.error(SessionRegistry.class, "Exception thrown while retrieving cached registration:" + e);
						try { file.close(); } catch (IOException e1) { }
						
						// dispose of an inaccessible or unparsable reg object rather than keeping it around
						store.delete(fileName);
						if (store.exists(fileName))
							Logger2.error(SessionRegistry.class, "newRegistration(): cleaning up inaccessible/unparsable cached registration failed!!! (" + fileName + ")");
					}
				}
				
				// proceed to request new registration
				final String url = "https://" + asHost + ":" + asPort + "/oauth/client";
				Logger2.debug(SessionRegistry.class, "newRegistration() url" + url);
				// The entry with this caller as its only listener is stored before the send, so
				// calls arriving meanwhile join it instead of sending their own request.
				registrations.put(registrationId, new RegistrationEntry(new RegistrationEntry.RegistrationListener(callback, handler)));
			
				final HttpClient2 httpClient = ClientFactory.createClient(ssl, keyStore, keyStorePass, sslConfig, new CallbackAdapter(callback));
				// The request is authenticated with nmaid and the client secret; the response
				// handler gets the id, store, file name and key along with the server parameters.
				httpClient.send(1, url, HttpClient2.REGISTRATION_BODY_TYPE,
						encodeRegistrationBody(nmaid, deviceId, platform),
						new RegistrationResponseHandler(registrationId, nmaid, deviceId, platform, asHost, asPort, httpClient, store, fileName, key),
										 basicAuthHeader(nmaid, clientSecret));
			}
		}
	}
	
	/**
	 * Uses the same eight key names that fromJson reads, the client secret included.
	 */
	public ParamMap toParams() {
		final ParamMap params = new ParamMap();
		params.put("key", this.key);
		params.put("nmaid", this.nmaid);
		params.put("deviceId", this.deviceId);
		params.put("platform", this.platform);
		params.put("clientId", this.clientId);
		params.put("clientSecret", this.clientSecret);
		params.put("asHost", this.asHost);
		params.put("asPort", this.asPort);
		return params;
	}
	
	/**
	 * Get session for a login
	 * 
	 * @param login login or null
	 */
	void getSession2(final Login login, final Session.SessionCallback callback) {
		
		// check for session matching the login then callback
		// otherwise token request or renewal
		synchronized (this.sessionLock) {
			Logger2.debug(this, "getSession(" + login + ")");
			final ResultCallback handler = ClientFactory.createHandler();
			// An anonymous caller maps to one fixed key; a login maps to "user_domain", e.g. user
			// bob in domain d gives "bob_d".
			final String sessionId = (login == null) ? "N_U_A_N_C_E_ANONY_KEY" : (login.user + "_" + login.domain);
			final SessionEntry se = this.sessions.get(sessionId);
			final Session sess = (se == null) ? null : se.session;
			
			boolean reuseSess = false;
			boolean renewSess = false;
			Logger2.debug(this, "getSession() se:" + se + ", sess:" + sess);
			Logger2.debug(this, "getSession() (sess != null):" + (sess != null));
			// Reuse requires a stored session whose login equals the requested one (or both are
			// null) and that is not expired; a match that has expired is renewed instead. A
			// different login under the same id sets neither flag, so a plain token request is
			// sent without a refresh token.
			if (sess != null) {
				Logger2.debug(this, "getSession() (login != null):" + (login != null) + " 1");
				if (login != null) {
					Logger2.debug(this, "getSession() login.equals(sess._login):" + login.equals(sess.login));
					if (login.equals(sess.login)) {
						Logger2.debug(this, "getSession() !sess.isExpired():" + (!sess.isExpired()) + " 1");
						if (sess.isExpired()) {
							renewSess = true;
						} else
							reuseSess = true;
					}
				} else {
					Logger2.debug(this, "getSession() (sess._login == null):" + (sess.login == null));
					if (sess.login == null) {
						Logger2.debug(this, "getSession() !sess.isExpired():" + (!sess.isExpired()) + " 2");
						if (sess.isExpired()) {
							renewSess = true;
						} else {
							reuseSess = true;
						}
					}
				}
			}

			Logger2.debug(this, "getSession() reuseSess:" + reuseSess + ", renewSess:" + renewSess);
			
			// A reusable session is posted at once and nothing is added to the pending list.
			if (reuseSess) {
				// session reusable, notify now
				handler.post(new SessionNotifier(this, callback, sess));
				return;
			}
			
			if (se == null) {
				// No session request in flight, create a new entry
				Logger2.debug(this, "getSession() creating new SessionEntry");
				final SessionEntry newSe = new SessionEntry(new SessionEntry.PendingSessionRequest(callback, handler));			
				this.sessions.put(sessionId, newSe);
			} else {
				// pending request in flight, add a listener
				Logger2.debug(this, "getSession() add listener");
				se.pendingRequests.add(new SessionEntry.PendingSessionRequest(callback, handler));
				// Only the first queued request sends. An entry holding a finished session with an
				// empty list reaches size one here and sends a new request.
				if (se.pendingRequests.size() > 1) {
					Logger2.debug(this, "getSession() (se._requests.size() > 1): true so return");
					return;
				}
			}
			
			// No session request in flight, issue a new session request
			final String url = "https://" + this.asHost + ":" + this.asPort + "/oauth/token";
			Logger2.debug(this, "getSession() url:" + url);
			// The refresh token is sent only when renewing, the previous token whenever any
			// session is stored. This call authenticates with the server-issued clientId, not
			// nmaid.
			httpClient.send(1, url, HttpClient2.TOKEN_BODY_TYPE,
					Session.buildTokenRequest(renewSess ? sess.refreshToken : null, login, (sess != null) ? sess.previousToken : null),
					new TokenResponseHandler(this, sessionId, login, renewSess),
										  basicAuthHeader(clientId, clientSecret));			
		}
	}
	
	/**
	 * Release object
	 */
	public void release3() {
		// Locks are taken as sessionLock then registryLock; code taking both in the other order
		// could deadlock with this method.
		synchronized (sessionLock) {
			synchronized (registryLock) {
				Logger2.debug(this, "release() _refCount:" + this.refCount);
				this.refCount--;
				// At zero the HTTP client is closed and the entry under this.key is removed from
				// the static table.
				if (refCount == 0) {
					Logger2.debug(this, "release() releasing");
					this.httpClient.close();
					registrations.remove(this.key);
				}
			}			
		}
	}
	
	/**
	 * Builds an HTTP Basic header from "id:secret" as UTF-8 bytes in Base64; for id a and secret b
	 * the value is "Basic YTpi".
	 */
	private static Map<String, String> basicAuthHeader(final String clientId, final String clientSecret) {
		final Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Basic " + Base642.encode(Utf8Encoder.encode(String.format("%s:%s", new Object[] { clientId, clientSecret }))));
		return headers;
	}

	/**
	 * Build the registration request body. Keys:
	 * 
	 * <pre>
	 * nmaid: string
	 * deviceId: string
	 * platform: string
	 * </pre>
	 * 
	 * @return the request body
	 */
	private static String encodeRegistrationBody(final String nmaid, final String deviceId, final String platform) {
		// The body's text format is whatever ParamMap.toString produces for these three keys.
		final ParamMap params = new ParamMap();
		params.put("nmaid", nmaid);
		params.put("deviceId", deviceId);
		params.put("platform", platform);
		return params.toString();
	}
	
	/**
	 * getString and getInt throw JSONException when a key is missing. The instance comes back with
	 * a null HTTP client and refCount 0, so a client must be assigned before it is used.
	 */
	public static SessionRegistry fromJson(final JSONObject json) throws JSONException {
		final String key = json.getString("key");
		final String nmaid = json.getString("nmaid");
		final String deviceId = json.getString("deviceId");
		final String platform = json.getString("platform");
		final String clientId = json.getString("clientId");
		final String clientSecret = json.getString("clientSecret");
		final String asHost = json.getString("asHost");
		final int asPort = json.getInt("asPort");
		
		return new SessionRegistry(key, nmaid, deviceId, platform, clientId, clientSecret, asHost, asPort, null);
	}
	
}
