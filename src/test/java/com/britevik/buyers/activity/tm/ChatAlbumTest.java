package com.britevik.buyers.activity.tm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.MediaStoreProvider;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Views;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.tm.support.mic.tmsupmicsdk.activity.ShowPhotoActivity;
import com.tm.support.mic.tmsupmicsdk.album.PhotoPickerActivity;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.prirator.android.lib.util.json.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import greendao.gen.PersonMessage;

import static com.britevik.buyers.activity.tm.ChatJobs.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In a chat the buyer opens the album from the input panel, picks a photo of the phone's
 * camera folder (read from the media store), and it is uploaded through the IM core and sent; tapping the
 * picture opens it in the viewer, where a long press offers to save it (or cancel). Against the IM server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAlbumTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** A photo the camera took, as the phone's media scanner records it. */
    private static File takePhoto() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_0001.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreProvider.holding(photo);
        return photo;
    }

    /** The file id the IM core got for the picture sent from path, once the server took it. */
    private static String sentFileId(String path) {
        for (PersonMessage m : DBHelper.getDefault().getPersonMessagService().getMessages("u1001", "u2001", 50)) {
            if (Boolean.TRUE.equals(m.getSendStatus()) && m.getMsgMeta() != null && path.equals(m.getMediaUrl())) {
                MessageMeta meta = JsonUtils.parseObject(m.getMsgMeta(), MessageMeta.class);
                if (meta.getCustomMeta() != null && meta.getCustomMeta().getMultiMedias() != null) {
                    return meta.getCustomMeta().getMultiMedias().get(0).getFileId();
                }
            }
        }
        return null;
    }

    @Test
    public void sendsAPhotoPickedInTheAlbumAndOpensItInTheViewer() throws Exception {
        BuyerSession.signIn();
        ChatJobs.imLogin();
        final File photo = takePhoto();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the chat as the app's chat-now opens it (ChatLauncher's extras); the panel's "+", then Album
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class)
                .putExtra("chat_type_key", 0).putExtra("chat_id_key", "u2001").putExtra("chat_default_name", "Supplier One");
        final ChatListActivity chat = screens.open(ChatListActivity.class, open);
        chat.findViewById(R.id.chatting_bottom_function_ll_picture).performClick();
        chat.findViewById(R.id.chatting_bottom_function_ll_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        // the album's folders, the camera folder, its photo ticked, Done
        final PhotoPickerActivity album = screens.open(PhotoPickerActivity.class, pick.intent);
        final ListView folders = (ListView) album.findViewById(R.id.directories_lv);
        assertTrue(await(() -> folders.getAdapter().getCount() == 1));
        shadowOf(folders).performItemClick(0);
        final RecyclerView grid = (RecyclerView) album.findViewById(R.id.photo_picker_photos_rv);
        assertTrue(await(() -> grid.getChildCount() == 1));
        grid.getChildAt(0).findViewById(R.id.photo_checkbox_delegate_ll).performClick();
        View done = album.findViewById(R.id.commit_btn);
        assertTrue(done.isEnabled());
        done.performClick();
        assertTrue(album.isFinishing());
        Intent picked = shadowOf(album).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(new ArrayList<>(java.util.Collections.singletonList(photo.getPath())),
                picked.getStringArrayListExtra("SELECTED_PHOTOS"));

        // back in the chat: the picture shows, is uploaded and sent; the server keeps the photo's bytes
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertTrue(await(() -> sentFileId(photo.getPath()) != null));
        InputStream in = new URL("http://127.0.0.1:18091/tm/image/comDownload?fileId=" + sentFileId(photo.getPath())).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), out.toByteArray());

        // the picture in the chat, tapped: the viewer shows it
        final View[] picture = new View[1];
        assertTrue(await(() -> {
            chat.listView.setSelection(chat.messageAdapter.getCount() - 1);
            for (int i = 0; i < chat.listView.getChildCount(); i++) {
                View p = chat.listView.getChildAt(i).findViewById(R.id.send_picture_iv);
                if (p != null && p.isShown() && p.hasOnClickListeners()) {
                    picture[0] = p;
                }
            }
            return picture[0] != null;
        }));
        picture[0].performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), view.getComponent().getClassName());
        ShowPhotoActivity viewer = screens.open(ShowPhotoActivity.class, view);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_show);
        assertNotNull(pager.getAdapter());
        assertEquals(photo.getPath(), viewer.photos.get(pager.getCurrentItem()).getLocalFilePath());

        // a long press on the shown picture offers to save it
        final ImageView shown = (ImageView) pager.getChildAt(0).findViewById(R.id.img_photo_view);
        assertTrue(await(() -> shown.getDrawable() != null));
        long now = SystemClock.uptimeMillis();
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && Views.withText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), viewer.getString(R.string.tm_save_pic)) != null));
        assertNotNull(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), viewer.getString(R.string.tm_dialog_cancel)));
    }
}
