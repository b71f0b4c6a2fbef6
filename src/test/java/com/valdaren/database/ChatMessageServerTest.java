/*
 * Checks that the chat message store keeps messages per order and reads them back newest first and
 * within a limit. The test prepares the DAO manager with the Robolectric application and clears
 * the store. It then inserts four messages over orders 7 and 8 and writes kid 3 a second time with
 * a new body. Finally it reads order 7 back as a limited list, as its oldest message and as a full
 * count.
 */
package com.valdaren.database;

import static org.junit.Assert.assertEquals;

import com.valdaren.database.entity.ChatMessageEntity;
import com.valdaren.database.server.ChatMessageServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageServerTest {

    /**
     * Builds a TEXT message whose kid is the key that the insert-or-replace calls match on.
     */
    private static ChatMessageEntity message(long kid, long needOrderId, String body) {
        ChatMessageEntity entity = new ChatMessageEntity();
        entity.setKid(kid);
        entity.setNeedOrderId(needOrderId);
        entity.setBody(body);
        entity.setMsgType("TEXT");
        return entity;
    }

    @Test
    public void storedMessagesComeBackPerOrderNewestFirstAndLimited() {
        DAOManager.getInstance().prepare(RuntimeEnvironment.getApplication());
        ChatMessageServer server = DAOManager.getInstance().getChatMessageServer();
        // Clearing first keeps rows left by an earlier test from changing the counts below.
        server.removeAll();

        List<ChatMessageEntity> messages = new ArrayList<>();
        messages.add(message(1, 7, "hello"));
        messages.add(message(5, 8, "other order"));
        messages.add(message(3, 7, "how are you"));
        messages.add(message(4, 7, "see you"));
        server.insertOrReplaceMessages(messages);
        // Same kid again: replaced, not duplicated.
        server.insertOrReplaceMessage(message(3, 7, "how are you?"));

        // Order 7 holds kids 1, 3 and 4, and kid 5 belongs to order 8. With a limit of 2 the list
        // comes back as kid 4 and then kid 3.
        List<ChatMessageEntity> latest = server.queryMessageList(7, 2, false);
        assertEquals(2, latest.size());
        assertEquals(Long.valueOf(4), latest.get(0).getKid());
        assertEquals(Long.valueOf(3), latest.get(1).getKid());
        // Kid 3 carries the body from the second write, so the replace took effect.
        assertEquals("how are you?", latest.get(1).getBody());

        assertEquals(Long.valueOf(1), server.queryOldestMessage(7).getKid());
        // The count is four rather than five, because the second write of kid 3 replaced the
        // first.
        assertEquals(4, server.queryMessageAllList().size());
    }
}
