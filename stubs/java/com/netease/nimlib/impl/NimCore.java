// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.impl;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-memory IM client behind NIMClient: login state, and per account its messages, unread
 * messages, friends and blacklist. Calls answer at once on the calling thread.
 */
public final class NimCore {
    private static final NimCore INSTANCE = new NimCore();

    public static NimCore get() {
        return INSTANCE;
    }

    /** What one account's client holds. */
    private static final class AccountData {
        final List<IMMessage> messages = new ArrayList<>();
        final Set<String> unread = new HashSet<>();
        final Set<String> friends = new HashSet<>();
        final Set<String> blackList = new HashSet<>();
    }

    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<String, AccountData> accounts = new HashMap<>();
    private final Map<String, String> nicks = new HashMap<>();
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<SystemMessage>> systemObservers = new CopyOnWriteArrayList<>();

    private Context context;
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount;
    private SessionTypeEnum chattingType;
    private MsgAttachmentParser parser;

    private NimCore() {
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, new AuthObserver());
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgObserve());
        services.put(SystemMessageObserver.class, new SystemObserve());
        services.put(UserService.class, new Users());
        services.put(FriendService.class, new Friends());
        ChatRooms chatRooms = new ChatRooms();
        services.put(ChatRoomService.class, chatRooms.service);
        services.put(ChatRoomServiceObserver.class, chatRooms.observer);
    }

    /**
     * With a LoginInfo whose account and token are both non-empty, init logs in at once on the
     * calling thread and fires LOGINING then LOGINED; the token itself is never checked, while the
     * SDK's auto-login has the server verify it.
     */
    public void init(Context context, LoginInfo info) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (valid(info)) {
            login(info);
        }
    }

    public Context context() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return (T) service;
    }

    public synchronized String account() {
        return account;
    }

    public synchronized StatusCode status() {
        return status;
    }

    /** The nickname last carried for the account, or null. */
    public synchronized String nick(String account) {
        return account == null ? null : nicks.get(account);
    }

    public synchronized void setNick(String account, String nick) {
        if (account != null && !TextUtils.isEmpty(nick)) {
            nicks.put(account, nick);
        }
    }

    synchronized boolean isInBlackList(String account) {
        AccountData data = data();
        return data != null && data.blackList.contains(account);
    }

    public static <T> void observe(List<T> observers, T observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /**
     * Observers run at once on the calling thread, in registration order, whereas the SDK posts
     * its observer events to the main thread.
     */
    public static <T> void notify(List<Observer<T>> observers, T event) {
        for (Observer<T> observer : observers) {
            observer.onEvent(event);
        }
    }

    private static boolean valid(LoginInfo info) {
        return info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
    }

    private AccountData data() {
        return account == null ? null : accounts.get(account);
    }

    private void setStatus(StatusCode code) {
        synchronized (this) {
            status = code;
        }
        notify(statusObservers, code);
    }

    private void login(LoginInfo info) {
        synchronized (this) {
            account = info.getAccount();
            if (!accounts.containsKey(account)) {
                accounts.put(account, new AccountData());
            }
        }
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
    }

    /**
     * What the IM server tells this client when its account logs in on another device: the client
     * is signed out with KICKOUT. The stand-in serves one device, so only a test calls this.
     */
    public void kickOut() {
        synchronized (this) {
            account = null;
            chattingAccount = null;
        }
        setStatus(StatusCode.KICKOUT);
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    private boolean isChatting(IMMessage message) {
        return chattingAccount != null && chattingAccount.equals(message.getSessionId()) && chattingType == message.getSessionType();
    }

    /** Adds or replaces (same uuid) the message; an incoming one counts as unread unless its config says not. */
    private synchronized void store(AccountData data, IMMessage message) {
        for (int i = 0; i < data.messages.size(); i++) {
            if (data.messages.get(i).isTheSame(message)) {
                data.messages.remove(i);
                break;
            }
        }
        data.messages.add(message);
        setNick(message.getFromAccount(), message.getFromNick());
        boolean countsUnread = message.getConfig() == null || message.getConfig().enableUnreadCount;
        if (message.getDirect() == MsgDirectionEnum.In && countsUnread && !isChatting(message)) {
            data.unread.add(message.getUuid());
        }
    }

    /**
     * Hands a one-to-one message to the other account's client, where it is an unread incoming
     * message of the session with the sender; false when that account has blacklisted the sender.
     */
    private synchronized boolean deliver(IMMessage message) {
        String to = message.getSessionId();
        if (message.getSessionType() != SessionTypeEnum.P2P || to == null || to.equals(account)
                || !(message instanceof IMMessageImpl)) {
            return true;
        }
        AccountData receiver = accounts.get(to);
        if (receiver == null) {
            receiver = new AccountData();
            accounts.put(to, receiver);
        }
        if (receiver.blackList.contains(account)) {
            return false;
        }
        IMMessage copy = ((IMMessageImpl) message).deliveredTo(parser);
        receiver.messages.add(copy);
        boolean countsUnread = copy.getConfig() == null || copy.getConfig().enableUnreadCount;
        if (countsUnread) {
            receiver.unread.add(copy.getUuid());
        }
        return true;
    }

    private IMMessage received(IMMessage message) {
        return message instanceof IMMessageImpl ? ((IMMessageImpl) message).received(parser) : message;
    }

    private synchronized List<RecentContact> recents(AccountData data) {
        Map<String, IMMessage> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (IMMessage message : data.messages) {
            if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
                continue;
            }
            String key = key(message.getSessionId(), message.getSessionType());
            IMMessage current = last.get(key);
            if (current == null || message.getTime() >= current.getTime()) {
                last.put(key, message);
            }
            if (data.unread.contains(message.getUuid())) {
                Integer count = unread.get(key);
                unread.put(key, count == null ? 1 : count + 1);
            }
        }
        List<RecentContact> contacts = new ArrayList<>();
        for (Map.Entry<String, IMMessage> entry : last.entrySet()) {
            Integer count = unread.get(entry.getKey());
            contacts.add(new RecentContactImpl(entry.getValue(), count == null ? 0 : count));
        }
        Collections.sort(contacts, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return contacts;
    }

    private void notifyRecent(AccountData data, IMMessage message) {
        List<RecentContact> changed = new ArrayList<>();
        for (RecentContact contact : recents(data)) {
            if (message == null || (Objects.equals(contact.getContactId(), message.getSessionId())
                    && contact.getSessionType() == message.getSessionType())) {
                changed.add(contact);
            }
        }
        notify(recentObservers, changed);
    }

    private final class Auth implements AuthService {
        /**
         * Only an empty account or token fails here; the SDK also answers 302 when the server
         * rejects a non-empty pair.
         */
        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            if (!valid(info)) {
                // 302: wrong account or token
                return Future.failed(302);
            }
            NimCore.this.login(info);
            return Future.success(info);
        }

        @Override
        public void logout() {
            synchronized (NimCore.this) {
                account = null;
                chattingAccount = null;
            }
            setStatus(StatusCode.UNLOGIN);
        }
    }

    private final class AuthObserver implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe(statusObservers, observer, register);
        }
    }

    private final class Msg implements MsgService {
        /**
         * The resend flag is ignored, and deliver writes the message straight into the receiving
         * account's in-memory data instead of sending it through a server.
         */
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            AccountData data;
            synchronized (NimCore.this) {
                data = data();
            }
            if (data == null) {
                message.setStatus(MsgStatusEnum.fail);
                NimCore.notify(msgStatusObservers, message);
                return Future.failed(Future.NOT_LOGGED_IN);
            }
            if (!deliver(message)) {
                // 7101: the receiver has put the sender on its blacklist
                message.setStatus(MsgStatusEnum.fail);
                NimCore.notify(msgStatusObservers, message);
                return Future.failed(Future.IN_BLACK_LIST);
            }
            message.setStatus(MsgStatusEnum.success);
            store(data, message);
            NimCore.notify(msgStatusObservers, message);
            // The sender's own message also goes to the receive observers, as a copy with its
            // custom attachment re-parsed; the SDK does not hand messages sent from this device to
            // these observers.
            NimCore.notify(receiveObservers, Collections.singletonList(received(message)));
            notifyRecent(data, message);
            return Future.success(null);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            AccountData data;
            synchronized (NimCore.this) {
                data = data();
            }
            if (data == null) {
                return Future.failed(Future.NOT_LOGGED_IN);
            }
            store(data, message);
            if (notify) {
                NimCore.notify(receiveObservers, Collections.singletonList(received(message)));
                notifyRecent(data, message);
            }
            return Future.success(null);
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            List<IMMessage> found = new ArrayList<>();
            synchronized (NimCore.this) {
                AccountData data = data();
                if (data == null) {
                    return Future.failed(Future.NOT_LOGGED_IN);
                }
                for (IMMessage message : data.messages) {
                    if (!Objects.equals(message.getSessionId(), anchor.getSessionId())
                            || message.getSessionType() != anchor.getSessionType() || message.isTheSame(anchor)) {
                        continue;
                    }
                    boolean older = message.getTime() <= anchor.getTime();
                    if (direction == QueryDirectionEnum.QUERY_OLD ? older : !older) {
                        found.add(message);
                    }
                }
            }
            Collections.sort(found, (a, b) -> Long.compare(a.getTime(), b.getTime()));
            if (found.size() > limit) {
                // keep the limit messages nearest the anchor
                found = direction == QueryDirectionEnum.QUERY_OLD
                        ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                        : new ArrayList<>(found.subList(0, limit));
            }
            if (!asc) {
                Collections.reverse(found);
            }
            return Future.success(found);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            AccountData data;
            synchronized (NimCore.this) {
                data = data();
            }
            if (data == null) {
                return Future.failed(Future.NOT_LOGGED_IN);
            }
            return Future.success(recents(data));
        }

        @Override
        public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
            AccountData data;
            synchronized (NimCore.this) {
                data = data();
            }
            if (data == null) {
                return null;
            }
            for (RecentContact contact : recents(data)) {
                if (Objects.equals(contact.getContactId(), contactId) && contact.getSessionType() == sessionType) {
                    return contact;
                }
            }
            return null;
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (NimCore.this) {
                AccountData data = data();
                return data == null ? 0 : data.unread.size();
            }
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            AccountData data;
            synchronized (NimCore.this) {
                data = data();
                if (data == null) {
                    return;
                }
                for (IMMessage message : data.messages) {
                    if (Objects.equals(message.getSessionId(), account) && message.getSessionType() == sessionType) {
                        data.unread.remove(message.getUuid());
                    }
                }
            }
            notifyRecent(data, null);
        }

        @Override
        public void clearAllUnreadCount() {
            AccountData data;
            synchronized (NimCore.this) {
                data = data();
                if (data == null) {
                    return;
                }
                data.unread.clear();
            }
            notifyRecent(data, null);
        }

        @Override
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            synchronized (NimCore.this) {
                chattingAccount = account;
                chattingType = sessionType;
            }
            if (account != null) {
                clearUnreadCount(account, sessionType);
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            synchronized (NimCore.this) {
                NimCore.this.parser = parser;
            }
        }
    }

    private final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observe(receiveObservers, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            observe(msgStatusObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            observe(recentObservers, observer, register);
        }
    }

    /**
     * No code here ever notifies these observers, so no system message arrives in the stub,
     * whereas the SDK delivers ones such as friend requests from the server.
     */
    private final class SystemObserve implements SystemMessageObserver {
        @Override
        public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
            observe(systemObservers, observer, register);
        }
    }

    private final class Users implements UserService {
        /**
         * Every account gets a profile here, named by its last carried nickname or else the
         * account itself, with an empty avatar; the SDK's local lookup gives null for an account
         * it holds no profile for.
         */
        @Override
        public NimUserInfo getUserInfo(String account) {
            String name = nick(account);
            return new NimUserInfo() {
                @Override
                public String getAccount() {
                    return account;
                }

                @Override
                public String getName() {
                    return name != null ? name : account;
                }

                @Override
                public String getAvatar() {
                    // the profile's avatar field: empty, as no account here has set one
                    return "";
                }
            };
        }
    }

    private final class Friends implements FriendService {
        private InvocationFuture<Void> change(String account, boolean friend, boolean black) {
            synchronized (NimCore.this) {
                AccountData data = data();
                if (data == null) {
                    return Future.failed(Future.NOT_LOGGED_IN);
                }
                // A friendship holds for both accounts.
                AccountData other = accounts.get(account);
                if (other == null) {
                    other = new AccountData();
                    accounts.put(account, other);
                }
                if (friend) {
                    data.friends.add(account);
                    other.friends.add(NimCore.this.account);
                } else {
                    data.friends.remove(account);
                    other.friends.remove(NimCore.this.account);
                }
                if (black) {
                    data.blackList.add(account);
                }
            }
            return Future.success(null);
        }

        @Override
        public boolean isMyFriend(String account) {
            synchronized (NimCore.this) {
                AccountData data = data();
                return data != null && data.friends.contains(account);
            }
        }

        /**
         * Agreeing makes both accounts friends at once and refusing removes any friendship between
         * them both ways, all in memory; the SDK sends the answer to the server instead.
         */
        @Override
        public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
            return change(account, agree, false);
        }

        @Override
        public InvocationFuture<Void> deleteFriend(String account) {
            return change(account, false, false);
        }

        @Override
        public InvocationFuture<Void> addToBlackList(String account) {
            return change(account, isMyFriend(account), true);
        }
    }
}
