/*
 * Drives the customer-service chat screen against a backend started for each test, with the local
 * chat database emptied first. One test sends a text and a picture and reads the server's record
 * to see both saved after the existing history. Another opens a file bubble and checks the file
 * arrives through the app's file provider as plain text with the expected content. A third checks
 * that blank input hides the send button and that back first folds the action panel before closing
 * the chat. Screens are opened through the router and awaited on the main looper.
 */
package com.braneria.customer.ui;

import static com.braneria.ChatSession.awaitMain;
import static com.braneria.ChatSession.next;
import static com.braneria.ChatSession.texts;
import static com.braneria.ChatSession.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.braneria.ChatSession;
import com.braneria.backend.Backend;
import com.braneria.customer.chat.ChatApi;
import com.braneria.modulebase.util.RouterNavigator;
import com.caldezo.chat.R;
import com.caldezo.chat.model.ChatMessageModel;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.orhanobut.hawk.Hawk;
import com.valdaren.database.DAOManager;
import com.valdaren.network.http.HttpClient;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/** The chat with the platform customer service, its history, what the user sends, a file it sent. */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend per test, so the server-side chat history starts from its seeded state.
        backend = Backend.start();
        // Each test starts on a device with no chat stored (the database outlives a Robolectric test).
        DAOManager.getInstance().getChatMessageServer().removeAll();
    }

    @After
    public void tearDown() {
        // Sign-in leaves a token and Hawk entries behind; both are cleared so no test inherits
        // another's user.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theServiceKeepsWhatTheUserSendsBesideItsHistory() throws Exception {
        // ChatSession.signIn returns the user's id, which records uses to read that user's chat
        // from the server.
        long user = ChatSession.signIn(backend, "13910000021");
        CustomerActivity chat = openCustomerService();
        View screen = chat.getWindow().getDecorView();
        // The greeting from the history appearing marks that the chat has loaded before anything
        // is asserted.
        awaitMain(() -> texts(screen).contains("您好，我是平台客服，有什么可以帮您？"));
        assertTrue(texts(screen).toString(), texts(screen).contains("平台客服"));
        assertTrue(texts(screen).contains("您好，我是平台客服，有什么可以帮您？"));
        // The first message carries a visible time label.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.message_item_time).getVisibility());

        type(chat, "我想找一位红娘");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // The list scrolls to the new message 200 ms later.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // The server record starts with two entries (the blank-message test sees 2 before anything
        // is sent), so 3 means the typed text was stored.
        awaitMain(() -> records(user).size() == 3 && texts(screen).contains("我想找一位红娘"));
        assertTrue(texts(screen).toString(), texts(screen).contains("我想找一位红娘"));

        // Camera and storage are granted up front so the album entry is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        // The panel opens 200 ms after the keyboard is asked to hide.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        withText(screen, "相册").performClick();
        // The album entry starts a picker for its result; that intent is answered with a PNG file
        // URI as if the user had picked it.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture()));
        // A fourth record means the picture was uploaded and sent as well.
        awaitMain(() -> records(user).size() == 4);

        // The server returns records newest first, so index 0 is the picture and index 1 the text
        // sent before it.
        List<ChatMessageModel> records = records(user);
        assertEquals("我想找一位红娘", records.get(1).body);
        assertEquals(String.valueOf(user), records.get(1).fromAccount);
        assertEquals("PICTURE", records.get(0).msgType);
        String url = new ImageAttachment(records.get(0).attach).getUrl();
        // An upload lands under the files path of the same server: a base URL ending in /gateway/
        // becomes one ending in /files/.
        assertTrue(url, url.startsWith(backend.baseUrl().replace("/gateway/", "/files/")));
    }

    @Test
    public void aFileTheServiceSentIsDownloadedAndOpened() throws Exception {
        ChatSession.signIn(backend, "13910000022");
        CustomerActivity chat = openCustomerService();
        View screen = chat.getWindow().getDecorView();
        // Waits until the file bubble named 服务说明.txt is on screen.
        awaitMain(() -> withText(screen, "服务说明.txt") != null);
        // Android gives an app its cache folder as the temporary folder the download goes to.
        String tmp = System.getProperty("java.io.tmpdir");
        // The old value is kept and restored in finally, since the system property is shared by
        // every test in the run.
        System.setProperty("java.io.tmpdir", chat.getCacheDir().getPath());
        try {
            View bubble = withText(screen, "服务说明.txt");
            // The text view sits inside the bubble; walking up parents until message_item_content
            // reaches the view that takes the click.
            while (bubble.getId() != R.id.message_item_content) {
                bubble = (View) bubble.getParent();
            }
            bubble.performClick();
            Intent[] opened = new Intent[1];
            // Started activities that are not ACTION_VIEW are passed over until the viewer intent
            // appears.
            awaitMain(() -> (opened[0] = shadowOf(chat).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(opened[0].getAction()));
            assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
            // The file is handed out through the app's file provider rather than as a raw path.
            assertEquals("com.valdaren.braneria.fileprovider", opened[0].getData().getAuthority());
            assertEquals("text/plain", opened[0].getType());
            // Reading through the content resolver proves the provider URI resolves to the
            // downloaded file, decoded as UTF-8.
            try (InputStream in = chat.getContentResolver().openInputStream(opened[0].getData())) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("拾恋服务说明"));
            }
        } finally {
            System.setProperty("java.io.tmpdir", tmp);
        }
    }

    @Test
    public void aBlankMessageCannotBeSent() throws Exception {
        long user = ChatSession.signIn(backend, "13910000023");
        CustomerActivity chat = openCustomerService();
        awaitMain(() -> texts(chat.getWindow().getDecorView()).contains("您好，我是平台客服，有什么可以帮您？"));

        type(chat, "   ");
        // Spaces alone count as blank: send is hidden and the more-actions button shows in its
        // place.
        assertEquals(View.GONE, chat.findViewById(R.id.buttonSendMessage).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.buttonMoreFuntionInText).getVisibility());
        type(chat, "在吗");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.buttonSendMessage).getVisibility());
        // Still the two history records, so nothing was sent while the input was blank.
        assertEquals(2, records(user).size());

        // Back folds the open action panel away first, and only then closes the chat.
        type(chat, "");
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        // The 300 ms idle covers the 200 ms delay before the panel opens.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        chat.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
    }

    private static CustomerActivity openCustomerService() throws InterruptedException {
        // The chat is opened from the application context, as the router would from anywhere in
        // the app; next then returns the started CustomerActivity.
        RouterNavigator.openCustomerService(RuntimeEnvironment.getApplication());
        return next(CustomerActivity.class);
    }

    private static void type(Activity chat, String text) {
        EditText input = chat.findViewById(R.id.editTextMessage);
        // Focus is taken first so the input behaves as if the user were typing into it.
        input.requestFocus();
        input.setText(text);
    }

    /** The user's chat with the service as the server keeps it, newest first. */
    private static List<ChatMessageModel> records(long user) {
        // versionKid 0 with a page size of 20 asks for the first page, enough for the at most four
        // records these tests create.
        HashMap<String, Object> query = new HashMap<>();
        query.put("versionKid", 0);
        query.put("pageSize", 20);
        // blockingFirst waits for the first response from the observable, so the records are
        // current when returned.
        return HttpClient.INSTANCE.getClient().createService(ChatApi.class).getNewRecordPage(query)
                .blockingFirst().getData().getEntities().stream().collect(Collectors.toList());
    }

    private static Uri picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
