/*
 * Holds one customer-message row: a package-private id, a kid, text content and an int
 * requisitionStatus. CustomerMessageServer filters and rewrites requisitionStatus, and it treats
 * kid as a grouping value that several rows may share.
 */
package com.valdaren.database.entity;

public class CustomerMessageEntity {
	Long id;
	// 消息记录的唯一值kid
	public Long kid;
	// 消息内容
	public String content;
	// 请求状态
	public int requisitionStatus ;
	
	public CustomerMessageEntity(Long id, Long kid, String content,
			int requisitionStatus) {
		this.id = id;
		this.kid = kid;
		this.content = content;
		this.requisitionStatus = requisitionStatus;
	}
	public CustomerMessageEntity() {
	}
	public String getContent() {
		return this.content;
	}
	public Long getId() {
		return this.id;
	}
	public Long getKid() {
		return this.kid;
	}
	public int getRequisitionStatus() {
		return this.requisitionStatus;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setKid(Long kid) {
		this.kid = kid;
	}
	public void setRequisitionStatus(int requisitionStatus) {
		this.requisitionStatus = requisitionStatus;
	}
	
}
