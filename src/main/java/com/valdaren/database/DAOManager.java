/*
 * A lazily created singleton that opens the database with greenDAO's DevOpenHelper and builds one
 * DaoSession, shared by the three table servers. The getters return whatever prepare last set, so
 * before prepare they return null. Calling prepare again opens a new helper and replaces all three
 * servers.
 */
package com.valdaren.database;

import android.content.Context;

import com.valdaren.database.dao.DaoMaster;
import com.valdaren.database.dao.DaoSession;
import com.valdaren.database.server.ChatMessageServer;
import com.valdaren.database.server.CustomerMessageServer;
import com.valdaren.database.server.CustomerServiceServer;

/**
 * Opens the app's SQLite database through greenDAO's DaoMaster and hands out one server per table.
 * prepare() runs once from the Application, in the main process, before any server is asked for.
 */
public class DAOManager {
	private static final String DB_NAME = "braneria.db";
	/**
	 * volatile, so the double-checked locking in getInstance hands other threads a fully built
	 * object.
	 */
	private static volatile DAOManager instance;

	private ChatMessageServer chatMessageServer;
	private CustomerMessageServer customerMessageServer;
	private CustomerServiceServer customerServiceServer;

	private DAOManager() {
	}

	public static DAOManager getInstance() {
		if (instance == null) {
			synchronized (DAOManager.class) {
				if (instance == null) {
					instance = new DAOManager();
				}
			}
		}
		return instance;
	}

	public void prepare(Context context) {
		// The application context is passed, so a caller handing in an Activity still ties the
		// helper only to the application.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
		DaoSession daoSession = new DaoMaster(helper.getWritableDb()).newSession();
		this.chatMessageServer = new ChatMessageServer(daoSession);
		this.customerMessageServer = new CustomerMessageServer(daoSession);
		this.customerServiceServer = new CustomerServiceServer(daoSession);
	}

	public ChatMessageServer getChatMessageServer() {
		return this.chatMessageServer;
	}

	public CustomerMessageServer getCustomerMessageServer() {
		return this.customerMessageServer;
	}

	public CustomerServiceServer getCustomerServiceServer() {
		return this.customerServiceServer;
	}
}
