/*
 * Uploads a log file. Upload fields are read from the argument map, six of them are wrapped as
 * form fields, and the file named by fileName is sent through uploadFiles with a LogUploadCallback
 * that later deletes that same file.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.FileUploader;
import com.prirator.android.lib.network.download.callback.upload.FormField;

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
    public java.lang.Void handle(HashMap<String, String> argv) {
        // A missing key gives null, and that null goes into the form fields unchanged.
        String fileName = argv.get("fileName");
        String logId = argv.get("logId");
        String userName = argv.get("userName");
        String domain = argv.get("domain");
        String version = argv.get("version");
        String equipment = argv.get("equipment");
        String dest = argv.get("dest");
        FormField[] params = new FormField[] {
                new FormField("logId", logId),
                new FormField("userName", userName),
                new FormField("domain", domain),
                new FormField("version", version),
                new FormField("equipment", equipment),
                new FormField("dest", dest) };
        // An IOException is printed and swallowed, and the task returns null in every case because
        // its result type is Void.
        try {
            uploadFiles(fileName, new LogUploadCallback(this, fileName), params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
