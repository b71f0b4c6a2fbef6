/*
 * Holds one customer-service row made of id, kid, content and a time kept as text.
 * CustomerServiceServer lists these rows by descending id and stores them with insert-or-replace.
 */
package com.valdaren.database.entity;

public class CustomerServiceEntity {
	Long id;
	// 唯一值kid
	public Long kid;
	// 内容
	public String content;
	// 时间
	public String time;
	
	public CustomerServiceEntity(Long id, Long kid, String content, String time) {
		this.id = id;
		this.kid = kid;
		this.content = content;
		this.time = time;
	}
	public CustomerServiceEntity() {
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
	public String getTime() {
		return this.time;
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
	public void setTime(String time) {
		this.time = time;
	}


}
