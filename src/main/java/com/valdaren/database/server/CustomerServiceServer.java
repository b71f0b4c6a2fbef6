/*
 * Wraps the customer-service DAO taken from a DaoSession with an unfiltered listing, single and
 * batch insert-or-replace writes, and a full clear. It has no kid-based filtering or deletion.
 */
package com.valdaren.database.server;

import com.valdaren.database.dao.CustomerServiceEntityDao;
import com.valdaren.database.dao.DaoSession;
import com.valdaren.database.entity.CustomerServiceEntity;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CustomerServiceServer {

	private final CustomerServiceEntityDao customerServiceEntityDao;


	public CustomerServiceServer(DaoSession daoSession) {
		this.customerServiceEntityDao = daoSession.getCustomerServiceEntityDao();
	}

	/**
	 * Returns every row sorted by id, highest first, not by kid as the other servers do.
	 */
	public List<CustomerServiceEntity> queryMessageList() {
		QueryBuilder<CustomerServiceEntity> queryBuilder = this.customerServiceEntityDao.queryBuilder();
		queryBuilder.orderDesc(CustomerServiceEntityDao.Properties.Id);
		return queryBuilder.list();
	}



	public long insertOrReplaceMessage(final CustomerServiceEntity customerServiceEntity) {
		return this.customerServiceEntityDao.insertOrReplace(customerServiceEntity);
	}

	/**
	 * insertOrReplaceInTx writes the whole list in one transaction, so rows whose key already
	 * exists are overwritten rather than rejected.
	 */
	public void insertOrReplaceMessages(final List<CustomerServiceEntity> customerServiceEntityList) {
		this.customerServiceEntityDao.insertOrReplaceInTx(customerServiceEntityList);
	}

	public void removeAll() {
		this.customerServiceEntityDao.deleteAll();
	}
}
