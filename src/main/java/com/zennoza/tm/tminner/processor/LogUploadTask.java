package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.FileUploader;
import com.prirator.android.lib.core.network.download.callback.RequestParam;

import java.io.IOException;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asynchronous file upload task.
 *
 * Params: map keys fileName, logId, userName, domain, version, equipment, dest
 *
 * Progress: N/A
 *
 * Result: N/A
 */
public class LogUploadTask extends FileUploader<HashMap<String, String>, java.lang.Void> {
    
    Logger logger = LoggerFactory.getLogger(UserInfoProcessor.class);

    @Override
    public java.lang.Void doInBackground(HashMap<String, String> argv) {
        String fileName = argv.get("fileName");
        String logId = argv.get("logId");
        String userName = argv.get("userName");
        String domain = argv.get("domain");
        String version = argv.get("version");
        String equipment = argv.get("equipment");
        String dest = argv.get("dest");
        RequestParam[] params = new RequestParam[] {
                new RequestParam("logId", logId),
                new RequestParam("userName", userName),
                new RequestParam("domain", domain),
                new RequestParam("version", version),
                new RequestParam("equipment", equipment),
                new RequestParam("dest", dest) };
        try {
            uploadFiles(fileName, new LogUploadCallback(this, fileName), params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
