/*
 * Loads the home screen's notification messages and its paged feed, turning each feed response
 * into a flat list of typed rows for HomeMultiAdapter. The first page yields the full layout:
 * banners, recommendations, topics and titled video sections. Later pages add only short-video
 * rows. A page counter decides which layout to build and advances only after a successful
 * response. Short videos are also mirrored into the ShortVideoData singleton.
 */
package com.braneria.ui.home

import com.braneria.base.BasePresenter
import com.braneria.homevideo.ShortVideoData
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.model.entity.home.TitleEntity
import com.braneria.modulebase.entity.HomeEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.ui.home.adapter.HomeMultiAdapter
import com.orhanobut.hawk.Hawk
import com.valdaren.modulerapi.api.factory.ApiFactory
import io.reactivex.functions.Consumer

/**
 *
 * @description 首页表现层
 */
class HomePresenter constructor(view: HomeContract.HomeView) : BasePresenter<HomeContract.HomeView>(view), HomeContract.HomePresenter2 {

    /**
     * currentPage lives in the companion object, so every HomePresenter instance shares it rather
     * than each screen keeping its own.
     */
    companion object {
        const val PAGE_SIZE = 10

        /**
         * 维护最新页号
         */
        var currentPage = 1
    }

    /**
     * Errors and non-OK responses are both dropped without notice; the view is called only with
     * successful data.
     */
    override fun loadMessages() {
        addDisposable(mApi.getShowNotificationList()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(
                        Consumer { entity ->
                            if (isResponseOk(entity)) {
                                view.showMessages(entity.data)
                            }
                        }, IgnoreErrorConsumer
                )
        )
    }

    override fun loadItems(loadMore: Boolean) {
        // A refresh restarts at page one. A load-more reuses the counter as the last success left
        // it, so a failed page is requested again on the next attempt.
        if (!loadMore) currentPage = 1
        // Reads the stored user profile from Hawk under the key user_info and sends its gender
        // with the feed request.
        val user = Hawk.get<UserEntity>("user_info")
        val homeFeedApi = ApiFactory.homeFeedApi()
        addDisposable(
                homeFeedApi.getHomeFeed(currentPage, com.braneria.ui.home.HomePresenter.Companion.PAGE_SIZE, user.gender)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribe(Consumer { entity ->
                            if (isResponseOk(entity)) {
                                // buildHomeItems runs before the increment, so it still sees the
                                // page just fetched. A refresh fetches page 1, builds the full
                                // layout and sets the counter to 2. The next load-more fetches
                                // page 2, appends its rows and sets the counter to 3.
                                buildHomeItems(entity.data)
                                currentPage++
                            } else {
                                view.onResponseError(entity)
                            }
                        }, Consumer { throwable -> view.onError2(throwable) })
        )
    }

    /**
     * 构建首页元素
     * @param homeEntity 首页数据
     */
    private fun buildHomeItems(homeEntity: HomeEntity) {

        val homeItems: MutableList<HomeItemEntity> = ArrayList()
        //Banners
        val banners = homeEntity.banners
        //相亲推荐
        val memberPushDTOS = homeEntity.memberPushDTOS
        //话题
        val topics = homeEntity.topicInfos
        //精彩相亲视频
        val homeVideos = homeEntity.videos
        //喜欢TA数据
        val videos = homeEntity.shortVideoVOS

        // Page one replaces the whole list through showNewHomeItems, while later pages append
        // through showHomeItems.
        if (currentPage == 1) {

            //banner内容
            if (banners.isNotEmpty()) homeItems.add(HomeItemEntity(HomeMultiAdapter.TYPE_BANNER, banners))
            //相亲推荐
            homeItems.add(HomeItemEntity(HomeMultiAdapter.TYPE_HORIZONTAL_USER, memberPushDTOS))
            //添加话题
            homeItems.add(HomeItemEntity(HomeMultiAdapter.TYPE_EXTRA, topics))

            //展示精彩相亲视频
            if (homeVideos.isNotEmpty()) {
                //精彩相亲视频 标题
                homeItems.add(HomeItemEntity(HomeMultiAdapter.TYPE_TITLE, TitleEntity("精彩相亲视频", true)))
                //精彩相亲视频数据
                homeItems.addAll(homeVideos.map { video -> HomeItemEntity(HomeMultiAdapter.TYPE_REPLAY_VIDEO, video) })

            }
            //展示喜欢TA数据
            if (videos.isNotEmpty()) {
                //喜欢TA 标题
                homeItems.add(HomeItemEntity(HomeMultiAdapter.TYPE_TITLE, TitleEntity("喜欢TA")))
                //喜欢TA数据
                homeItems.addAll(videos.map { data -> HomeItemEntity(HomeMultiAdapter.TYPE_SHORT_VIDEO, data) })
                //将喜欢TA 数据存储到全局单例
                ShortVideoData.INSTANCE.clearVideos()
                // The singleton is cleared first, so after a refresh it holds only the first
                // page's short videos, in display order. Later pages append to it.
                ShortVideoData.INSTANCE.addVideos(videos)
            }
            view.showNewHomeItems(homeItems)
        } else {
            //翻页
            if (videos.isNullOrEmpty()) {
                //没有更多数据了
                view.showNoMoreItems()
            } else {
                // Later pages use only the short videos from the response and ignore its other
                // sections. An empty page instead triggers showNoMoreItems, and the counter still
                // advances afterwards.
                homeItems.addAll(videos.map { data -> HomeItemEntity(HomeMultiAdapter.TYPE_SHORT_VIDEO, data) })
                //将喜欢TA 数据存储到全局单例
                ShortVideoData.INSTANCE.addVideos(videos)
                view.showHomeItems(homeItems)
            }
        }

    }

    /**
     * Discards every error from the notification request.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }
}
