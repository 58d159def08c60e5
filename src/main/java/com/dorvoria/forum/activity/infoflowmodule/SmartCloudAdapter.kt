/*
 * Shows one advertising slot inside a vlayout module list, choosing between the server's own ad
 * and a GDT native ad. The first bind asks the RenvoVex API for ad content for the entity's
 * position_type. A response whose data has a nonzero ad_id is drawn by bindTemplateAd, either as
 * native views in the FrameLayout or as HTML in the WebView. A failure, an empty body, null data
 * or ad_id 0 falls back to bindGdtAd. adState remembers which path was taken, so later rebinds
 * redraw the same kind of ad without sending another request.
 */
package com.dorvoria.forum.activity.infoflowmodule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dorvoria.forum.MyApplication
import com.dorvoria.forum.R
import com.dorvoria.forum.activity.infoflowmodule.commonview.ModuleTopView.ClassicModuleTopView
import com.dorvoria.forum.activity.infoflowmodule.viewholder.BaseView
import com.dorvoria.forum.base.module.BaseQfDelegateAdapter
import com.dorvoria.forum.base.module.QfModuleAdapter
import com.dorvoria.forum.entity.GdtAdEntity
import com.dorvoria.forum.entity.renvovex.AdContentEntity
import com.dorvoria.forum.entity.renvovex.RenvoVexBaseEntity
import com.dorvoria.forum.entity.renvovex.SmartRenvoVexEntity
import com.dorvoria.forum.wedgit.NestedScrollWebView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.common.log.Logger
import app.core.net.ApiClient
import f.ads.gdt.callback.NativeAdCallback
import app.api.RenvoVexApi
import app.db.EntityDbUtil
import app.forum.common.util.AdStatistics
import app.renvovex.RenvoVexUtils
import f.forum.module.util.GdtAdUtils
import app.renvovex.DisplayUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Supplies a single item, per getItemCount, laid out by a LinearLayoutHelper. The entity may be
 * null, and in that case no ad request is ever made.
 */
