/*
 * Starts file uploads for conversation processors. Each call wraps a file path and form fields in
 * an UploadRequest, gives it the caller's Logger2 and runs it on CmdWorker's computation pool. The
 * call returns a fresh command id at once, before the upload ends.
 */
package com.zennoza.tm.tminner.task;

import com.zennoza.tm.tminner.AppFlags;
import com.zennoza.tm.tminner.constants.UrlConstants;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.util.ExecutorManager;
import com.prirator.android.lib.network.download.callback.upload.FormField;
import com.prirator.android.lib.network.download.callback.Logger2;
import com.prirator.android.lib.network.download.callback.upload.UploadRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class FileUploader<Message, Void> extends ConversationProcessor<Message, Void> {
    // 文件字段名
    private final String fileField = "file";
    private final String typeField = "type";

    private final String uploadUrl = UrlConstants.BASE_URL + "/tm/file/upload" ;
    /**
     * 文件上传
     */
    protected String uploadFile(String filePath, String dptId, Logger2 handler) throws IOException {

        // The string form of ExecutorManager's next id; it is the caller's only handle on this
        // upload.
        String commandId = ExecutorManager.nextId() + "";

        UploadRequest request = null;


        List<FormField> formFields = new ArrayList<>();
        // The only form field added: dptId, sent under the name type.
        formFields.add(new FormField(typeField, dptId));

        // Posts to the fixed BASE_URL upload path with the file under the field named file. The
        // size argument is 512 * 1024 here and 1024 * 1024 in uploadFiles.
        request = new UploadRequest(commandId, uploadUrl, filePath, fileField,
                formFields, 512 * 1024, handler, false);

        CmdWorker.runAsync(request);
        return commandId;
    }

    protected String uploadFiles(String filePath, Logger2 handler, FormField... formFields)
            throws IOException {

        String commandId = ExecutorManager.nextId() + "";

        UploadRequest request = null;


        List<FormField> list = new ArrayList<>();
        for (FormField formField : formFields) {
            list.add(formField);
        }

        // Unlike uploadFile, the target URL comes from AppFlags at call time, and every form field
        // comes from the caller; none are added.
        request = new UploadRequest(commandId, AppFlags.getUploadUrl(), filePath, fileField,
                list, 1024 * 1024, handler, false);

        CmdWorker.runAsync(request);
        return commandId;
    }
}
