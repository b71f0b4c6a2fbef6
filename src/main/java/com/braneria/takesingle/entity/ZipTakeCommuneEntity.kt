/*
 * Bundles marriage listings, banners and optional member benefits into one immutable value; only
 * memberBenefits may be null.
 */
package com.braneria.takesingle.entity

import com.braneria.modulebase.entity.BannerEntity
import com.braneria.modulebase.entity.MarriageSeekingEntity
import com.braneria.modulebase.entity.MemberBenefits

data class ZipTakeCommuneEntity(
    val marriageList: List<MarriageSeekingEntity>,
    val banners: List<BannerEntity>,
    val memberBenefits: MemberBenefits?
)
