/*
 * Wraps the chat-message DAO taken from a DaoSession. It offers overwriting inserts, full and
 * per-group listings, paging from an anchor, newest and oldest lookups, and a bulk NOTICE update.
 * Apart from the full listing and the NOTICE update, each read is limited to one needOrderId group
 * and sorted by kid, so kid order serves as message order.
 */
package com.valdaren.database.server;

import android.util.Log;

import com.valdaren.database.dao.ChatMessageEntityDao;
import com.valdaren.database.dao.DaoSession;
import com.valdaren.database.entity.ChatMessageEntity;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageServer {
	private final ChatMessageEntityDao chatMessageEntityDao;

	public ChatMessageServer(DaoSession daoSession) {
		this.chatMessageEntityDao = daoSession.getChatMessageEntityDao();
	}

	public long insertOrReplaceMessage(final ChatMessageEntity chatMessageEntity) {
		return this.chatMessageEntityDao.insertOrReplace(chatMessageEntity);
	}

	/**
	 * insertOrReplaceInTx writes the whole list in one transaction.
	 */
	public void insertOrReplaceMessages(final List<ChatMessageEntity> chatMessageEntityList) {
		this.chatMessageEntityDao.insertOrReplaceInTx(chatMessageEntityList);
	}

	public List<ChatMessageEntity> queryMessageAllList() {
		QueryBuilder<ChatMessageEntity> queryBuilder = this.chatMessageEntityDao.queryBuilder();
		queryBuilder.orderDesc(ChatMessageEntityDao.Properties.Kid);
		return queryBuilder.build().list();
	}

	/**
	 * Returns the first number rows of the group: lowest kid first when isUpRefreshOrder is true,
	 * highest first otherwise. The limit applies after the sort, so passing false yields the
	 * latest messages.
	 */
	public List<ChatMessageEntity> queryMessageList(long needOrderId, int number, boolean isUpRefreshOrder) {
		QueryBuilder<ChatMessageEntity> queryBuilder = this.chatMessageEntityDao.queryBuilder()
				.where(ChatMessageEntityDao.Properties.NeedOrderId.eq(needOrderId))
				.limit(number);
		if (isUpRefreshOrder) {
			queryBuilder.orderAsc(ChatMessageEntityDao.Properties.Kid);
		} else {
			queryBuilder.orderDesc(ChatMessageEntityDao.Properties.Kid);
		}
		return queryBuilder.build().list();
	}

	/**
	 * Direction 1 reads kids at or below the anchor, highest first; any other value reads kids at
	 * or above it, lowest first. The query fetches number + 1 rows because le and ge include the
	 * anchor itself, which is removed below.
	 */
	public List<ChatMessageEntity> queryMessageListWithAnchor(long needOrderId, ChatMessageEntity chatMessageEntity, int direction, int number, boolean isUpRefreshOrder) {
		QueryBuilder<ChatMessageEntity> queryBuilder = this.chatMessageEntityDao.queryBuilder();
		queryBuilder.where(ChatMessageEntityDao.Properties.NeedOrderId.eq(needOrderId));
		if (direction == 1) {
			queryBuilder.where(ChatMessageEntityDao.Properties.Kid.le(chatMessageEntity.getKid()))
					.orderDesc(ChatMessageEntityDao.Properties.Kid);
		} else {
			queryBuilder.where(ChatMessageEntityDao.Properties.Kid.ge(chatMessageEntity.getKid()))
					.orderAsc(ChatMessageEntityDao.Properties.Kid);
		}
		final List<ChatMessageEntity> DBMessageEntityList = queryBuilder.limit(number + 1).build().list();

		// 去掉锚点消息及其之前的记录
		int index = 0;
		// index ends as the 1-based position of the anchor, or as the list size if the anchor is
		// absent, in which case the loop below empties the list. For example, kids 10, 9, 8 with
		// anchor 10 give index 1 and leave 9, 8.
		for (ChatMessageEntity item : DBMessageEntityList) {
			++index;
			if (item.getKid().equals(chatMessageEntity.getKid())) {
				break;
			}
		}

		for (int i = 0; i <= index - 1; ++i) {
			DBMessageEntityList.remove(0);
		}

		// At this point rows are highest kid first for direction 1 and lowest first otherwise. For
		// direction 1 or 2, the result ends lowest first when isUpRefreshOrder is true and highest
		// first when false. For example, direction 1 with true gives false != true, so the list is
		// reversed.
		boolean isDescendingOrder = direction == 2;
		if (isDescendingOrder != isUpRefreshOrder) {
			Collections.reverse(DBMessageEntityList);
		}

		return DBMessageEntityList;
	}

	@Nullable
	public ChatMessageEntity queryNewestMessage(long needOrderId) {
		return this.chatMessageEntityDao.queryBuilder()
				.where(ChatMessageEntityDao.Properties.NeedOrderId.eq(needOrderId))
				.orderDesc(ChatMessageEntityDao.Properties.Kid)
				.limit(1)
				.unique();
	}

	@Nullable
	public List<ChatMessageEntity> queryNewestMessageByType(String msgType, long needOrderId) {
		return this.chatMessageEntityDao.queryBuilder()
				.where(ChatMessageEntityDao.Properties.MsgType.eq(msgType))
				.where(ChatMessageEntityDao.Properties.NeedOrderId.eq(needOrderId))
				.orderDesc(ChatMessageEntityDao.Properties.Kid)
				.list();
	}

	@Nullable
	public ChatMessageEntity queryOldestMessage(long needOrderId) {
		return this.chatMessageEntityDao.queryBuilder()
				.where(ChatMessageEntityDao.Properties.NeedOrderId.eq(needOrderId))
				.orderAsc(ChatMessageEntityDao.Properties.Kid)
				.limit(1)
				.unique();
	}

	/**
	 * Clears every needOrderId group, not just one.
	 */
	public void removeAll() {
		this.chatMessageEntityDao.deleteAll();
	}

	/**
	 * Across all groups, sets doFlag to 2 in the attach JSON of each NOTICE row that already has
	 * that key, then updates that row. Rows without doFlag are still re-serialised and updated. A
	 * row whose attach fails to parse as JSON is skipped with a printed stack trace, and the loop
	 * goes on.
	 */
	public void updateNoticeDisable() {
		String msgType = "NOTICE";
		List<ChatMessageEntity> chatMessageEntityList = this.chatMessageEntityDao.queryBuilder()
				.where(ChatMessageEntityDao.Properties.MsgType.eq(msgType))
				.list();

		// 将所有NOTICE消息attach中已有的doFlag置为2
		for (int i = 0; i < chatMessageEntityList.size(); i++) {
			ChatMessageEntity tempChatMessageEntity = chatMessageEntityList.get(i);
			String attach = tempChatMessageEntity.getAttach();
			String doFlagString = "doFlag";
			try {
				JSONObject attachJson = new JSONObject(attach);
				if (attachJson.has(doFlagString)) {
					attachJson.put(doFlagString, 2);
				}
				Log.i("updateNoticeDisable--->", attachJson.toString());
				tempChatMessageEntity.setAttach(attachJson.toString());
				chatMessageEntityDao.update(tempChatMessageEntity);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
