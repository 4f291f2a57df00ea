/*
 * Receives the result of connecting an InstallReferrerClient. When setup reports OK, it reads the
 * referrer details, submits the referrer string and both timestamps through BusinessApi, and then
 * ends the connection. Any other response code, and a service disconnect, do nothing.
 */
package com.britevik.buyers.activity;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.britevik.business.BusinessApi;
import com.britevik.httpclient.ResponseCallback;

class InstallReferrerListener implements InstallReferrerStateListener{
    final LoadingActivity activity;
    final InstallReferrerClient installReferrerClient;

    InstallReferrerListener(LoadingActivity activity, InstallReferrerClient installReferrerClient) {
        this.activity = activity;
        this.installReferrerClient = installReferrerClient;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {

        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    // Connection established.
                    ReferrerDetails response = installReferrerClient.getInstallReferrer();
                    // Timestamps are sent as decimal strings of seconds: the click, then the install.
                    BusinessApi.submitReferInfo(response.getInstallReferrer(),
                            String.valueOf(response.getReferrerClickTimestampSeconds()),
                            String.valueOf(response.getInstallBeginTimestampSeconds()),
                            new ResponseCallback());
                    // The connection is closed only after a successful read and submit; if
                    // getInstallReferrer throws RemoteException, endConnection is skipped and the
                    // client stays connected.
                    installReferrerClient.endConnection();
                } catch (RemoteException e) {
                    // The failure is only printed, and nothing is retried or reported.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }
}
