/*
 * Wraps either a DataEntity or a header title as one row of the sectioned user-info list.
 */
package com.braneria.ui.user.adapter;

import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.braneria.model.entity.user.DataEntity;

public class UserInfoSection extends SectionMultiEntity<DataEntity> {
	public UserInfoSection(boolean isHeader, String header) {
		super(isHeader, header);
	}

	/**
	 * The row type is the entity's show type, which UserInfoSectionAdapter maps to its layouts 1
	 * to 4.
	 */
	@Override
	public int getItemType() {
		return t.getShowType();
	}

	public UserInfoSection(DataEntity datamodel) {
		super(datamodel);
	}
}