class SmartCloudAdapter(
    mContext: Context,
    private var entity: SmartRenvoVexEntity?,
    delegateAdapter: BaseQfDelegateAdapter
) :
    QfModuleAdapter<SmartRenvoVexEntity, BaseView>() {
    /**
     * Assigned in init from the constructor argument and used for inflating layouts, loading GDT
     * ads, reporting clicks and opening links.
     */
    var mContext: Context
    private val TAG = "SmartCloudAdapter"
    /**
     * Holds the last ad content returned by the server and is replaced in onResponse.
     * bindTemplateAd draws nothing while its ad_id is 0.
     */
    private var adContent: AdContentEntity
    /**
     * After the first GDT load this holds the parsed entity, and its viewGroup caches the loaded
     * native view. A rebind can then reattach that view instead of loading again.
     */
    var gdtAdEntity: GdtAdEntity
    /**
     * Position key sent with both GDT click reports.
     */
    private var adPosition = "5_5"
    /**
     * Set only inside the request callbacks and read only on binds after the first one, to pick
     * bindTemplateAd (0) or bindGdtAd (1).
     */
    private var adState //广告状态。0 是自身广告，1 是第三方广告
            : Int
    /**
     * True until the first bind, which enqueues the request and clears it at once. Each adapter
     * instance therefore requests ad content at most once, even if the call fails.
     */
    private var requestPending //请求是否pending
            : Boolean
    /**
     * Cleared on the first bindGdtAd that parses a GdtAdEntity, so later calls reuse gdtAdEntity
     * instead of parsing and loading again.
     */
    private var loadPending //广告数据加在是否pending
            : Boolean

    init {
        this.mContext = mContext
        adState = 0
        adContent = AdContentEntity()
        gdtAdEntity = GdtAdEntity()
        requestPending = true
        loadPending = true
    }

    /**
     * When entity is null this returns a new empty entity each time and does not store it.
     */
    override fun getEntity(): SmartRenvoVexEntity {
        return if (entity != null) entity!! else SmartRenvoVexEntity()
    }

    /**
     * The view must not be null because of the !! operator. A null html loads as an empty page.
     */
    fun loadHtml(view: NestedScrollWebView?, html: String?) {
        view!!.loadData(html.orEmpty(), "text/html", "UTF-8")
    }

    /**
     * Called by every close listener set up in bindAdView. It empties the container before the
     * rebind.
     */
    fun resetHolder(holder: SmartCloudHolder?) {
        if (holder != null) {
            if (holder.frameLayout != null) {
                holder.frameLayout.removeAllViews()
            }
        }
        // The closed ad is dropped (ad_id 0 binds nothing), so the rebind this triggers leaves the
        // slot empty instead of showing the ad again.
        adContent = AdContentEntity()
        notifyDataSetChanged()
    }

    fun hasChildViews(parent: ViewGroup): Boolean {
        return parent.childCount != 0
    }

    /**
     * onLoaded only caches the view and clears the container; the view is added in onShow. onClose
     * clears the cache, so the next bindGdtAd with an empty container loads again.
     */
    fun loadGdtAd(gdtEntity: GdtAdEntity, holder: SmartCloudHolder) {
        GdtAdUtils.load(mContext, gdtEntity.android_media_id, gdtEntity.android_ad_id, object : NativeAdCallback {
            override fun onClick() {
                // A click is reported twice: once by ad type and position, and once as a click
                // record keyed by the android_ad_id.
                AdStatistics.reportClick(mContext, gdtEntity.ad_type, adPosition, gdtEntity.android_ad_id.toString())
                AdStatistics.reportClickRecord(gdtEntity.android_ad_id, adPosition, "")
            }

            override fun onLoaded(nativeAdView: ViewGroup) {
                gdtEntity.viewGroup = nativeAdView
                // Clears any earlier content so that onShow adds the new ad into an empty
                // container.
                if (holder.frameLayout.childCount > 0) {
                    holder.frameLayout.removeAllViews()
                }
            }

            override fun onShow(nativeAdView: View) {
                holder.frameLayout.addView(nativeAdView)
            }

            override fun onClose() {
                gdtEntity.viewGroup = null
                holder.frameLayout.removeAllViews()
            }
        })
    }

    /**
     * The holder passed in is kept by the callbacks, so the result is bound into whichever view
     * that holder shows when the response arrives.
     */
    private fun requestAdContent(holder: SmartCloudHolder) {
        entity?.let { entity ->
            val call = ApiClient.getInstance().create(
                RenvoVexApi::class.java
            )
                .viewRenvoVex(
                    MyApplication.getSiteId(),
                    entity.position_type,
                    1,
                    MyApplication.getRenvoVexUuid()
                )
            call.enqueue(object : Callback<RenvoVexBaseEntity<AdContentEntity?>?> {
                // A network failure is handled like "no ad of our own": the slot falls back to
                // GDT.
                override fun onFailure(call: Call<RenvoVexBaseEntity<AdContentEntity?>?>, t: Throwable) {
                    adState = 1 //说明是第三方广告
                    bindGdtAd(holder)
                }

                override fun onResponse(
                    call: Call<RenvoVexBaseEntity<AdContentEntity?>?>,
                    response: Response<RenvoVexBaseEntity<AdContentEntity?>?>
                ) {
                    // An exception thrown while binding is printed and swallowed, leaving adState
                    // as already set and the slot possibly empty.
                    try {
                        val body = response.body() ?: kotlin.run {
                            adState = 1 //说明是第三方广告
                            bindGdtAd(holder)
                            return
                        }
                        body.data?.let {
                            adContent = it
                            // For example, data with ad_id 12 sets adState 0 and binds the
                            // server's ad, while data with ad_id 0 sets adState 1 and binds GDT.
                            if (adContent.ad_id != 0) {
                                // 是自身广告。
                                adState = 0
                                bindTemplateAd(holder)
                            } else {
                                adState = 1 //说明是第三方广告
                                bindGdtAd(holder)
                            }
                        } ?: run {
                            adState = 1 //说明是第三方广告
                            bindGdtAd(holder)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * The container is cleared first, and its click listener removed, so a server ad drawn earlier
     * neither shows nor opens its link under the GDT ad. Nothing is shown unless parseAdEntity
     * returns a GdtAdEntity for the entity.
     */
    private fun bindGdtAd(holder: SmartCloudHolder?) {
        if (holder != null) {
            holder.frameLayout.removeAllViews()
            holder.frameLayout.setOnClickListener(null)
            if (RenvoVexUtils.parseAdEntity(entity) != null) {
                if (RenvoVexUtils.parseAdEntity(entity) is GdtAdEntity) {
                    if (loadPending) {
                        gdtAdEntity = RenvoVexUtils.parseAdEntity(entity) as GdtAdEntity
                        loadPending = false
                        loadGdtAd(gdtAdEntity, holder)
                    } else {
                        // 不是第一次加载模板。
                        // 判断显示的模板是否是广点通模板。
                        // 也就是判断frameLayout中有没有子View
                        if (holder.frameLayout.childCount <= 0) {
                            // 没有子View
                            // 说明添加进去的不是广点通。去看看viewGroup中有没有值。
                            if (gdtAdEntity.viewGroup == null) {
                                // 没有值。
                                // 重新加载。
                                loadGdtAd(gdtAdEntity, holder)
                            } else {
                                // 有值。
                                // 添加进frameLayout。
                                // 这里要先移除，然后再添加。如果没有移除，可能报错
                                if (GdtAdUtils.isValidView(gdtAdEntity.viewGroup)) {
                                    // A View can have only one parent, and addView throws
                                    // IllegalStateException otherwise. The cached view is
                                    // therefore detached from its previous container by clearing
                                    // that container's children.
                                    if (gdtAdEntity.viewGroup.parent != null) {
                                        (gdtAdEntity.viewGroup.parent as ViewGroup).removeAllViews()
                                    }
                                    holder.frameLayout.addView(gdtAdEntity.viewGroup)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * show_type 0 hides the WebView and builds native views only for placement_type 1 or 2.
     * show_type 1 hides the FrameLayout and loads adContent.template as HTML. Any other value is
     * only logged.
     */
    private fun bindTemplateAd(holder: SmartCloudHolder?) {
        if (adContent.ad_id == 0) {
            return
        }
        if (holder != null) {
            when (adContent.show_type) {
                0 -> {
                    // 原生。隐藏webView。显示frameLayout。
                    holder.webView.visibility = View.GONE
                    holder.frameLayout.visibility = View.VISIBLE
                    val placementType: Int = adContent.placement_type
                    // 添加到信息流里面去。
                    if (placementType == 1 || placementType == 2) {
                        bindAdView(adContent, holder)
                    }
                }
                1 -> {
                    // 模板
                    holder.webView.visibility = View.VISIBLE
                    holder.frameLayout.visibility = View.GONE
                    loadHtml(holder.webView, adContent.template)
                }
                else -> Logger.error(TAG, "暂不支持这个showType：" + adContent.show_type)
            }
        }
    }

    //
    // adapter
    //
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartCloudHolder {
        return SmartCloudHolder(
            LayoutInflater.from(
                mContext
            ).inflate(R.layout.item_smart_cloud_layout, parent, false)
        )
    }

    /**
     * On the first bind the request is only enqueued, so the debug log prints adContent before any
     * response has replaced it. Later binds redraw from the stored state.
     */
    override fun onBindViewHolder(holder: BaseView, type: Int, position: Int) {
        val smartCloudHolder = holder as SmartCloudHolder
        if (requestPending) {
            requestAdContent(smartCloudHolder)
            Logger.debug(TAG, adContent.toString())
            requestPending = false
        } else {
            // adState is only 0 or 1 here, so any other value would bind nothing.
            when (adState) {
                0 ->                     // 标识正常的自身广告
                    bindTemplateAd(smartCloudHolder)
                1 ->                     // 标识第三方广告。
                    bindGdtAd(smartCloudHolder)
            }
        }
    }

    /**
     * The container is emptied whenever the item leaves the window. A GDT view survives in
     * gdtAdEntity.viewGroup and is reattached on the next bind, while a server ad's native views
     * are built again by bindAdView.
     */
    override fun onViewDetachedFromWindow(holder: BaseView) {
        super.onViewDetachedFromWindow(holder)
        val smartCloudHolder = holder as SmartCloudHolder
        smartCloudHolder.frameLayout.removeAllViews()
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 510
    }

    override fun createLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    //
    // 上面是自定义方法 下面是绑定自身广告的视图
    //
    private fun bindAdView(entity: AdContentEntity, holder: SmartCloudHolder) {
        var view: View? = View(mContext)
        when (entity.img_show_type) {
            1 -> {
                view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_smart_cloud_only_image, null, false)
                holder.bindOnlyImage(mContext, view, entity, object : BaseView.OnCloseListener {
                    override fun onClose(closedView: View) {
                        resetHolder(holder)
                    }
                })
            }
            2 -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_smart_cloud_banner, null, false)
                holder.bindBanner(mContext, view, entity, object : BaseView.OnCloseListener {
                    override fun onClose(closedView: View) {
                        resetHolder(holder)
                    }
                })
            }
            3 -> {
                view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_smart_ad_two_image_retract, null, false)
                holder.bindTwoImage(mContext, view, entity, object : BaseView.OnCloseListener {
                    override fun onClose(closedView: View) {
                        resetHolder(holder)
                    }
                })
            }
            4 -> {
                view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_smart_ad_two_image_bespread, null, false)
                holder.bindTwoImage(mContext, view, entity, object : BaseView.OnCloseListener {
                    override fun onClose(closedView: View) {
                        resetHolder(holder)
                    }
                })
            }
            5 -> {
                view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_ad_txt_left_image_right, null, false)
                holder.bindTextImage(mContext, view, entity, object : BaseView.OnCloseListener {
                    override fun onClose(closedView: View) {
                        resetHolder(holder)
                    }
                })
            }
            6 -> {
                view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_ad_image_left_txt_right, null, false)
                holder.bindTextImage(mContext, view, entity, object : BaseView.OnCloseListener {
                    override fun onClose(closedView: View) {
                        resetHolder(holder)
                    }
                })
            }
            7 -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ad_three_image, null, false)
                holder.bindThreeImage(mContext, view, entity, object : BaseView.OnCloseListener {
                    override fun onClose(closedView: View) {
                        resetHolder(holder)
                    }
                })
            }
        }
        // Clears the previous content, such as a GDT view or an earlier native ad, so that only
        // one ad view stays in the container.
        if (hasChildViews(holder.frameLayout)) {
            holder.frameLayout.removeAllViews()
        }
        holder.frameLayout.addView(view)
        // The click target is the whole container, not the inflated view. A click opens link_url,
        // marks the ad_id as read and reports the click with the ad's id and type.
        holder.frameLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 点击后去打开链接。
                DisplayUtils.openUrl(mContext, entity.link_url, 0)
                // 记录这条广告已经被阅读了的状态。
                EntityDbUtil.recordReadTag(entity.ad_id.toString())
                // 点击事件上报
                RenvoVexUtils.reportClickEvent(entity.ad_id, entity.ad_type, 1)
            }
        })
    }

    // 广告的容器 。 用于添加广点通、自定义广告等。
    class SmartCloudHolder(itemView: View) : BaseView(itemView) {
        /**
         * Both views are looked up by id in init from item_smart_cloud_layout, and their
         * visibility is switched by bindTemplateAd.
         */
        val webView: NestedScrollWebView
        val frameLayout: FrameLayout

        init {
            val topView = getView(R.id.top) as ClassicModuleTopView
            webView = getView(R.id.webview) as NestedScrollWebView
            frameLayout = getView(R.id.framelayout) as FrameLayout
        }
    }

}
