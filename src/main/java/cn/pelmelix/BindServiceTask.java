/*
 * Timer task that rebinds the SDK service on each run, but only when the current process name can
 * be found among the running app processes.
 */
package cn.pelmelix;

import android.content.Context;

import java.util.TimerTask;

class BindServiceTask extends TimerTask {

    final Context context;
    final PELMELIXCore sdk;

    BindServiceTask(PELMELIXCore sdk, Context context){
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void run() {
        String processName = PELMELIXCore.getCurrentProcessName(context);
        if(processName != null){
            PELMELIXCore.bindSdkService(context);
        }

    }
}
