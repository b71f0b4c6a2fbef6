/*
 * Wraps the customer-message DAO taken from a DaoSession. It provides full and per-kid listings,
 * insert-or-replace writes, filters on requisitionStatus, deletion by kid and a status update for
 * every row of one kid. The distinct-kid counter is built on the two status queries.
 */
package com.valdaren.database.server;

import com.valdaren.database.dao.CustomerMessageEntityDao;
import com.valdaren.database.dao.DaoSession;
import com.valdaren.database.entity.CustomerMessageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class CustomerMessageServer {
	private final CustomerMessageEntityDao customerMessageEntityDao;

	public CustomerMessageServer(DaoSession daoSession) {
		this.customerMessageEntityDao = daoSession.getCustomerMessageEntityDao();
	}


	public List<CustomerMessageEntity> queryMessageList() {
		return this.customerMessageEntityDao.loadAll();
	}
	@Nullable
	public List<CustomerMessageEntity> queryMessageByKid(long kid) {
		return customerMessageEntityDao.queryBuilder()
				.where(CustomerMessageEntityDao.Properties.Kid.eq(kid))
				.orderDesc(CustomerMessageEntityDao.Properties.Kid)
				.list();
	}

	public long insertOrReplaceMessage(final CustomerMessageEntity customerMessageEntity) {
		return this.customerMessageEntityDao.insertOrReplace(customerMessageEntity);
	}

	public void insertOrReplaceMessages(final List<CustomerMessageEntity> customerMessageEntityList) {
		this.customerMessageEntityDao.insertOrReplaceInTx(customerMessageEntityList);
	}

	public void removeAll() {
		this.customerMessageEntityDao.deleteAll();
	}
	@Nullable
	public List<CustomerMessageEntity> checkHasMessageByType(int requisitionStatus) {
		return this.customerMessageEntityDao.queryBuilder()
				.where(CustomerMessageEntityDao.Properties.RequisitionStatus.eq(requisitionStatus))
				.orderAsc(CustomerMessageEntityDao.Properties.Kid)
				.list();
	}
	@Nullable
	public List<CustomerMessageEntity> checkHasMessageByTypeAndKid(int requisitionStatus,long kid) {
		return this.customerMessageEntityDao.queryBuilder()
				.where(CustomerMessageEntityDao.Properties.RequisitionStatus.eq(requisitionStatus))
				.where(CustomerMessageEntityDao.Properties.Kid.eq(kid))
				.orderAsc(CustomerMessageEntityDao.Properties.Kid)
				.list();
	}

	// 统计该状态下不同kid的数量
	@Nullable
	public int  checkHasMessageByTypeSize(int requisitionStatus) {
		// Counts distinct kids among rows with this status by using each kid as a map key. For
		// each row it runs a second query on the same status and kid, which finds at least that
		// row unless the table changes in between. For example, kids 5, 5, 7 give 2.
		List<CustomerMessageEntity> messageEntities = checkHasMessageByType(requisitionStatus);
		Map<Long,Long> kids = new HashMap<>();
		for (int i = 0; i < messageEntities.size(); i++) {
			CustomerMessageEntity temp = messageEntities.get(i);
			List<CustomerMessageEntity> entities = checkHasMessageByTypeAndKid(requisitionStatus,temp.getKid());
			if (entities!=null&&entities.size()>0) {
				kids.put(temp.getKid(), temp.getKid());
			}
		}
		return kids.size();
	}
	/**
	 * Deletes every row with this kid in one SQL delete, and does not detach instances of those
	 * rows already loaded from the DAO session.
	 */
	public void removeByKid(long kid) {
		this.customerMessageEntityDao.queryBuilder()
				.where(CustomerMessageEntityDao.Properties.Kid.eq(kid))
				.buildDelete()
				.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Loads every row with oldKID, sets requisitionStatus on each in memory, then writes them all
	 * back in one transaction. kid itself is left unchanged.
	 */
	public void updateMessagesByKid(long oldKID,int requisitionStatus){
		List<CustomerMessageEntity> dbList = queryMessageByKid(oldKID);
		for(int i=0;i<dbList.size();i++){
			CustomerMessageEntity tempEntity=dbList.get(i);
			tempEntity.setRequisitionStatus(requisitionStatus);
		}
		this.customerMessageEntityDao.updateInTx(dbList);
	}
}
