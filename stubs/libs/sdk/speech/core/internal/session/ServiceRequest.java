/*
 * Stand-in for the speech SDK's app-service request (sdk.speech.core.internal.session; the engine and the cloud
 * service are not here): a plain stand-in that sends nothing, so its listener hears nothing.
 */
package sdk.speech.core.internal.session;

import sdk.speech.core.internal.protocol.pdx.PdxValue;

public class ServiceRequest {
    public interface ServiceListener {
        void onOpened(ServiceRequest request);

        void onResult(ServiceRequest request, ServiceResponse response, boolean needMoreAudio);

        void onStatusMessage(String message);

        void onError(ServiceRequest request, ServiceError error);

        void onClosed(ServiceRequest request);
    }

    public ServiceRequest(String command, PdxValue.PdxStruct context, ServiceListener listener, int timeoutMs) {
    }

    public void setRequestInfo(RequestInfo info) {
    }

    public void start() {
    }

    public void cancel() {
    }
}
